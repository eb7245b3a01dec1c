package com.evrero.hhej.ui.widget.swipemenulistview;

/**
 * The menu a SwipeMenuCreator fills; nothing in the app makes one.
 */
public class SwipeMenu {
}
