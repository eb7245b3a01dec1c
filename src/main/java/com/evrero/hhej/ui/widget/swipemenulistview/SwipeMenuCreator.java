/*
 * Single-method callback that receives a SwipeMenu instance through create.
 */
package com.evrero.hhej.ui.widget.swipemenulistview;

public interface SwipeMenuCreator {

    public void create(SwipeMenu menu);

}
