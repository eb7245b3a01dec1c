/*
 * Builds one spannable string. Each tag is padded with a space on both sides and coloured over
 * that padded range, and an unstyled space follows it. The plain content is appended last, and the
 * result is set on the target view. Null tags or null content are skipped.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evrero.hhej.R;

import java.util.List;

/**
 * TextView that shows its tags as coloured badges in front of the text.
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows each tag as a badge, then the content. The text goes into the given view (the callers
     * pass this view itself).
     */
    public void setContentAndTag(String content, List<String> tags, TagTextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int background = ContextCompat.getColor(getContext(), R.color.view_tag_bg);
        int foreground = ContextCompat.getColor(getContext(), R.color.view_tag_text);
        if (tags != null) {
            for (String tag : tags) {
                // Example: tags [A, B] and content C give " A  B  C", with spans over " A " at 0
                // to 3 and " B " at 4 to 7.
                int start = text.length();
                text.append(' ').append(tag).append(' ');
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a badge out of its
                // colours.
                text.setSpan(new BackgroundColorSpan(background), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(foreground), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(' ');
            }
        }
        if (content != null) {
            text.append(content);
        }
        textView.setText(text);
    }
}
