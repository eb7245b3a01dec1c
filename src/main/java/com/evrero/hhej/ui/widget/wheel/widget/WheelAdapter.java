package com.evrero.hhej.ui.widget.wheel.widget;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * get maximum length.
     *
     * @return the maximum length
     */
    int getMaximumLength();


    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);
}
