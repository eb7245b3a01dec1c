/*
 * Paging banner. setSource stores the list and gives the ViewPager a fresh InnerAdapter, which
 * asks the subclass for one view per page and reports taps through OnItemClickL. After
 * startScroll, mNext moves one page every 5000 ms on the main thread, wrapping to the first. A
 * touch pauses the timer and, while a finger is down, the given SwipeRefreshLayout; lifting the
 * finger restarts the timer. Subclasses read the shared mDatas for their own views.
 */
package com.evrero.hhej.ui.widget.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that pages through views made by onCreateItemView and turns to the next page by itself.
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    /**
     * Never null: setSource swaps a null list for an empty one.
     */
    protected List<E> mDatas = new ArrayList<>();
    /**
     * Defaults to the full screen width with half of it as height, e.g. 1080 px gives 1080 × 540.
     * setSource replaces the height with a fixed positive layout height.
     */
    protected int mItemWidth;
    protected int mItemHeight;
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickL mOnItemClickL;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set by startScroll and never cleared here. It lets a touch release restart the timer only
     * once auto-scrolling has been asked for.
     */
    private boolean mScrolling;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With fewer than two items no page changes, but the runnable still reschedules
            // itself. Three items on page 2 go to page 0.
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            }
            mHandler.postDelayed(this, 5000);
        }
    };

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemWidth = context.getResources().getDisplayMetrics().widthPixels;
        mItemHeight = mItemWidth / 2;
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract View onCreateItemView(int position);

    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        // Only a positive height counts; MATCH_PARENT and WRAP_CONTENT are negative constants, so
        // they keep the default.
        if (getLayoutParams() != null && getLayoutParams().height > 0) {
            mItemHeight = getLayoutParams().height;
        }
        // A new adapter on each call makes the ViewPager drop its old pages and ask
        // onCreateItemView again.
        mViewPager.setAdapter(new InnerAdapter());
        onSourceSet();
        // This unchecked cast holds only when a subclass passes itself as T, which lets calls be
        // chained.
        return (T) this;
    }

    protected void onSourceSet() {
    }

    protected ViewPager getViewPager() {
        return mViewPager;
    }

    public void startScroll() {
        mHandler.removeCallbacks(mNext);
        mScrolling = true;
        mHandler.postDelayed(mNext, 5000);
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // MOVE counts as held down together with DOWN; UP, CANCEL and any other action count as
        // released.
        boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (mSwipeRefreshLayout != null) {
            // Pull-to-refresh is switched off while a finger is on the banner, so a vertical drift
            // in a horizontal swipe does not start a refresh.
            mSwipeRefreshLayout.setEnabled(!down);
        }
        if (down) {
            mHandler.removeCallbacks(mNext);
        } else if (mScrolling) {
            // Restarting gives a full 5000 ms after release before the next page turns.
            startScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending step on detach ends the chain; startScroll, or a touch release
        // while mScrolling is set, starts it again.
        mHandler.removeCallbacks(mNext);
    }

    private class InnerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = onCreateItemView(position);
            // The listener captures this page's position, so the click reports the page index and
            // not the view.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickL != null) {
                        mOnItemClickL.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused: a page that leaves is removed, and onCreateItemView builds it
            // again when it comes back.
            container.removeView((View) object);
        }
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
