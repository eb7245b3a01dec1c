/*
 * Contract between a list container and the screen that loads pages: the container calls the
 * handler, and the screen answers each request through loadMoreFinish.
 */
package com.evrero.hhej.view.loadmore;

/**
 * A list container that asks its {@link LoadMoreHandler} for the next page when the list is scrolled
 * to its end, and is told by the screen when that page has arrived.
 */
public interface LoadMoreContainer {

    void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * @param emptyResult the list holds no item at all
     * @param hasMore     another page can be loaded
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
