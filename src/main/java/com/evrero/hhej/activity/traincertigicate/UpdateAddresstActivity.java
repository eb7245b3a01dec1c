/*
 * Lets the user edit a recipient's name, phone and address, and returns them to the caller as an
 * activity result. Prefilled values come in as intent extras under the same three keys that the
 * save handler writes back, so a caller can open this screen with a previous result and read the
 * edited one from the returned intent.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;

public class UpdateAddresstActivity extends StatusBarActivity{

    private EditText mContactName, mContactPhone, mContactAddresst;


    /**
     * The views must be looked up before initData fills them and before applyEvent wires up the
     * save button, so these three calls have to stay in this order.
     */
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_update_addresst);
        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        mContactName=findViewById(R.id.contact_name);
        mContactPhone=findViewById(R.id.contact_phone);
        mContactAddresst=findViewById(R.id.contact_addresst);
    }

    private void initData() {
        initTitle("收件人信息");
        // With no extras there is nothing to prefill. Each field is set only when its extra is
        // non-empty, so an absent or empty value leaves that field as the layout defines it.
        if(getIntent().getExtras()==null) return;
        if(!TextUtils.isEmpty(getIntent().getStringExtra("contact_name")))
            mContactName.setText(getIntent().getStringExtra("contact_name"));
        if(!TextUtils.isEmpty(getIntent().getStringExtra("contact_phone")))
            mContactPhone.setText(getIntent().getStringExtra("contact_phone"));
        if(!TextUtils.isEmpty(getIntent().getStringExtra("contact_address")))
            mContactAddresst.setText(getIntent().getStringExtra("contact_address"));
    }

    private void applyEvent() {
        findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in the order name, phone, address. The first empty one
                // shows a toast and stops the handler, so no result is returned until all three
                // are filled.
                if (TextUtils.isEmpty(mContactName.getText())) {
                    showToast("请输入收件人姓名");
                    return;
                }
                if (TextUtils.isEmpty(mContactPhone.getText())) {
                    showToast("请输入收件人电话");
                    return;
                }
                if (TextUtils.isEmpty(mContactAddresst.getText())) {
                    showToast("请填写您的详细地址");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("contact_name", mContactName.getText().toString());
                bundle.putString("contact_phone", mContactPhone.getText().toString());
                bundle.putString("contact_address", mContactAddresst.getText().toString());
                // The result carries the same three keys that initData reads, so the caller can
                // pass the returned extras straight back in on the next edit.
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
    }
}
