/*
 * Collects a recipient's name, phone, region and detailed address and returns them to the caller
 * through setResult. The fields can be pre-filled from intent extras. Pasted free text can be
 * parsed by the server through get_address_by_text, or the device location resolved through
 * get_address_by_location, and either response fills the form. The region can also be chosen from
 * a three-level picker built from the assets file province.json. Saving checks that all four
 * fields are non-empty, then asks the server to validate the phone, and only a successful reply
 * returns the values and closes the screen.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.cityselect.JsonBean;
import com.evrero.hhej.util.GetJsonDataUtil;
import com.evrero.hhej.util.LocationUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.ClearEditText;
import com.evrero.hhej.widget.MyEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class UpdateAddressNewActivity extends StatusBarActivity {
    private ClearEditText contact_name;
    private ClearEditText contact_phone;
    private ClearEditText contact_address;
    private TextView post_address_btn;
    private MyEditText copy_edit;
    private TextView save_tv;
    private TextView contact_city;
    /**
     * Mirror of copy_edit's text, updated by the TextWatcher in initView; it stays null until the
     * box is first edited.
     */
    private String copycontent;
    private ImageView dw_btn;
    private Switch contact_switch;
    /**
     * The three picker lists are parallel: options2Items.get(p) holds the cities of province p,
     * and options3Items.get(p).get(c) holds the areas of city c, so all three must be built in the
     * same order.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_update_address_new);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);// 软键盘弹起时平移布局
        // initView must run first, because initData writes into the views it finds and may start
        // getTextAdress, whose callback also writes into them.
        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        contact_name = (ClearEditText) findViewById(R.id.contact_name);
        contact_phone = (ClearEditText) findViewById(R.id.contact_phone);
        contact_address = (ClearEditText) findViewById(R.id.contact_address);
        post_address_btn = (TextView)findViewById(R.id.post_address_btn);
        post_address_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the whole pasted text for server-side parsing into name, phone, region and
                // address.
                getTextAdress(copycontent);
            }
        });
        copy_edit = (MyEditText) findViewById(R.id.copy_edit);
        copy_edit.setUpdateListener(new MyEditText.UpdateListener() {
            @Override
            public void onPaste() {
                getTextAdress(copycontent);
            }
            @Override
            public void onCopy() {

            }
            @Override
            public void onCut() {

            }
        });
        copy_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps copycontent equal to the box's full text after every edit, including the
                // clear done in getTextAdress.
                copycontent = copy_edit.getEditableText().toString();
            }
        });
        save_tv = (TextView)findViewById(R.id.save_tv);
        contact_city = (TextView)findViewById(R.id.contact_city);
        contact_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerView();
            }
        });
        contact_switch = (Switch) findViewById(R.id.contact_switch);
        dw_btn = (ImageView) findViewById(R.id.dw_btn);
        dw_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPremis();
            }
        });
    }

    private void initData() {
        initTitleNew("添加收件人");
        // Each extra is applied only when non-empty, so empty extras leave the layout defaults in
        // place.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("contact_name"))){
            contact_name.setText(getIntent().getStringExtra("contact_name"));
        }
        // A contact_city extra takes precedence over showuserinfo; showuserinfo is parsed only
        // when no region is given, and its success callback overwrites name, phone, region and
        // address, including values set from the extras.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("contact_city"))){
            contact_city.setText(getIntent().getStringExtra("contact_city"));
        }else if(!TextUtils.isEmpty(getIntent().getStringExtra("showuserinfo"))){
            getTextAdress(getIntent().getStringExtra("showuserinfo"));
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("contact_phone"))){
            contact_phone.setText(getIntent().getStringExtra("contact_phone"));
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("contact_address"))){
            contact_address.setText(getIntent().getStringExtra("contact_address"));
        }
        // Builds the picker data before the user can open the region picker.
        initJsonData();
    }

    private void applyEvent() {
        findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order and stop at the first empty field; for example, with
                // name and phone both empty only the name prompt appears.
                if (TextUtils.isEmpty(contact_name.getText())) {
                    showToast("请输入收件人姓名");
                    return;
                }
                if (TextUtils.isEmpty(contact_phone.getText())) {
                    showToast("请输入收件人电话");
                    return;
                }
                if (TextUtils.isEmpty(contact_city.getText())) {
                    showToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(contact_address.getText())) {
                    showToast("请填写详细地址");
                    return;
                }
                // The local checks only test for emptiness; the phone's validity is decided by the
                // server call.
                ValidityContact_phone();
            }
        });
    }

    private void initPremis() {
        // Below Android 6.0 neither branch runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0需要动态获取定位权限
            String[] mPermissionList = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
            };
            // Only coarse location, the first entry, is checked; when it is already granted
            // location starts at once, otherwise the whole list is requested with request code 0
            // and onRequestPermissionsResult continues.
            if (checkSelfPermission(mPermissionList[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(mPermissionList, 0);
            } else {
                startLocation();
            }
        }
    }
    private void startLocation() {
        // Only the coordinates callback is used, and the address callback is left empty.
        LocationUtils.getInstance(this).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double Longitude) {
                // Formats the coordinates as "latitude,longitude"; for example, 31.2 and 121.5
                // become "31.2,121.5".
                String location = latitude + "," + Longitude;
                getLocationAdress(location);
            }
            @Override
            public void onGetAddress(Address address) {

            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches coarse location as the first permission
        // requested; the request code is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    public void getLocationAdress(String location) {
        Map<String, Object> params = new HashMap<>();
        params.put("location", location);
        new BaseRetrofitHttpClient(){
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Province, city and county are joined with no separator, unlike the picker's
                // two-space format; for example, "A", "B" and "C" give "ABC".
                contact_city.setText(data.getString("province") + data.getString("city") + data.getString("county"));
                contact_address.setText(data.getString("address"));
            }
        }.get("v1/train/get_address_by_location", params);
    }
    public void getTextAdress(String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("text", text);
        new BaseRetrofitHttpClient(){
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                contact_city.setText(data.getString("province") + data.getString("city") + data.getString("county"));
                contact_address.setText(data.getString("address"));
                contact_name.setText(data.getString("name"));
                contact_phone.setText(data.getString("phone"));
                // Clearing the paste box also resets copycontent to "" through the TextWatcher.
                copy_edit.setText("");
            }
        }.get("v1/train/get_address_by_text", params);
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(UpdateAddressNewActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "  " + options2Items.get(options1).get(option2)
                        + "  " + options3Items.get(options1).get(option2).get(options3);
                contact_city.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Uses the lists built in initJsonData; if parsing failed they are empty and the picker
        // has nothing to show.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
    private void initJsonData() {//解析数据
        // Reads province.json from assets; parseData then turns it into one JsonBean per province.
        String JsonData =new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Adds exactly one city list and one area-list group per province, which keeps the
        // parallel lists aligned.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串，保证三级选项长度一致
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }
    /**
     * Returns the provinces parsed before any exception, possibly none, since an error stops the
     * loop but keeps earlier entries.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // A non-object element makes optJSONObject return null; the following toString()
                // then throws, and the catch below ends parsing at that point.
                org.json.JSONObject o = data.optJSONObject(i);
                JsonBean entity = gson.fromJson(o.toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Sends the phone for server-side validation; the form is returned only through the success
     * callback.
     */
    public void ValidityContact_phone() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", contact_phone.getText());
        new BaseRetrofitHttpClient(false){
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                Bundle bundle = new Bundle();
                // These keys match the extras that initData reads, so the caller can pass the
                // result back in to edit it.
                bundle.putString("contact_name", contact_name.getText().toString());
                bundle.putString("contact_phone", contact_phone.getText().toString());
                bundle.putString("contact_city", contact_city.getText().toString());
                bundle.putString("contact_address", contact_address.getText().toString());
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
            @Override
            protected void onRequestError(int code, String msg) {
                // Any error shows the same phone prompt whatever the code or message, and the
                // screen stays open for correction.
                ToastUtils.makeText("请输入正确的收件人电话");
            }
        }.get("v1/validation/index", params, true);
    }
}
