/*
 * Footer callbacks for each load-more state; the four-argument onLoadFinish adds a flag that
 * LoadMoreOtherFooterView reads as whether more pages remain.
 */
package com.evrero.hhej.view.loadmore;

public interface LoadMoreUIHandler {
    void onLoading(final LoadMoreContainer loadMoreContainer);

    void onLoadFinish(final LoadMoreContainer container, boolean isEmpty, boolean hasMore);

    void onLoadFinish(final LoadMoreContainer container, boolean isEmpty, boolean hasMore,boolean isfarhters);

    void onWaitToLoadMore(final LoadMoreContainer container);

    void onLoadError(final LoadMoreContainer container, int errorCode, String errorMessage);
}
