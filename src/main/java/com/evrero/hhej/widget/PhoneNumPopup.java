/*
 * Shows a bottom-sheet numeric keypad for typing a phone number. onCreate binds the display, the
 * clear button, the close button, the submit row and ten digit keys. Each digit key appends to the
 * display text and then calls upclearbtnview, so the clear button shows only while there is text.
 * The submit row checks that the number is non-empty and 11 characters long, then passes it to the
 * OnPhoneNumListener set through setOnPhoneNumListener. The listener must be set before the user
 * submits, because without one the submit row does nothing.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class PhoneNumPopup extends BottomPopupView implements View.OnClickListener {


    private TextView num0;
    private TextView num1;
    private TextView num2;
    private TextView num3;
    private TextView num4;
    private TextView num5;
    private TextView num6;
    private TextView num7;
    private TextView num8;
    private TextView num9;
    private TextView contact_phone;
    private TextView clear_btn;
    /**
     * Receives the number on a valid submit. It stays null until setOnPhoneNumListener is called,
     * and the submit handler checks for null first.
     */
    private OnPhoneNumListener mOnPhoneNumListener;

    public PhoneNumPopup(Context context) {
        super(context);
    }

    public void setOnPhoneNumListener(OnPhoneNumListener onPhoneNumListener) {
        this.mOnPhoneNumListener = onPhoneNumListener;
    }

    @Override
    protected void onCreate() {
        // The layout from getImplLayoutId is in place only after the base onCreate runs, so every
        // findViewById below depends on this call coming first.
        super.onCreate();

        contact_phone = findViewById(R.id.contact_phone);
        clear_btn = findViewById(R.id.clear_btn);
        findViewById(R.id.yinsiclose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clearing empties the display and hides the button directly instead of going through
        // upclearbtnview, since the text is known to be empty.
        findViewById(R.id.clear_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contact_phone.setText("");
                clear_btn.setVisibility(View.GONE);
            }
        });
        // Only the listener receives the number, and the popup stays open after a valid submit.
        // With no listener set, neither the callback nor the error toast happens.
        findViewById(R.id.tellphone_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPhoneNumListener != null) {
                    // The number must be non-empty after trimming and exactly 11 characters long.
                    // For example, "13800000000" passes and is sent trimmed, while "1380000" (7
                    // digits) falls through to the toast.
                    if (!TextUtils.isEmpty(contact_phone.getText().toString().trim()) && contact_phone.getText().toString().length() == 11) {
                        mOnPhoneNumListener.ontellphone(contact_phone.getText().toString().trim());
                    } else {
                        // Shows an error toast asking for a correct phone number and leaves the
                        // typed text unchanged.
                        ToastUtils.makeText("请输入正确手机号");
                    }

                }

            }
        });
        // Each digit key follows the same pattern: it trims the current text and appends its
        // digit, or sets the digit alone when the text is empty. For example, "138" followed by a
        // tap on 5 gives "1385". Length is not capped while typing, only checked on submit.
        findViewById(R.id.num1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contact_phone.getText().toString().trim())) {
                    contact_phone.setText(contact_phone.getText().toString().trim() + "1");
                } else {
                    contact_phone.setText("1");
                }
                // Refreshes the clear button after the text change. After any digit tap the text
                // is non-empty, so the button becomes visible.
                upclearbtnview();
            }
        });
        findViewById(R.id.num2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contact_phone.getText().toString().trim())) {
                    contact_phone.setText(contact_phone.getText().toString().trim() + "2");
                } else {
                    contact_phone.setText("2");
                }
                upclearbtnview();
            }
        });
        findViewById(R.id.num3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contact_phone.getText().toString().trim())) {
                    contact_phone.setText(contact_phone.getText().toString().trim() + "3");
                } else {
                    contact_phone.setText("3");
                }
                upclearbtnview();
            }
        });
        findViewById(R.id.num4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contact_phone.getText().toString().trim())) {
                    contact_phone.setText(contact_phone.getText().toString().trim() + "4");
                } else {
                    contact_phone.setText("4");
                }
                upclearbtnview();
            }
        });
        findViewById(R.id.num5).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contact_phone.getText().toString().trim())) {
                    contact_phone.setText(contact_phone.getText().toString().trim() + "5");
                } else {
                    contact_phone.setText("5");
                }
                upclearbtnview();
            }
        });
        findViewById(R.id.num6).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contact_phone.getText().toString().trim())) {
                    contact_phone.setText(contact_phone.getText().toString().trim() + "6");
                } else {
                    contact_phone.setText("6");
                }
                upclearbtnview();
            }
        });
        findViewById(R.id.num7).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contact_phone.getText().toString().trim())) {
                    contact_phone.setText(contact_phone.getText().toString().trim() + "7");
                } else {
                    contact_phone.setText("7");
                }
                upclearbtnview();
            }
        });
        findViewById(R.id.num8).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contact_phone.getText().toString().trim())) {
                    contact_phone.setText(contact_phone.getText().toString().trim() + "8");
                } else {
                    contact_phone.setText("8");
                }
                upclearbtnview();
            }
        });
        findViewById(R.id.num9).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contact_phone.getText().toString().trim())) {
                    contact_phone.setText(contact_phone.getText().toString().trim() + "9");
                } else {
                    contact_phone.setText("9");
                }
                upclearbtnview();
            }
        });
        findViewById(R.id.num0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contact_phone.getText().toString().trim())) {
                    contact_phone.setText(contact_phone.getText().toString().trim() + "0");
                } else {
                    contact_phone.setText("0");
                }
                upclearbtnview();
            }
        });


    }

    /**
     * Shows the clear button when the trimmed display text is non-empty, and otherwise hides it
     * with GONE so it takes no space.
     */
    public void upclearbtnview() {
        if (!TextUtils.isEmpty(contact_phone.getText().toString().trim())) {
            clear_btn.setVisibility(View.VISIBLE);
        } else {
            clear_btn.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .71f);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_phonenum;
    }

    /**
     * Callback for a submitted number, which arrives trimmed and 11 characters long.
     */
    public interface OnPhoneNumListener {
        void ontellphone(String phone);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


}
