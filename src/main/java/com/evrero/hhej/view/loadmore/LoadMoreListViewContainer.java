/*
 * Supplies the ListView parts of the load-more container: the list is taken as the first child,
 * and footers become ListView footer rows, so layouts must put the ListView first.
 */
package com.evrero.hhej.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Load-more container around a ListView: the ListView is its first child in the layout and the
 * footer becomes the ListView's footer row.
 */
public class LoadMoreListViewContainer extends LoadMoreContainerBase {

    private ListView mListView;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected AbsListView retrieveAbsListView() {
        // A first child that is not a ListView makes this cast throw ClassCastException.
        mListView = (ListView) getChildAt(0);
        return mListView;
    }

    @Override
    protected void addFooterView(View view) {
        mListView.addFooterView(view);
    }
}
