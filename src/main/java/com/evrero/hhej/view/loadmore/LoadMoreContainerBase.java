/*
 * Runs the load-more cycle. onFinishInflate fetches the list from the subclass and listens to its
 * scrolling. Reaching the end calls tryToLoadMore, which checks mIsLoading, mHasMore, the handler
 * and the refresh layout, then marks a load as running, tells the footer and calls the handler.
 * The screen ends each request with loadMoreFinish, loadMoreFinishNoBottom or loadMoreError; each
 * clears mIsLoading and forwards the result to the footer, which is the only part that shows
 * state. Because mHasMore starts false, scrolling asks for nothing until the screen reports a
 * first page with hasMore true.
 */
package com.evrero.hhej.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrero.hhej.R;

/**
 * Holds a scrolling list (its child in the layout) and a footer under the list's last row. When the
 * list is scrolled to its end while more pages remain, the footer shows "loading" and the
 * {@link LoadMoreHandler} is asked for the next page; the screen then calls {@link #loadMoreFinish}.
 */
public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {

    /** Told whether the list is empty, so that the screen can show its own empty view. */
    public interface OnEmptyListener {
        void showEmpty(boolean isEmpty);
    }

    /**
     * Supplied by the subclass through retrieveAbsListView. It is both the scroll source and the
     * list that receives the footer.
     */
    private AbsListView mAbsListView;
    /**
     * The current footer's callbacks. It stays null until a footer is set, and while it is null,
     * load states change nothing on screen.
     */
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private LoadMoreHandler mLoadMoreHandler;
    private OnEmptyListener mOnEmptyListener;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * True from the moment a page is requested until a finish or error call arrives. It blocks
     * repeat requests while the list keeps reporting scrolls at its end.
     */
    private boolean mIsLoading;
    // Nothing is loaded until the screen has reported its first page.
    private boolean mHasMore;

    public LoadMoreContainerBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Done here because the list is a child from the layout and exists only after inflation.
        // setOnScrollListener replaces any scroll listener already set on the list.
        mAbsListView = retrieveAbsListView();
        mAbsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The end is reached when the last visible position reaches the count. For
                // example, first 10, visible 5 and total 15 triggers a load. A count of 0 never
                // triggers.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    tryToLoadMore();
                }
            }
        });
    }

    private void tryToLoadMore() {
        // onScroll fires again and again at the end of the list, so these checks let only one
        // request through until the screen answers it.
        if (mIsLoading || !mHasMore || mLoadMoreHandler == null) {
            return;
        }
        // No page is requested while the refresh layout given to setCanRefresh shows its spinner.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            return;
        }
        // Set before calling the handler, so that a handler that calls loadMoreFinish
        // synchronously clears the flag last and leaves it false.
        mIsLoading = true;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoading(this);
        }
        mLoadMoreHandler.onLoadMore(this);
    }

    /** Puts the plain footer (loading / no more / empty texts) under the list. */
    public void useDefaultFooter() {
        DefaultFooterView footerView = new DefaultFooterView(getContext());
        // The plain footer is its own UI handler.
        setFooter(footerView, footerView);
    }

    /** Puts the given footer under the list. */
    public void useDefaultFooterOther(LoadMoreOtherFooterView footerView) {
        // Passes on the empty listener known so far; a later setOnEmptyListener also reaches this
        // footer through the instanceof check.
        footerView.setOnEmptyListener(mOnEmptyListener);
        setFooter(footerView, footerView);
    }

    private void setFooter(View view, LoadMoreUIHandler handler) {
        // Fetches the list here when a footer is set before onFinishInflate has run.
        if (mAbsListView == null) {
            mAbsListView = retrieveAbsListView();
        }
        // INVISIBLE keeps the row's height while nothing is shown, until the first load state
        // makes it visible.
        view.setVisibility(INVISIBLE);
        addFooterView(view);
        // Each call adds another footer row, and only the footer set last receives load states.
        mLoadMoreUIHandler = handler;
    }

    /** No page is loaded while this layout is refreshing. */
    public void setCanRefresh(SwipeRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    public void setOnEmptyListener(OnEmptyListener listener) {
        mOnEmptyListener = listener;
        // The plain footer reads mOnEmptyListener from this class when it needs it, so only the
        // other footer kind has to be handed the listener.
        if (mLoadMoreUIHandler instanceof LoadMoreOtherFooterView) {
            ((LoadMoreOtherFooterView) mLoadMoreUIHandler).setOnEmptyListener(listener);
        }
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mIsLoading = false;
        // hasMore false stops all scroll-triggered requests until a later finish call reports
        // true.
        mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    /**
     * As {@link #loadMoreFinish}; showBottom tells the footer to show its end-of-list part once no
     * page remains.
     */
    public void loadMoreFinishNoBottom(boolean emptyResult, boolean hasMore, boolean showBottom) {
        mIsLoading = false;
        mHasMore = hasMore;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore, showBottom);
        }
    }

    /**
     * Called from onFinishInflate and from setFooter. It must return the list that gets the scroll
     * listener and the footer.
     */
    protected abstract AbsListView retrieveAbsListView();

    public void loadMoreError(int errorCode, String errorMessage) {
        // mHasMore keeps its value, so if pages remained, the next scroll to the end asks again.
        mIsLoading = false;
        if (mLoadMoreUIHandler != null) {
            mLoadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    /**
     * Must add the view as a row of the list. It is called only after mAbsListView is known.
     */
    protected abstract void addFooterView(View view);

    /** The plain footer: a line of text under the list. */
    private class DefaultFooterView extends RelativeLayout implements LoadMoreUIHandler {

        private final TextView mTextView;

        DefaultFooterView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.cube_views_load_more_default_footer, this);
            mTextView = (TextView) findViewById(R.id.cube_views_load_more_default_footer_text_view);
        }

        /**
         * Reads the outer container's listener at call time, so a listener set after this footer
         * was built still gets told.
         */
        private void showEmpty(boolean isEmpty) {
            if (mOnEmptyListener != null) {
                mOnEmptyListener.showEmpty(isEmpty);
            }
        }

        @Override
        public void onLoading(LoadMoreContainer container) {
            // While a page is loading, the list is reported as not empty.
            showEmpty(false);
            setVisibility(VISIBLE);
            mTextView.setText(R.string.cube_views_load_more_loading);
        }

        @Override
        public void onLoadFinish(LoadMoreContainer container, boolean isEmpty, boolean hasMore) {
            // The short form always counts as showBottom true, so the "no more" text shows once no
            // page remains.
            onLoadFinish(container, isEmpty, hasMore, true);
        }

        @Override
        public void onLoadFinish(LoadMoreContainer container, boolean isEmpty, boolean hasMore, boolean showBottom) {
            // The order of the checks matters: an empty list shows the empty text even when
            // hasMore is true. Otherwise the footer hides while pages remain, and shows "no more"
            // only when showBottom is set.
            showEmpty(isEmpty);
            if (isEmpty) {
                setVisibility(VISIBLE);
                mTextView.setText(R.string.cube_views_load_more_loaded_empty);
            } else if (hasMore) {
                setVisibility(INVISIBLE);
            } else if (showBottom) {
                setVisibility(VISIBLE);
                mTextView.setText(R.string.cube_views_load_more_loaded_no_more);
            } else {
                setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onWaitToLoadMore(LoadMoreContainer container) {
            setVisibility(VISIBLE);
            mTextView.setText(R.string.cube_views_load_more_click_to_load_more);
        }

        @Override
        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
            // The error code and message are not shown; the footer always shows the same error
            // text.
            setVisibility(VISIBLE);
            mTextView.setText(R.string.cube_views_load_more_error);
        }
    }
}
