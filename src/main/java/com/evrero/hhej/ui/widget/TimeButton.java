/*
 * A 60000 ms CountDownTimer ticking every 1000 ms drives the text. timer holds the running
 * countdown so that start and onDestroy can cancel it.
 */
package com.evrero.hhej.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button for asking a verification code: start() disables it and counts 60 seconds down on its text,
 * then gives back its own text.
 */
public class TimeButton extends Button {
    private static final long LENGTH = 60 * 1000;
    private CharSequence text;
    private CountDownTimer timer;

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Saves the label that onFinish puts back. Call it after the text is set and before start, or
     * the finished countdown sets null.
     */
    public void onCreate() {
        text = getText();
    }

    public void start() {
        // Cancelling a running timer first keeps two countdowns from writing the text together
        // when start is called again.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(LENGTH, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, e.g. 59400 ms left shows "59s".
                setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(text);
            }
        }.start();
    }

    public void onDestroy() {
        if (timer != null) {
            // A cancelled timer never calls onFinish, so the button stays disabled and shows its
            // last count.
            timer.cancel();
            timer = null;
        }
    }
}
