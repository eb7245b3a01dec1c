/*
 * Immutable badge value that holds the given text as it was passed.
 */
package com.evrero.hhej.ui.widget.badgeview.values;

/**
 * A badge value made of text.
 */
public class TextValue implements IValue {
    private final CharSequence value;

    public TextValue(CharSequence value) {
        this.value = value;
    }

    public CharSequence getValue() {
        return value;
    }
}
