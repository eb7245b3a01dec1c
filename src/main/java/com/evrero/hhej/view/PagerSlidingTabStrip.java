/*
 * setViewPager is the entry point: it subscribes to the pager, rebuilds one equal-width tab per
 * page and colours the current one. After that, the pager drives everything: scroll callbacks
 * store the position and offset and request a redraw, selection callbacks recolour the titles, and
 * onDraw places the line from the two stored fields. setIndicatorPadding only narrows the line,
 * and calling it does not depend on setViewPager.
 */
package com.evrero.hhej.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrero.hhej.R;

/**
 * A row of tabs, one per page of a ViewPager (titled with the adapter's page titles), with a line
 * under the current tab that follows the pager's scrolling. A tap on a tab opens its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Shared by the tabs and by the width estimate in setIndicatorPadding, so both use the same
     * size.
     */
    private static final int TEXT_SIZE_SP = 15;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2 dp in pixels, for example 6 px at density 3.
     */
    private final int mIndicatorHeight;
    private final int mTextColor;
    private final int mSelectedTextColor;
    /**
     * Trimmed from both ends of the line; 0 draws the line as wide as the tab.
     */
    private int mIndicatorPadding;
    private ViewPager mPager;
    private int mCurrentPosition;
    /**
     * Fraction from 0 to 1 of the way from the tab at mCurrentPosition to the next one, as
     * reported by onPageScrolled.
     */
    private float mCurrentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the weighted tabs to the strip's width when they would not fill it on their
        // own.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this turns it back on so the line gets painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = (int) (getResources().getDisplayMetrics().density * 2);
        mSelectedTextColor = ContextCompat.getColor(context, R.color.pagerindicator);
        mTextColor = ContextCompat.getColor(context, R.color.view_tab_text);
        mIndicatorPaint.setColor(mSelectedTextColor);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Stores the scroll state that onDraw reads; invalidate then repaints the line in
                // its new place.
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                // Keeps the tab being scrolled from centred in the strip during a swipe.
                scrollToTab(position);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Colours change only when a page is selected, not while the line is sliding.
                updateTabColors(position);
            }
        });
        // Old tabs are removed first, so a repeated call does not append tabs after the old ones.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            tab.setSingleLine();
            // position is captured per tab, and mPager is read at the time of the tap.
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            // Width 0 with weight 1 gives each tab an equal share of the row.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Puts the line under the current page without waiting for a scroll callback.
        mCurrentPosition = pager.getCurrentItem();
        mCurrentOffset = 0;
        updateTabColors(mCurrentPosition);
        invalidate();
    }

    /**
     * Makes the line under a tab about as wide as a title of titleLength characters, with the tabs
     * sharing the screen's width equally.
     */
    public void setIndicatorPadding(Activity activity, int tabCount, int titleLength) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                activity.getResources().getDisplayMetrics());
        int tabWidth = screenWidth / Math.max(1, tabCount);
        // Takes half the room left beside a title whose characters are each as wide as the text
        // size; for example, 1080 px across 4 tabs with 45 px text and 4 characters gives (270 -
        // 180) / 2 = 45 px. A negative result becomes 0.
        mIndicatorPadding = Math.max(0, (int) ((tabWidth - textSize * titleLength) / 2));
        invalidate();
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == selected ? mSelectedTextColor : mTextColor);
        }
    }

    private void scrollToTab(int position) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so that the tab's centre meets the strip's centre; Math.max keeps the first
            // tabs from asking for a negative scroll.
            smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When there is no tab at that position, as before setViewPager or with an empty adapter,
        // nothing is drawn.
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Moves both edges toward the next tab; for example, offset 0.5 between tabs at 0-200 and
        // 200-400 draws from 100 to 300.
        if (next != null && mCurrentOffset > 0f) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        int height = getHeight();
        // A bar mIndicatorHeight tall along the bottom edge, narrowed on each side by the padding.
        canvas.drawRect(left + mIndicatorPadding, height - mIndicatorHeight, right - mIndicatorPadding, height, mIndicatorPaint);
    }
}
