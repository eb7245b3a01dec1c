/*
 * Two-button confirm dialog that can also show a text field. Constructors pick the mode through
 * flag, which shows the field, and zhao, which switches the field to free text without length
 * checks. onCreate applies that mode to the layout, and one shared click listener validates the
 * input and reports through one of two callback interfaces. Each constructor stores only the
 * listener its mode uses, so the other listener stays null.
 */
package com.evrero.hhej.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.ToastUtils;

public class SelectDialog extends Dialog {
  private TextView tvTitle = null;
  private TextView tvContent = null;
  private String negative = null;
  private String positive = null;
  private String title;
  private String content;
  private OnCustomDialogListener customDialogListener;
  private OnCustomDialogListeneredit customDialogListeneredit;
  private EditText et_pwd;
  /**
   * True only from the two input constructors; it shows et_pwd and sends submit through
   * customDialogListeneredit instead of customDialogListener.
   */
  private boolean flag = false;
  /**
   * Has effect only together with flag: it makes et_pwd plain text and skips the password length
   * checks on submit.
   */
  private boolean zhao=false;
  private Activity ac;
  /**
   * Gravity for the content text; only the first constructor changes it from CENTER.
   */
  private int type = Gravity.CENTER;

  public SelectDialog(int type, Context context, String title, String content,
      String positive, String negative, OnCustomDialogListener customDialogListener) {
    super(context, R.style.MyDialog);
    this.title = title;
    this.content = content;
    this.positive = positive;
    this.negative = negative;
    this.customDialogListener = customDialogListener;
    this.type = type;
  }

  /**
   * Leaves positive and negative null, so both buttons keep the layout's default labels.
   */
  public SelectDialog(Context context, String title, String content,
      OnCustomDialogListener customDialogListener) {
    super(context, R.style.MyDialog);
    this.title = title;
    this.content = content;
    this.customDialogListener = customDialogListener;
  }

  public SelectDialog(final Context context, String title, String content, String positive,
      String negative, OnCustomDialogListener customDialogListener) {
    super(context, R.style.MyDialog);
    this.title = title;
    this.content = content;
    this.positive = positive;
    this.negative = negative;
    this.customDialogListener = customDialogListener;
  }

  // 新建一个密码输入
  public SelectDialog(final Context context, String title, String content, boolean falg, Activity
      ac, OnCustomDialogListeneredit customDialogListener) {
    super(context, R.style.MyDialog);
    this.title = title;
    this.content = content;
    this.customDialogListeneredit = customDialogListener;
    this.flag = falg;
    this.ac=ac;
  }

  // 新建一个密码输入
  public SelectDialog(final Context context, String title, String content, boolean falg,boolean
      falgas, Activity
      ac, OnCustomDialogListeneredit customDialogListener) {
    super(context, R.style.MyDialog);
    this.title = title;
    this.content = content;
    this.customDialogListeneredit = customDialogListener;
    this.flag = falg;
    this.ac=ac;
    // Setting zhao here is the only difference from the previous constructor.
    this.zhao=falgas;
  }

  private android.view.View.OnClickListener mClickListener = new android.view.View
      .OnClickListener() {

    public void onClick(View v) {
      // In input mode, cancel dismisses without calling any listener.
      if (flag) {
        if (v.getId() == R.id.button_prompt_cancel) {
          dismiss();
        } else {
          // The checks run in order (empty, too short, too long), each on the trimmed text. Any
          // failure shows a toast and returns, so the dialog stays open, e.g. with a minimum of 6,
          // "  abc " trims to 3 and is rejected.
          if(!zhao) {
            if (et_pwd.getText().toString().trim().length() <= 0) {
              ToastUtils.toast("请输入密码!");
              return;
            }
            if (et_pwd.getText().toString()
                .trim()
                .length() < ResourceUtils.getInt(R.integer.min_length_password)) {
              ToastUtils.toast(R.string.str_password_to_short);
              return;
            }
            if (et_pwd.getText()
                .toString()
                .trim()
                .length() > ResourceUtils.getInt(R.integer.max_length_password)) {
              ToastUtils.toast(R.string.str_password_to_long);
              return;
            }
          }
          // Cancel was handled above and only the two buttons use this listener, so here isSubmit
          // is true.
          customDialogListeneredit.back(v.getId() == R.id.button_prompt_submit,et_pwd.getText()
              .toString()
              .trim());
          dismiss();
        }
      } else {
        // Plain mode reports both buttons, passing false for cancel, and then dismisses either
        // way.
        customDialogListener.back(v.getId() == R.id.button_prompt_submit);
        dismiss();
      }
    }

  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.dialog_select);
    tvTitle = (TextView) this.findViewById(R.id.tv_title);
    tvContent = (TextView) this.findViewById(R.id.textview_prompet_content);
    // Applies the gravity chosen at construction, CENTER unless the first constructor set another.
    tvContent.setGravity(type);
    if (title != null) {
      tvTitle.setText(title);
    }
    if (content != null) {
      tvContent.setText(content);
    }
    et_pwd = (EditText) this.findViewById(R.id.et_pwd);
    // The field is shown only in input mode; with zhao it also gets a free-text input type and an
    // optional-details hint.
    if (flag) {
      if(zhao)
      {
        et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
        et_pwd.setHint("请输入面试地点、时间等相关信息（选填）");
      }
      et_pwd.setVisibility(View.VISIBLE);
    } else {
      et_pwd.setVisibility(View.GONE);
    }
    Button btnSubmit = (Button) this.findViewById(R.id.button_prompt_submit);
    Button btnCancel = (Button) this.findViewById(R.id.button_prompt_cancel);
    // A null label leaves that button's layout default.
    if (negative != null) {
      btnCancel.setText(negative);
    }
    if (positive != null) {
      btnSubmit.setText(positive);
    }
    // Both buttons share mClickListener, which tells them apart by view id.
    btnSubmit.setOnClickListener(mClickListener);
    btnCancel.setOnClickListener(mClickListener);
  }

  /**
   * Plain-mode callback; isSubmit is false when cancel was tapped.
   */
  public interface OnCustomDialogListener {
    void back(boolean isSubmit);
  }

  /**
   * Input-mode callback, reached only on a valid submit, with the trimmed field text.
   */
  public interface OnCustomDialogListeneredit {
    void back(boolean isSubmit, String content);
  }

}
