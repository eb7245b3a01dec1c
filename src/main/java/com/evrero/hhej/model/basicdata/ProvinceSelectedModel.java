/*
 * Adds a selected flag, false at first, to ProvinceModel, so one object carries both the area data
 * and its picked state.
 */
package com.evrero.hhej.model.basicdata;

/**
 * A province of the area picker, which remembers whether it is selected.
 */
public class ProvinceSelectedModel extends ProvinceModel {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
