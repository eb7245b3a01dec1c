package com.evrero.hhej.ui.widget.badgeview.values;

/**
 * A value a badge can show.
 */
public interface IValue {
}
