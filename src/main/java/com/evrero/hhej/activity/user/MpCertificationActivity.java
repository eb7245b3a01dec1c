/*
 * Crew real-name certification form. created sets up the views, then builds the agreement text,
 * then attaches the save handler. Saving requires a name, an ID card number and a ticked agreement
 * box before the request goes out through HttpUtils. updateAuditUser stores the entered name and
 * card in the cached "userBaseInfo" JSON, which MpAuthSuccessActivity reads. It then shows a
 * success toast and closes the screen.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.google.gson.JsonObject;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.h5.BaseH5Activity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;

import org.json.JSONObject;

public class MpCertificationActivity extends StatusBarActivity {

    private EditText mNameEdit;
    private EditText mCardEdit;
    private TextView mSaveTv;
    private CheckBox cbMp;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_mp_certification);

        initView();

        initData();

        applyEvent();
    }

    private void initView() {
        mNameEdit = findViewById(R.id.name_edit);
        mCardEdit = findViewById(R.id.card_edit);
        mSaveTv = findViewById(R.id.save_tv);
        cbMp = findViewById(R.id.cb_mp);
    }

    private void applyEvent() {
        mSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first problem: an inline error on the empty field, or a toast
                // repeating the agreement text if the box is unticked.
                if (TextUtils.isEmpty(mNameEdit.getText())) {
                    mNameEdit.setError("请输入真实姓名");
                    return;
                }

                if (TextUtils.isEmpty(mCardEdit.getText())) {
                    mCardEdit.setError("请输入身份证号码");
                    return;
                }

                if (!cbMp.isChecked()) {
                    showToast("我已阅读并同意使用我的身份证号进行验证船员身份，并同意《实名认证服务协议》");
                    return;
                }

                requestCertificationData();
            }
        });
    }

    private void initData() {
        initTitle("船员认证");

        ClickableSpan xieyi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MpCertificationActivity.this, BaseH5Activity.class);
                intent.putExtra(BaseH5Activity.INTENT_KEY_TITLE, "实名认证服务协议");
                intent.putExtra(BaseH5Activity.INTENT_KEY_URL, "https://webh5.portal.example/apph5/pages/agreement_approve.html");
                startActivity(intent);
            }
        };

        // The agreement title gets a click span plus blue and bold styling; clicking it opens the
        // terms page in BaseH5Activity.
        Spanny spanny = new Spanny("我已阅读并同意使用我的身份证号进行验证船员身份，并同意")
                .append("《实名认证服务协议》", xieyi, new ForegroundColorSpan(Color.parseColor("#3072F6")), new StyleSpan(Typeface.BOLD));


        cbMp.setText(spanny);
        // The box always starts unticked, so the user must agree again each time the screen opens.
        cbMp.setChecked(false);
        // Lets the link inside the checkbox text be clicked instead of the tap only toggling the
        // box.
        cbMp.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void requestCertificationData() {
        // Sends the raw text of both fields; the trailing argument is passed as given.
        HttpUtils.requestCertificationData(this, mNameEdit.getText().toString(), mCardEdit.getText().toString(), 100);
    }

    /**
     * Fills the entered name and card number into the cached user JSON and writes it back under
     * the same key. Any exception there is caught and ignored, so the toast and finish still run.
     */
    public void updateAuditUser(ResponseItem<JsonObject> responseItem) {
        try {
            JSONObject json = ACache.get(this).getAsJSONObject("userBaseInfo");
            json.put("real_name", mNameEdit.getText());
            json.put("card_id", mCardEdit.getText());
            ACache.get(MyApplication.getContext()).put("userBaseInfo", json);
        } catch (Exception e) {

        }
        showToast("恭喜您，实名认证成功");
        finish();
    }
}
