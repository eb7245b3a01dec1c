// Stand-in for flowlayout's TagAdapter (com.zhy:flowlayout-lib is not served by the Maven registry), written from this app's callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tags of a {@link TagFlowLayout}: one view per item, made by {@link #getView}.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    /**
     * Only an array is accepted here; the library's TagAdapter also has a constructor that takes a
     * List.
     */
    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
