// Stand-in for Spanny (com.binaryfork:spanny is not served by the Maven registry), written from this app's callers.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * SpannableStringBuilder that appends a piece of text together with the spans that cover it.
 */
public class Spanny extends SpannableStringBuilder {

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    /** Appends the text and sets each span over exactly the appended characters. */
    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        super.append(text);
        int end = length();
        // A span over no characters must not be exclusive at both ends.
        int flags = start == end ? Spanned.SPAN_MARK_MARK : Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        for (Object span : spans) {
            setSpan(span, start, end, flags);
        }
        return this;
    }
}
