/*
 * Callback contract a load-more container invokes to fetch the next page.
 */
package com.evrero.hhej.view.loadmore;

/**
 *  加载更多逻辑处理类
 *
 */
public interface LoadMoreHandler {
    void onLoadMore(final LoadMoreContainer loadMoreContainer);
}
