/*
 * Shows the company's profile, its licence images and a list of jobs, and lets the user replace
 * the company avatar. getCorpInfo fetches the profile and licences and fills the views, so
 * onCreate must call initView first. The licence grid opens a full-screen viewer for the tapped
 * licence's first image. initJob binds three job rows built in code to a ListView. A picked photo
 * is uploaded; then updateCompanyInfo posts the returned avatar values and, on success, shows the
 * new image and writes the same map into the user info cache.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.PhontoActivity;
import com.evrero.hhej.activity.PhotoLookGesturesActivity;
import com.evrero.hhej.adapter.LicenseAdapter;
import com.evrero.hhej.adapter.MyAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClient;
import com.evrero.hhej.util.UIUtils;
import com.evrero.hhej.view.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorpHomeActivity extends PhontoActivity {

    private ImageView iv_avatar;
    private TextView tv_corp_name;
    private TextView tv_city;
    private TextView tv_address;
    private TextView tv_name;
    private TextView tv_tel;
    private TextView tv_introduce;
    private TextView tv_audit_status;
    private TextView tv_all_text;

    /**
     * Rows for the job ListView, one map per job, keyed by the names of the row views they fill.
     */
    private ArrayList<Map<String, String>> lvJobListData;

    /**
     * Body for updateCompanyInfo; the code only ever puts avatar and avatar_url into it, both set
     * after an upload.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Two-column grid of licences; its adapter is set only once getCorpInfo succeeds.
     */
    private RecyclerView mLicenseRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corp_home);
        // initView must run before getCorpInfo because the request callback writes into the views
        // it looks up.
        initView();
        getCorpInfo();
        initJob();
        initTitle("企业资料");
    }

    private void initView() {

        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_corp_name = (TextView) findViewById(R.id.tv_corp_name);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        mLicenseRv = findViewById(R.id.license_rv);
        tv_audit_status = findViewById(R.id.tv_audit_status);
        tv_all_text = findViewById(R.id.tv_all_text);

        // Audit status comes from the cached user info at the moment the screen is created, not
        // from the profile request.
        UIUtils.setAuditStatus(tv_audit_status, UserInfoSPCache.getInstance().getString("KEY_USER_AUDIT_STATUS"));

        mLicenseRv.setLayoutManager(new GridLayoutManager(this, 2));
        mLicenseRv.setHasFixedSize(true);
    }

    /**
     * 全文
     */
    private void setAllText() {
        // getLineCount is only meaningful after the text has been laid out, which is why
        // getCorpInfo calls this from a pre-draw listener. For example a 5-line introduction is
        // cut to 3 lines and shows the "全文" label, while a 2-line one hides the label.
        if (tv_introduce.getLineCount() > 3) {
            tv_all_text.setVisibility(View.VISIBLE);
            tv_introduce.setMaxLines(3);
            tv_all_text.setText("全文");
            tv_all_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state is read back from the label text, so the two label strings
                    // here must match those set elsewhere in this method.
                    if ("全文".equals(tv_all_text.getText().toString())) {
                        // 100 lines serves as the expanded limit; longer text is still cut off at
                        // 100.
                        tv_introduce.setMaxLines(100);
                        tv_all_text.setText("收起");
                    } else {
                        tv_introduce.setMaxLines(3);
                        tv_all_text.setText("全文");
                    }
                }
            });
        } else {
            tv_all_text.setVisibility(View.GONE);
        }
    }

    /**
     * Posts with no parameters and expects the response's data object to hold info for the text
     * fields and license as an array of licence objects.
     */
    public void getCorpInfo() {
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // Replaces the callback's argument with its inner data object; both info and
                // license are read from this inner object.
                data = data.getJSONObject("data");
                JSONObject info = data.getJSONObject("info");

                setImageView(iv_avatar, info.getString("avatar"));
                tv_corp_name.setText(info.getString("company_name"));
                tv_name.setText(info.getString("contact"));
                tv_tel.setText(info.getString("contact_phone"));
                // Registered before setText so that the first pre-draw after the new text is laid
                // out measures the real line count.
                tv_introduce.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                setAllText();
                                tv_introduce.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Removing the listener makes it run once; returning false skips
                                // the current draw pass, so the frame is drawn again after
                                // setAllText has changed maxLines.
                                return false;
                            }
                        });

                // The introduction text is set only after the listener is registered, so that the
                // next pre-draw sees it.
                tv_introduce.setText(info.getString("info"));

                tv_address.setText(info.getString("address"));
                // The province and city ids are turned into display text by getArea before being
                // shown.
                String area = getArea(info.getString("prov_id"), info.getString("city_id"));
                tv_city.setText(area);

                List<JSONObject> list = new ArrayList<JSONObject>();
                // Copies the licence array into a plain list because LicenseAdapter takes a List
                // of JSONObject.
                JSONArray data1 = data.getJSONArray("license");
                for (int i = 0; i < data1.size(); i++) {
                    list.add(data1.getJSONObject(i));
                }

                LicenseAdapter licenseAdapter = new LicenseAdapter(R.layout.license_item_view, list);
                // A tap looks up that licence's own image list through the adapter's data, by the
                // tapped position.
                licenseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        JSONArray array = licenseAdapter.getData().get(position)
                                .getJSONArray("list");

                        // Licences with no images ignore taps; otherwise only the first image's
                        // url is passed to the viewer.
                        if (array.size() > 0){
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(array.getJSONObject(0).getString("url"));
                            Intent intent = new Intent(CorpHomeActivity.this, PhotoLookGesturesActivity.class);
                            intent.putStringArrayListExtra("array_photo", strings);
                            // The tapped grid position is sent as a string under "photo_itme",
                            // while the photo list holds only that licence's single url.
                            intent.putExtra("photo_itme", "" + position);
                            startActivity(intent);
                        }
                    }
                });
                mLicenseRv.setAdapter(licenseAdapter);

            }
        }.post("v1/member/company/info/v2", null, true);
    }

    private void initJob() {
        ListView lvJob = (ListView) findViewById(R.id.lv_job);
        // Builds three fixed job rows in code; each map key is the view it fills in setView.
        lvJobListData = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tv_position", "实习三副");
        map.put("tv_cert_level", "");
        map.put("tv_salary", "13000元/月");
        map.put("tv_city", "上海市");
        map.put("tv_contract_period", "合同期8个月");
        map.put("img_logo", "http://img.example/images/photo_s/2017-11/t_27d6d6e4040100024-1510118742736.JPEG");
        map.put("tv_ship_type", "散伙杂船");
        map.put("tv_ship_tonnage", "1-2万吨");
        map.put("tv_ship_route", "远洋");
        map.put("tv_corp_name", "示例船务集团");
        lvJobListData.add(map);
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("tv_position", "大管轮");
        map1.put("tv_cert_level", "丙二");
        map1.put("tv_salary", "9200元/月");
        map1.put("tv_city", "上海市");
        map1.put("tv_contract_period", "合同期8个月");
        map1.put("img_logo", "http://img.example/images/photo_s/2017-11/t_27d6d6e4040100024-1510118742736.JPEG");
        map1.put("tv_ship_type", "散伙杂船");
        map1.put("tv_ship_tonnage", "1-2万吨");
        map1.put("tv_ship_route", "远洋");
        map1.put("tv_corp_name", "示例船务集团");
        lvJobListData.add(map1);
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("tv_position", "三副");
        map2.put("tv_cert_level", "丙一");
        map2.put("tv_salary", "9200元/月");
        map2.put("tv_city", "上海市");
        map2.put("tv_contract_period", "合同期8个月");
        map2.put("img_logo", "http://img.example/images/photo_s/2017-11/t_27d6d6e4040100024-1510118742736.JPEG");
        map2.put("tv_ship_type", "散伙杂船");
        map2.put("tv_ship_tonnage", "1-2万吨");
        map2.put("tv_ship_route", "远洋");
        map2.put("tv_corp_name", "示例船务集团");
        lvJobListData.add(map2);

        // findItemView looks up the row's views once into a Holder, and setView fills them for row
        // i from its map.
        lvJob.setAdapter(new MyAdapter<Map<String, String>>(this, lvJobListData, R.layout.item_job_home) {
            @Override
            protected Object findItemView(View view) {
                Holder h = new Holder();
                h.img_logo = (ImageView) view.findViewById(R.id.img_logo);
                h.tv_city = (TextView) view.findViewById(R.id.tv_city);
                h.tv_contract_period = (TextView) view.findViewById(R.id.tv_contract_period);
                h.tv_corp_name = (TextView) view.findViewById(R.id.tv_corp_name);
                h.tv_position = (TextView) view.findViewById(R.id.tv_position);
                h.tv_salary = (TextView) view.findViewById(R.id.tv_salary);
                // The ship route, tonnage and type fields use MyTextView, and setView writes their
                // text through getTextView; their view ids differ from the map key names.
                h.tv_ship_route = (MyTextView) view.findViewById(R.id.tv_company_name2);
                h.tv_ship_tonnage = (MyTextView) view.findViewById(R.id.tv_tonnage_name);
                h.tv_ship_type = (MyTextView) view.findViewById(R.id.tv_ship_type_name);
                h.tv_cert_level = (TextView) view.findViewById(R.id.tv_cert_level);
                h.v = view.findViewById(R.id.v);
                return h;
            }


            class Holder {
                ImageView img_logo;
                TextView tv_city;
                TextView tv_contract_period;
                TextView tv_corp_name;
                TextView tv_position;
                TextView tv_salary;
                TextView tv_cert_level;
                MyTextView tv_ship_route;
                MyTextView tv_ship_tonnage;
                MyTextView tv_ship_type;
                View v;
            }

            @Override
            protected void setView(int i, Object object, List<Map<String, String>> mList) {
                Holder h = (Holder) object;
                Map<String, String> m = mList.get(i);
                Glide.with(CorpHomeActivity.this)
                        .load(m.get("img_logo"))
                        .into(h.img_logo);
                h.tv_ship_type.getTextView().setText(m.get("tv_ship_type"));
                h.tv_city.setText(m.get("tv_city"));
                h.tv_ship_tonnage.getTextView().setText(m.get("tv_ship_tonnage"));
                h.tv_ship_route.getTextView().setText(m.get("tv_ship_route"));
                h.tv_salary.setText(m.get("tv_salary"));
                h.tv_contract_period.setText(m.get("tv_contract_period"));
                h.tv_corp_name.setText(m.get("tv_corp_name"));
                h.tv_position.setText(m.get("tv_position"));
                h.tv_cert_level.setText(m.get("tv_cert_level"));
                // Hides view v on the last row and shows it on all other rows; setting VISIBLE
                // again stops a reused row view from keeping GONE from an earlier last row.
                if (i == mList.size() - 1) {
                    h.v.setVisibility(View.GONE);
                } else {
                    h.v.setVisibility(View.VISIBLE);
                }
            }
        });

        lvJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only shows a toast with the zero-based row position.
                Toast.makeText(CorpHomeActivity.this, "点击了第" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onImagesSelected(List<String> photos) {
        // Only the first selected photo is uploaded as the new avatar; a null or empty selection
        // does nothing.
        if (photos != null && photos.size() != 0) {
            final String path = photos.get(0);
            new UploadImgRetrofitHttpClient() {
                @Override
                protected void onUploadSuccess(String data, String url) {
                    // Stores both the upload's returned value and its url: the first is sent to
                    // the server, the second is used to show the image afterwards.
                    params.put("avatar", data);
                    params.put("avatar_url", url);
                    // The profile update starts only after the upload succeeds, so params always
                    // holds both avatar keys when it is posted.
                    updateCompanyInfo();
                }
            }.upload(path);
        }
    }

    private void updateCompanyInfo() {
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // The avatar view changes only after the server accepts the update, not as soon as
                // the upload finishes.
                setImageView(iv_avatar, params.get("avatar_url"));
                // Writes a JSONObject built from params, which holds only avatar and avatar_url,
                // into the user info cache through setLoginInfo.
                UserInfoSPCache.getInstance().setLoginInfo(new JSONObject(params));
            }
        }.post("v1/member/company/updinfo", params, true);
    }
}
