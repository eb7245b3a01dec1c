/*
 * Grid adapter contract that also reports the header count and each header's item count, and
 * builds each header's view.
 */
package com.evrero.hhej.ui.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {
    int getNumHeaders();
    int getCountForHeader(int header);
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
