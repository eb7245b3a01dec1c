// Stand-in for the CountDownButton library (com.white.countdownbutton, not served by the Maven registry), written from this app's callers.
package com.white.countdownbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Button for "send code" actions. A tap first runs the click listener the app set; then, if the
 * countdown is enabled, the button disables itself and shows the seconds left (countDownFormat,
 * e.g. "%ds") every countDownInterval ms for countDown ms, and finally shows cdFinishText (or
 * its text from before the countdown) and is enabled again.
 * Attributes (R.styleable.CountDownButton): countDown and countDownInterval in milliseconds
 * (integer), countDownFormat and cdFinishText (string), enableCountDown (boolean).
 */
public class CountDownButton extends Button {

    /** The app's click listener; subclasses set it by reflection under this name. */
    private View.OnClickListener onClickListener;

    private long mCountDown = 60000;
    private long mInterval = 1000;
    private String mCountDownFormat = "%ds";
    private String mFinishText;
    private boolean mEnableCountDown = true;

    private CountDownTimer mTimer;
    private CharSequence mTextBefore;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton, defStyleAttr, 0);
            mCountDown = a.getInteger(R.styleable.CountDownButton_countDown, (int) mCountDown);
            mInterval = a.getInteger(R.styleable.CountDownButton_countDownInterval, (int) mInterval);
            String format = a.getString(R.styleable.CountDownButton_countDownFormat);
            if (format != null) {
                mCountDownFormat = format;
            }
            mFinishText = a.getString(R.styleable.CountDownButton_cdFinishText);
            mEnableCountDown = a.getBoolean(R.styleable.CountDownButton_enableCountDown, true);
            a.recycle();
        }
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                if (mEnableCountDown && mTimer == null) {
                    startCountDown();
                }
            }
        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        onClickListener = l;
    }

    /** Whether the next tap starts the countdown. */
    public void setEnableCountDown(boolean enableCountDown) {
        mEnableCountDown = enableCountDown;
    }

    public boolean isCountDownNow() {
        return mTimer != null;
    }

    /** Stops a running countdown and makes the button usable again. */
    public void removeCountDown() {
        if (mTimer == null) {
            return;
        }
        mTimer.cancel();
        finishCountDown();
    }

    private void startCountDown() {
        mTextBefore = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(mCountDown, mInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.format(mCountDownFormat, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                finishCountDown();
            }
        };
        setText(String.format(mCountDownFormat, (mCountDown + 999) / 1000));
        mTimer.start();
    }

    private void finishCountDown() {
        mTimer = null;
        setText(mFinishText != null ? mFinishText : mTextBefore);
        setEnabled(true);
    }
}
