/*
 * Collects a sign-up form for either a training course or certificate processing, selected by the
 * "type" intent extra (0 or 1), and shows or hides form sections to match. Radio-group listeners,
 * list and grid clicks, the address editor's result and server prefill in updateUI all write into
 * shared fields (banli, isGoBoat, isFindBoat, the contact fields, the selection flags). sub()
 * reads those fields, validates the form and posts it to v1/train/signup or v1/cert/signup. On
 * success it opens PayActivity with the returned order_id and finishes. created() must call
 * initView() right after setContentView(), because every later step uses the views it looks up.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.pay.PayActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.CertItemAdapter;
import com.evrero.hhej.adapter.SubjectAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.ToastDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.CertItemModel;
import com.evrero.hhej.model.SubjectModel;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.view.TitleView;
import com.evrero.hhej.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitActivity extends StatusBarActivity {

    private TitleView tilte;
    private TextView tv_money;
    /**
     * Subject rows for the list, filled by initData(); each row's isdown flag marks it as
     * selected, and settext() sums the selected rows.
     */
    private ArrayList<SubjectModel> data = new ArrayList<SubjectModel>();
    private ListViewForScrollView lv;
    private SubjectAdapter adapter;

    private EditText et_name, et_tell, et_desc, et_card, et_enterprise, et_hs_password;
    private RadioGroup sex_rg;
    private RadioButton male_rb;
    private RelativeLayout rl_end_date;
    private CheckBox cb_xieyi;

    /**
     * Total of the selected subjects, recomputed from zero by each settext() call.
     */
    private Float money = 0f;
    /**
     * 0 when famale_rb is checked, 1 when male_rb is checked; sub() sends it as is_company and
     * sends the enterprise name only when it is 1.
     */
    private int banli = 0;
    /**
     * Ids of the selected subjects, rebuilt by settext() as a string with a comma before each id.
     */
    private String item_id = "";

    private TextView mCsTitle, mCsMsg, mCsTv, mCopyTv;

    private LinearLayout mCertItemContainer;
    private CertItemAdapter mCertItemAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Holds only the "id" extra and is passed as event attributes to MobclickAgent when a
     * certificate booking is submitted.
     */
    private HashMap<String, String> mapas;

    private RelativeLayout mHsRL;//海事平台布局
    private View mHsLine;//线

    /**
     * Marks the address-editor request so onActivityResult can pick out its result.
     */
    private static final int REQUEST_CODE = 0x100;
    /**
     * Joins the values of the checked certificate items in sub().
     */
    private static final String SEPARATOR = ",";
    /**
     * Recipient details, filled from the server's address object in updateUI or from the address
     * editor's result; passed back to the editor when opened and required before a certificate
     * submission.
     */
    private String mContactName, mContactPhone, mContactAddress;
    private TextView mReceivedInfo1, mReceivedInfo2;
    private TextView mTrainTitle1, mTrainTitle2;
    private RadioGroup mRgGoBoat;//是否去船
    private RadioGroup mRgFindBoat;//是否已找船
    /**
     * Stays -1 until a go-boat radio button is chosen, and sub() then sends "-1".
     */
    private int isGoBoat = -1;//是否去船,1是,2否
    private int isFindBoat = -1;//是否已找船,1是,2否
    private LinearLayout mTrainAgreeLl;//培训协议ll


    @Override
    protected void created(Bundle savedInstanceState) {
        // The superclass setup runs before the layout is set and the views are looked up.
        super.created(savedInstanceState);
        setContentView(R.layout.activity_train_submit);
        initView();
        mapas = new HashMap<String, String>();
        // Only the course id goes into the analytics map, so the later submit event carries just
        // this attribute.
        mapas.put("id", getIntent().getStringExtra("id"));

        // A missing "type" extra reads as 0, so an intent without it gets the training layout.
        if (getIntent().getIntExtra("type", 0) == 0) {
            mCertItemContainer.setVisibility(View.GONE);
            mTrainAgreeLl.setVisibility(View.GONE);
            tilte.setTitleText("培训报名");

            // Tapping the highlighted part of the checkbox label opens the training agreement page
            // in ToolsDescActivity, passing a url and a title extra.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(SubmitActivity.this, ToolsDescActivity.class)
                            .putExtra("url", String.format("%s%s", "https://h5.example/", "apph5/pages/agreement_train.html"))
                            .putExtra("title", "培训须知（协议）"));
                }
            }; // 可点击的文字

            // Plain lead-in text followed by a blue, bold, clickable "related agreements" link,
            // all set as the checkbox label.
            Spanny spanny = new Spanny("我已阅读并同意培训须知及")
                    .append("相关协议", clickableSpan,
                            new ForegroundColorSpan(Color.parseColor("#3072F6")),
                            new StyleSpan(Typeface.BOLD));
            cb_xieyi.setText(spanny);
            // Training starts with the agreement already accepted; the certificate branch starts
            // unchecked, so that user must tick it before sub() passes the agreement check.
            cb_xieyi.setChecked(true);
            // Without LinkMovementMethod the ClickableSpan would not receive taps inside the
            // checkbox text.
            cb_xieyi.setMovementMethod(LinkMovementMethod.getInstance());


            mTrainTitle2.setVisibility(View.VISIBLE);
            findViewById(R.id.go_boat_line).setVisibility(View.VISIBLE);
            findViewById(R.id.go_boat_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.find_boat_line).setVisibility(View.VISIBLE);
            findViewById(R.id.find_boat_ll).setVisibility(View.VISIBLE);

            mCsTitle.setText(getResources().getString(R.string.train_message));
            // Html.fromHtml renders the font tags so two phrases in the hint appear in a darker
            // colour.
            mCsMsg.setText(Html.fromHtml("\"<font color='#131D35'>加咨询老师微信号</font>及<font color='#131D35'>备注自己的姓名</font>，可优先抢占名额\""));
            mCsTv.setText(getIntent().getStringExtra("wechat"));
        } else if (getIntent().getIntExtra("type", 0) == 1) {
            findViewById(R.id.lnl_qiye).setVisibility(View.GONE);
            mTrainAgreeLl.setVisibility(View.VISIBLE);
            tilte.setTitleText("证书办理");

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(SubmitActivity.this, ToolsDescActivity.class)
                            .putExtra("url", String.format("%s%s", "https://h5.example/", "apph5/pages/agreement_cert.html"))
                            .putExtra("title", "证书须知（协议）"));
                }
            }; // 可点击的文字

            Spanny spanny = new Spanny("我已阅读并同意证书须知及")
                    .append("相关协议", clickableSpan,
                            new ForegroundColorSpan(Color.parseColor("#3072F6")),
                            new StyleSpan(Typeface.BOLD));
            cb_xieyi.setText(spanny);
            cb_xieyi.setChecked(false);
            cb_xieyi.setMovementMethod(LinkMovementMethod.getInstance());


            mTrainTitle1.setVisibility(View.GONE);
            mTrainTitle2.setVisibility(View.GONE);
            findViewById(R.id.go_boat_line).setVisibility(View.GONE);
            findViewById(R.id.go_boat_ll).setVisibility(View.GONE);
            findViewById(R.id.find_boat_line).setVisibility(View.GONE);
            findViewById(R.id.find_boat_ll).setVisibility(View.GONE);

            mCsTitle.setText(getResources().getString(R.string.cert_message1));
            mCsMsg.setText(Html.fromHtml("\"支付成功后，<font color='#131D35'>加办证老师微信号</font>及<font color='#131D35'>备注自己的姓名</font>，可以获得优先办证，优先寄出证资格\""));
            mCsTv.setText(getResources().getString(R.string.cert_wechat));

            // Certificate items are laid out as a grid of three columns.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // The extra is cast without checking to a list of maps; each map's "name" and "value"
            // become a CertItemModel that starts unchecked.
            List<Map<String, String>> mCertItems = (List<Map<String, String>>) getIntent().getSerializableExtra("item");
            // When the extra is missing or empty, no adapter is created, so mCertItemAdapter stays
            // null and sub() sends no item_id for certificates.
            if (mCertItems != null && mCertItems.size() > 0) {
                mCertItemContainer.setVisibility(View.VISIBLE);
                List<CertItemModel> itemModels = new ArrayList<>();
                CertItemModel model;
                for (Map<String, String> item : mCertItems) {
                    model = new CertItemModel();
                    model.setName(item.get("name"));
                    model.setValue(item.get("value"));
                    model.setCheck(false);
                    itemModels.add(model);
                }
                mCertItemAdapter = new CertItemAdapter(R.layout.cert_item_view, itemModels);
                mCertItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping a cell flips its check flag, and setData at the same position
                        // redraws that cell with the new state.
                        CertItemModel model = mCertItemAdapter.getData().get(position);
                        if (model.isCheck()){
                            model.setCheck(false);
                        } else {
                            model.setCheck(true);
                        }
                        mCertItemAdapter.setData(position, model);
                    }
                });
                mRecyclerView.setAdapter(mCertItemAdapter);
            }
        }

        // With use_front the label shows the front_money extra; otherwise it shows the money
        // extra. A later settext() call replaces either label with the computed total.
        if (getIntent().getBooleanExtra("use_front", false)) {
            tv_money.setText("定价支付：" + getIntent().getStringExtra("front_money"));
        } else {
            tv_money.setText("合计：" + getIntent().getStringExtra("money"));
        }


        mCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label changes to the copied text only when AppUtils.copyClipboard reports
                // success.
                if (AppUtils.copyClipboard(mCsTv.getText().toString())) {
                    mCopyTv.setText(getResources().getString(R.string.copy_text2));
                }
            }
        });

        requestSignupBefore();

        // Records a page view event and a unique-visitor event each time the screen is created.
        Track.trackActionEvent(this, "training_txbmxxPV");
        Track.trackActionEventUV(this, "training_txbmxxUV");
    }

    private void initView() {
        tilte = findViewById(R.id.tilte);
        tv_money = findViewById(R.id.tv_money);
        et_name = findViewById(R.id.et_name);
        et_tell = findViewById(R.id.et_tell);
        et_card = findViewById(R.id.et_card);
        et_desc = findViewById(R.id.et_desc);
        et_enterprise = findViewById(R.id.et_enterprise);
        et_hs_password = findViewById(R.id.et_hs_password);
        cb_xieyi = findViewById(R.id.cb_xieyi);
        rl_end_date = findViewById(R.id.rl_end_date);
        mCertItemContainer = findViewById(R.id.cert_item_container);
        mCsTv = findViewById(R.id.cs_tv);
        mCopyTv = findViewById(R.id.copy_tv);
        mCsMsg = findViewById(R.id.cs_msg);
        mCsTitle = findViewById(R.id.cs_title);
        mHsRL = findViewById(R.id.hs_rl);
        mHsLine = findViewById(R.id.hs_line);
        mRecyclerView = findViewById(R.id.cert_rv);
        mTrainTitle1 = findViewById(R.id.train_title1);
        mTrainTitle2 = findViewById(R.id.train_title2);
        mReceivedInfo1 = findViewById(R.id.received_info1);
        mReceivedInfo2 = findViewById(R.id.received_info2);
        mRgGoBoat = findViewById(R.id.rg_go_boat);
        mRgFindBoat = findViewById(R.id.rg_find_boat);
        mTrainAgreeLl = findViewById(R.id.train_agree_ll);
        // Submit runs validation and posting through sub(), then logs the click events whether or
        // not validation passed.
        findViewById(R.id.tv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub();

                Track.trackActionEvent(SubmitActivity.this, "training_txbmxx_submitclick");
                Track.trackActionEventUV(SubmitActivity.this, "training_txbmxx_submitclickUV");
            }
        });
        tilte.setOperateText("联系电话");
        tilte.onClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the "phone" extra filled in; it does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + getIntent().getStringExtra("phone"));
                intent.setData(data);
                startActivity(intent);
                Track.trackActionEvent(SubmitActivity.this, "training_txbmxx_telclick");
                Track.trackActionEventUV(SubmitActivity.this, "training_txbmxx_telclickUV");
            }
        });

        sex_rg = findViewById(R.id.sex_rg);
        male_rb = findViewById(R.id.male_rb);
        lv = findViewById(R.id.lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("djfdl====" + data.get(position).getIsdown());

                // A row is deselected only when it is optional (is_require 0) and currently
                // selected; every other tap sets it selected, so required rows cannot be turned
                // off. For example, tapping an optional selected row clears it, and tapping a
                // required row leaves it selected.
                if (data.get(position).getIs_require() == 0 && data.get(position).getIsdown()) {
                    data.get(position).setIsdown(false);
                } else {
                    data.get(position).setIsdown(true);
                }
                // The total is recomputed before the list redraws, so the label and the row states
                // change together.
                settext();
                adapter.notifyDataSetChanged();
            }
        });
        // The group maps famale_rb to 0 and male_rb to 1; any other id leaves banli as it was.
        sex_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.famale_rb:
                        banli = 0;
                        break;
                    case R.id.male_rb:
                        banli = 1;
                        break;
                    default:
                        break;
                }
            }
        });

        ImmersionBar.with(this).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                System.out.println("djssddjlll======" + isPopup + "=====" + keyboardHeight);
                // While the soft keyboard is open, rl_end_date is hidden, and it shows again when
                // the keyboard closes.
                if (isPopup) {
                    rl_end_date.setVisibility(View.GONE);
                } else {
                    rl_end_date.setVisibility(View.VISIBLE);
                }

            }
        });

        findViewById(R.id.received_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only non-empty contact values are passed, so the editor opens blank for fields
                // not yet known; its result comes back through onActivityResult with REQUEST_CODE.
                Intent intent = new Intent(SubmitActivity.this, UpdateAddresstActivity.class);
                if (!TextUtils.isEmpty(mContactName)) {
                    intent.putExtra("contact_name", mContactName);
                }
                if (!TextUtils.isEmpty(mContactPhone)) {
                    intent.putExtra("contact_phone", mContactPhone);
                }
                if (!TextUtils.isEmpty(mContactAddress)) {
                    intent.putExtra("contact_address", mContactAddress);
                }
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        // For user type "2" the enterprise section is hidden and the company name comes from the
        // cache. The sex_rg listener is registered earlier, so checking male_rb here fires it and
        // sets banli to 1, which makes sub() send that company name.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getString("KEY_USER_TYPE"), "2")) {
            findViewById(R.id.lnl_qiye).setVisibility(View.GONE);
            et_enterprise.setText(UserInfoSPCache.getInstance().getString("COMPANY_NAME"));
            male_rb.setChecked(true);
        }

        //去船的选择
        mRgGoBoat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Yes sets 1 and no sets 2; these values are sent as is_disembark_quit.
                    case R.id.rb_go_boat_yes:
                        isGoBoat = 1;
                        break;
                    case R.id.rb_go_boat_no:
                        isGoBoat = 2;
                        break;
                }
            }
        });
        //找没找到船
        mRgFindBoat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Choosing yes shows the find-boat message view, and choosing no hides it
                    // again.
                    case R.id.rb_find_boat_yes:
                        isFindBoat = 1;
                        findViewById(R.id.find_boat_message).setVisibility(View.VISIBLE);

                        break;
                    case R.id.rb_find_boat_no:
                        isFindBoat = 2;
                        findViewById(R.id.find_boat_message).setVisibility(View.GONE);

                        break;
                }
            }
        });

    }

    private void initData() {

        // The course id is the only request parameter for the subject list.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", getIntent().getStringExtra("id"));


        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonData) {

                try {

                    // Each element of the "data" array is turned back into a string and parsed by
                    // fastjson into a SubjectModel, then appended to the shared list.
                    for (int i = 0; i < jsonData.getJSONArray("data").size(); i++) {
                        data.add(JSON.parseObject(jsonData.getJSONArray("data").getJSONObject(i).toString(), SubjectModel.class));
                    }

                    // The adapter is created only after parsing, so list clicks depend on this
                    // response having arrived.
                    adapter = new SubjectAdapter(SubmitActivity.this, data);
                    lv.setAdapter(adapter);
                    settext();
                    mTrainTitle1.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        }.post("v1/train/item", params);
    }

    private void settext() {
        // Both totals are reset first, so each call reflects only the rows selected right now and
        // never adds to earlier results.
        money = 0f;
        item_id = "";
        // Amounts are added as BigDecimal to avoid float rounding during the sum and converted to
        // float once at the end. For example, selected rows of 12.5 and 30 with ids 3 and 7 give
        // money 42.5 and item_id ",3,7".
        BigDecimal m = new BigDecimal(0);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsdown()) {
                m = m.add(new BigDecimal(data.get(i).getMoney()));
                item_id = item_id + "," + data.get(i).getId();

            }
        }
        money = m.floatValue();
        // The label always takes the "合计" form here, whatever the use_front setting was.
        tv_money.setText("合计：" + money);
    }

    private void sub() {
        // The name must be non-empty and not all digits; the isEmpty check comes first. Phone and
        // ID card are only checked for being non-blank after trimming.
        if (TextUtils.isEmpty(et_name.getText()) || TextUtils.isDigitsOnly(et_name.getText())) {
            toast("请输入姓名且不能为纯数字");
            return;
        }
        if (et_tell.getText().toString().trim().length() == 0) {
            toast("请输入电话");
            return;
        }
        if (et_card.getText().toString().trim().length() == 0) {
            toast("请输入身份证号码");
            return;
        }

        // When the agreement is not ticked, type 0 shows the dialog's default message, any other
        // type shows the certificate agreement message, and nothing is sent.
        if (!cb_xieyi.isChecked()) {
            if (getIntent().getIntExtra("type", 0) == 0) {
                new ToastDialog(this).showDialog();
            } else {
                new ToastDialog(this).showDialog(getResources().getString(R.string.dialog_cert_toast), "确定");
            }
            return;
        }

        // These fields go to both endpoints; the contact fields below are added only when
        // non-empty.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("user_name", et_name.getText().toString().trim());
        params.put("phone", et_tell.getText().toString().trim());
        params.put("card_id", et_card.getText().toString().trim());
        params.put("info", et_desc.getText().toString().trim());
        if (!TextUtils.isEmpty(mContactName)) {
            params.put("contact_name", mContactName);
        }
        if (!TextUtils.isEmpty(mContactPhone)) {
            params.put("contact_phone", mContactPhone);
        }
        if (!TextUtils.isEmpty(mContactAddress)) {
            params.put("contact_address", mContactAddress);
        }
        if (getIntent().getIntExtra("type", 0) == 0) {
            // The training request uses the key maritime_serve_pwd and sends it only when
            // something was typed.
            if (!TextUtils.isEmpty(et_hs_password.getText())) {
                params.put("maritime_serve_pwd", et_hs_password.getText().toString().trim());
            }
            // The training item ids come from the courseIds extra, not from the ids settext()
            // builds.
            params.put("item_id", getIntent().getStringExtra("courseIds"));
            // is_company is banli as a string. company_name is always present, and it is empty
            // unless banli is 1.
            params.put("is_company", banli + "");
            if (banli == 1) {
                params.put("company_name", et_enterprise.getText().toString().trim());
            } else {
                params.put("company_name", "");
            }
            params.put("is_accepted", "1");
            // Unanswered boat questions are sent as "-1".
            params.put("is_disembark_quit", String.valueOf(isGoBoat));
            params.put("search_ship", String.valueOf(isFindBoat));

            if (getIntent().getBooleanExtra("use_front", false)) {
                // is_front is added only in front-price mode, defaulting to 0 when that extra is
                // missing.
                params.put("is_front", getIntent().getIntExtra("is_front", 0));
            }

            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject jsonData) {

                    // The order id comes from data.order_id in the response.
                    JSONObject data = jsonData.getJSONObject("data");

                    // PayActivity receives the order id, type 0, and the wechat and is_front
                    // extras from this screen's intent.
                    Intent intent = new Intent(SubmitActivity.this, PayActivity.class);
                    intent.putExtra("id", data.getString("order_id"));
                    intent.putExtra("type", 0);
                    intent.putExtra("wechat", getIntent().getStringExtra("wechat"));
                    intent.putExtra("is_front", getIntent().getIntExtra("is_front", 0));
                    startActivity(intent);
                    // finish() removes the form, so going back from payment does not return to it.
                    finish();

                }
            }.post("v1/train/signup", params, true);
        } else if (getIntent().getIntExtra("type", 0) == 1) {
            if (!TextUtils.isEmpty(et_hs_password.getText())) {
                // The certificate request uses a different key, maritime_ser_pwd, for the same
                // password field.
                params.put("maritime_ser_pwd", et_hs_password.getText().toString().trim());
            }
            // All three recipient fields are required for certificates; a missing one stops
            // submission before any request is made.
            if (TextUtils.isEmpty(mContactName) || TextUtils.isEmpty(mContactPhone) || TextUtils.isEmpty(mContactAddress)) {
                toast("请填写证书收件信息");
                return;
            }

            if (mCertItemAdapter != null) {
                // Checked values are joined with a trailing separator, and the last character is
                // then cut off. For example, checked values A and B give "A,B," and then "A,B".
                // When none are checked, item_id is left out.
                StringBuffer stringBuffer = new StringBuffer();
                List<CertItemModel> mCertItems = mCertItemAdapter.getData();
                for (CertItemModel model : mCertItems) {
                    if (model.isCheck()) {
                        stringBuffer.append(model.getValue());
                        stringBuffer.append(SEPARATOR);
                    }
                }
                if (!TextUtils.isEmpty(stringBuffer.toString())) {
                    params.put("item_id", stringBuffer.toString().substring(0, stringBuffer.length() - 1));
                }
            }
            // The booking-submit event is logged before the request is sent, so it is recorded
            // even if the request later fails.
            MobclickAgent.onEvent(this, "training_certificate_booking_submit_click", mapas);
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject jsonData) {
                    // On success the certificate flow opens PayActivity with only the order id and
                    // type 1, then closes this form.
                    JSONObject data = jsonData.getJSONObject("data");

                    Intent intent = new Intent(SubmitActivity.this, PayActivity.class);
                    intent.putExtra("id", data.getString("order_id"));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
            }.post("v1/cert/signup", params, true);
        }
    }

    @Override
    public void error(final Throwable e, final int errorCode, String errorMsg, final String unknownHostTitle) {
        // Error code 200 is ignored here; every other code goes to the superclass handler.
        if (errorCode != 200){
            super.error(e, errorCode, errorMsg, unknownHostTitle);
        }
    }

    private void requestSignupBefore() {
    }

    public void updateUI(ResponseItem<JsonObject> responseItem) {
        // For training, is_new and has_cert together decide the sections. New with has_cert hides
        // the maritime-platform row and the go-boat rows and shows the recipient section. New
        // without has_cert hides all of them. Old with has_cert shows all of them. Old without
        // has_cert shows only the go-boat rows.
        if (getIntent().getIntExtra("type", 0) == 0) {
            //如果是新证
            if (getIntent().getIntExtra("is_new", 0) == 1) {
                if (responseItem.getData().get("has_cert").getAsBoolean()) {
                    mHsRL.setVisibility(View.GONE);
                    mHsLine.setVisibility(View.GONE);
                    findViewById(R.id.go_boat_line).setVisibility(View.GONE);
                    findViewById(R.id.go_boat_ll).setVisibility(View.GONE);
                    findViewById(R.id.received_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.received_line).setVisibility(View.VISIBLE);
                } else {
                    mHsRL.setVisibility(View.GONE);
                    mHsLine.setVisibility(View.GONE);
                    findViewById(R.id.go_boat_line).setVisibility(View.GONE);
                    findViewById(R.id.go_boat_ll).setVisibility(View.GONE);
                    findViewById(R.id.received_layout).setVisibility(View.GONE);
                    findViewById(R.id.received_line).setVisibility(View.GONE);
                }
            } else { //如果是旧证
                if (responseItem.getData().get("has_cert").getAsBoolean()) {
                    findViewById(R.id.go_boat_line).setVisibility(View.VISIBLE);
                    findViewById(R.id.go_boat_ll).setVisibility(View.VISIBLE);
                    findViewById(R.id.received_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.received_line).setVisibility(View.VISIBLE);

                    mHsRL.setVisibility(View.VISIBLE);
                    mHsLine.setVisibility(View.VISIBLE);
                } else {
                    mHsRL.setVisibility(View.GONE);
                    mHsLine.setVisibility(View.GONE);
                    findViewById(R.id.go_boat_line).setVisibility(View.VISIBLE);
                    findViewById(R.id.go_boat_ll).setVisibility(View.VISIBLE);
                    findViewById(R.id.received_layout).setVisibility(View.GONE);
                    findViewById(R.id.received_line).setVisibility(View.GONE);
                }
            }

        }

        // Phone, name and ID card are filled from "cv" only when the value is not JSON null,
        // leaving the user's typing in place otherwise.
        JsonObject cv = responseItem.getData().getAsJsonObject("cv");
        if (!cv.get("phone").isJsonNull()) {
            et_tell.setText(cv.get("phone").getAsString());
        }
        if (!cv.get("user_name").isJsonNull()) {
            et_name.setText(cv.get("user_name").getAsString());
        }
        if (!cv.get("card_id").isJsonNull()) {
            et_card.setText(cv.get("card_id").getAsString());
        }

        //收件信息布局隐藏时，不读取address中的收件地址
        if (findViewById(R.id.received_layout).getVisibility() == View.GONE) return;

        // Each contact field is replaced only by a non-null, non-empty server value. The two
        // labels update only when all three fields are known.
        JsonObject da = responseItem.getData().getAsJsonObject("address");
        if (da != null && !da.isJsonNull()) {
            if (!da.get("contact_name").isJsonNull() && !StringUtils.isEmpty(da.get("contact_name").getAsString())) {
                mContactName = da.get("contact_name").getAsString();
            }
            if (!da.get("contact_phone").isJsonNull() && !StringUtils.isEmpty(da.get("contact_phone").getAsString())) {
                mContactPhone = da.get("contact_phone").getAsString();
            }
            if (!da.get("contact_address").isJsonNull() && !StringUtils.isEmpty(da.get("contact_address").getAsString())) {
                mContactAddress = da.get("contact_address").getAsString();
            }
            if (!TextUtils.isEmpty(mContactName) && !TextUtils.isEmpty(mContactPhone) && !TextUtils.isEmpty(mContactAddress)) {
                mReceivedInfo1.setText(String.format("%s %s", mContactName, mContactPhone));
                mReceivedInfo2.setText(mContactAddress);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the address request that carries data is used. All three fields
        // are overwritten with the returned values, and both labels are refreshed.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {//添加收货信息
            Bundle bundle = data.getExtras();
            mContactName = bundle.getString("contact_name");
            mContactPhone = bundle.getString("contact_phone");
            mContactAddress = bundle.getString("contact_address");
            mReceivedInfo1.setText(String.format("%s %s", mContactName, mContactPhone));
            mReceivedInfo2.setText(mContactAddress);
        }
    }

}
