/*
 * Builds its two children in code instead of inflating a layout: a weighted EditText that takes
 * the free width and a 16 dp clear icon. updateClear recomputes the mark's visibility on every
 * focus change, text change and enable change. The listener gets the finished text after each
 * edit.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrero.hhej.R;

/**
 * An input with a clear mark at its end, shown while the input has focus and holds text; a tap on
 * the mark empties it. getText() gives the text as a String (callers strip spaces with
 * replaceAll), and every change of the text is reported to the {@link OnEditChanedListener}.
 * android:hint, android:inputType and android:maxLength of the layout go to the inner input.
 */
public class ClearEditText extends LinearLayout {

    public interface OnEditChanedListener {
        void chaned(String s);
    }

    /**
     * The TypedArray is read by position, so index 0 is the hint, 1 is maxLength and 2 is
     * inputType; reordering this array means changing those reads.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength, android.R.attr.inputType};

    private final EditText mEditText;
    private final ImageView mClear;
    private OnEditChanedListener mOnEditChanedListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        // Removes the inner input's own background, so the row looks like one field.
        mEditText.setBackground(null);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mEditText.setHint(a.getText(0));
        // -1 stands for an unset attribute; in that case no length filter is installed.
        int maxLength = a.getInt(1, -1);
        if (maxLength >= 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        mEditText.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
        a.recycle();
        // Width 0 with weight 1 lets the input take all the space the icon leaves.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mClear = new ImageView(context);
        mClear.setImageResource(R.drawable.view_clear_icon);
        // 16 dp in pixels, for example 32 px at density 2.
        int size = (int) (getResources().getDisplayMetrics().density * 16);
        addView(mClear, new LayoutParams(size, size));
        mClear.setVisibility(GONE);
        // Clearing goes through setText, so the watcher hides the mark and the listener receives
        // the empty text.
        mClear.setOnClickListener(v -> mEditText.setText(""));
        mEditText.setOnFocusChangeListener((v, hasFocus) -> updateClear());
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every change, so the mark appears with the first character and hides
                // when the last one is deleted.
                updateClear();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports after the change is applied, for text set by code or by the clear mark
                // as well as for typing.
                if (mOnEditChanedListener != null) {
                    mOnEditChanedListener.chaned(s.toString());
                }
            }
        });
    }

    private void updateClear() {
        // All three must hold: focus, at least one character and enabled.
        mClear.setVisibility(mEditText.hasFocus() && mEditText.length() > 0 && mEditText.isEnabled() ? VISIBLE : GONE);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The inner input is switched too, because disabling a parent layout does not disable its
        // children; updateClear then hides the mark at once.
        super.setEnabled(enabled);
        mEditText.setEnabled(enabled);
        updateClear();
    }

    public void setOnEditChanedListener(OnEditChanedListener listener) {
        mOnEditChanedListener = listener;
    }
}
