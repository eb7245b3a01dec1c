/*
 * Screen that collects a job posting in one of two forms and sends it to the server. A flag,
 * isSeas, chooses which form is visible and which of two parameter maps is filled. When isSeas is
 * true, the lnl_land layout and mapLand are used; otherwise lnl_chuan and map are used. Selector
 * dialogs opened through inherited show methods report back through the on...Selected overrides,
 * each of which writes a code into a map and a label into a TextView. A job passed in the intent
 * is copied into the views and maps first. Tapping publish runs sub(), which validates the visible
 * form, uploads newly picked images, writes their URLs into img_arr and posts the map.
 */
package com.evrero.hhej.activity.Job;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StartEndDateSelectedActivity;
import com.evrero.hhej.adapter.WelfareLabelAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClient;
import com.evrero.hhej.model.ImgList;
import com.evrero.hhej.model.JobJsonBean;
import com.evrero.hhej.model.WelfareBean;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.util.img.PhotoInfo;
import com.evrero.hhej.util.img.RecyAdapter;
import com.evrero.hhej.util.img.RecyItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every override below, and created, calls its super method before doing its own work.
 */
public class PublishJobActivity extends StartEndDateSelectedActivity {
    private static final int REQUEST_EXTERNAL_STORAGE = 111;
    private TextView operate;
    private TextView title;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private TextView tv_7;
    private TextView tv_8;
    private TextView tv_91;
    private TextView tv_deadline;
    private EditText et_1;
    private EditText et_2;
    private EditText et_3;
    private EditText et_4;
    private EditText et_5;

    /**
     * Parameters for the lnl_chuan form, posted to v1/job/v3/publish/savenew. Selector callbacks
     * and prefill fill it step by step, and sub() adds the typed values last. Entries stay after a
     * failed validation, so earlier choices are kept.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Parameters for the lnl_land form, posted to v1/job/v4/publish/save when isSeas is true. It
     * is filled the same way as map, by the land-only selectors, the shared ones and sub().
     */
    private Map<String,Object> mapLand = new HashMap<>();
    private LinearLayout lnl_1;
    private LinearLayout lnl_2;
    private LinearLayout lnl_3;
    private LinearLayout lnl_4;
    private LinearLayout lnl_5;
    private LinearLayout lnl_6;

    private TextView tv_land_1;//学历要求
    private TextView tv_land_2;//工作地点
    private TextView tv_land_3;//薪资范围
    private TextView tv_land_5;//工作经验
    private EditText et_land_1;//招聘人数

    private TextView mSalaryTv;
    private EditText et_7;
    private EditText et_8;
    private EditText et_9;
    private LinearLayout lnl_land;//陆地
    private LinearLayout lnl_chuan;//海员
    private RecyclerView mRvWelfare;
    /**
     * Welfare values of the current selection, as strings, passed to showWelfareSelector when the
     * welfare row is tapped. It stays null until onWelfareSelected first gets a non-empty
     * selection.
     */
    private ArrayList<String> mWelfareData;

    private String datatime = "";
    /**
     * Image grid entries. Type 2 is the add-image tile, appended last. Type 0 is a locally picked
     * file that sub() uploads. Type 1 is an image that came with the model and is not uploaded
     * again. isVisibility and onImagesSelected both remove or append at the end of the list,
     * relying on the tile being last.
     */
    private List<PhotoInfo> list = new ArrayList<>();
    private RecyAdapter mRecyAdapter;
    private RecyItemTouchHelperCallback itemTouchHelperCallback;//拖拽排序类
    private ItemTouchHelper itemTouchHelper;

    /**
     * Sets the layout before initView, because initView's findViewById calls need the inflated
     * views.
     */
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_publish_job);

        initView();
    }

    /**
     * Job being edited, read from the intent extra "model", or null for a new posting. setViewInit
     * and setImg read it, so they run only after the null check in initView.
     */
    private JobJsonBean model;

    /**
     * Binds views, wires click handlers and seeds defaults. The order matters. The add tile is
     * appended before prefill because setImg removes the last entry to insert the model's images
     * ahead of it. isSeas must be set and the layouts toggled before setViewInit, which branches
     * on it.
     */
    private void initView() {
        title = findViewById(R.id.title);
        operate = findViewById(R.id.operate);
        title.setText("发布职位");
        operate.setText("发布");

        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_good_nums);
        tv_3 = findViewById(R.id.tv_collection_nums);
        tv_4 = findViewById(R.id.tv_4);
        tv_5 = findViewById(R.id.tv_5);
        tv_6 = findViewById(R.id.tv_6);
        tv_7 = findViewById(R.id.tv_7);
        tv_8 = findViewById(R.id.tv_8);
        tv_91 = findViewById(R.id.tv_91);


        tv_land_1 = findViewById(R.id.tv_land_1);
        tv_land_2 = findViewById(R.id.tv_land_2);
        tv_land_3 = findViewById(R.id.tv_land_3);
        tv_land_5 = findViewById(R.id.tv_land_5);
        et_land_1 = findViewById(R.id.et_land_1);

        et_1 = findViewById(R.id.et_1);
        et_2 = findViewById(R.id.et_2);
        et_3 = findViewById(R.id.et_3);
        et_4 = findViewById(R.id.et_4);
        et_5 = findViewById(R.id.et_5);
        mSalaryTv = findViewById(R.id.salary_tv);
        et_7 = findViewById(R.id.et_7);
        et_8 = findViewById(R.id.et_8);
        et_9 = findViewById(R.id.et_9);
        lnl_land = findViewById(R.id.lnl_land);
        lnl_chuan = findViewById(R.id.lnl_chuan);
        mRvWelfare = findViewById(R.id.rv_welfare);


        tv_deadline = findViewById(R.id.tv_deadline);

        // mWelfareData may still be null here if no welfare has been chosen or prefilled.
        findViewById(R.id.lnl_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWelfareSelector(mWelfareData);
            }
        });

        findViewById(R.id.lnl_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStartDatePicker(null,0, 1);
            }
        });

        operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking event below is sent after sub() returns, whether or not validation
                // passed.
                sub();
                Track.trackActionEvent(PublishJobActivity.this, "job_posting_click_completed");
            }
        });


        // Contact name and phone default to the stored user profile. setViewInit may overwrite
        // them with the model's values.
        et_3.setText(UserInfoSPCache.getInstance().getContact());
        et_4.setText(UserInfoSPCache.getInstance().getPhone());
        tv_deadline.setText(DateUtils.plusOrMinusCurrentDate(3));
        // The deadline defaults to three days from today. It is stored in both maps right away, so it is
        // submitted even if the user never opens the date picker.
        map.put("stop_time",tv_deadline.getText().toString());
        mapLand.put("stop_time",tv_deadline.getText().toString());
        // Starts the grid with only the add tile: type 2, with the bundled add_image resource URI
        // as its path.
        list.add(new PhotoInfo(null,0,getResourcesUri(R.mipmap.add_image),null,2));
        // A missing "type" extra counts as 1, so prefill is tried unless the caller passes another
        // value. Without a "model" extra nothing is prefilled.
        if (getIntent().getIntExtra("type", 1) == 1) {
            model = (JobJsonBean) getIntent().getSerializableExtra("model");

            if (model != null) {
                System.out.println("===model.getJob_ename()====="+CacheMemory.getInstance().getJobCacheInfo().getCode2IsSea().get(model.getJob_ename()));
                //判断isSeas
                if(CacheMemory.getInstance().getJobCacheInfo().getCode2IsSea().get(model.getJob_ename()).equals("0")){
                        isSeas=true;

                }else {
                    isSeas=false;

                }
                // Toggles the layouts now so the prefill below goes into the visible form.
                isSeas();

                map.put("job_ename",model.getJob_ename());
                mapLand.put("job_ename",model.getJob_ename());
                // The job id goes into both maps, so whichever form is posted carries it.
                mapLand.put("id",model.getId());
                map.put("id",model.getId());
                tv_1.setText(model.getJob_name());
                setViewInit();
            }
        } else {
            getIntent().getIntExtra("type", 1);
        }

        findViewById(R.id.select_salary_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If a structured salary is already in map, from an earlier pick or prefill, the
                // selector reopens with it. Type 1 adds the fixed amount, type 2 adds the begin
                // and end amounts, and other types add only the two type codes. Otherwise the
                // selector opens empty. Its flag is true only when cert_ship_route is "A". A
                // missing key gives String.valueOf(null), which is "null", so the flag is false.
                if(map.containsKey("salary_type") && map.containsKey("currency_type")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("currency_type", (Integer)map.get("currency_type"));
                    bundle.putInt("salary_type", (Integer)map.get("salary_type"));
                    if((Integer)map.get("salary_type") == 1){
                        bundle.putString("salary_fixed", String.valueOf(map.get("salary_fixed")));
                    }else if((Integer)map.get("salary_type") == 2){
                        bundle.putString("salary_begin_amount", String.valueOf(map.get("salary_begin_amount")));
                        bundle.putString("salary_end_amount", String.valueOf(map.get("salary_end_amount")));
                    }

                    showSalaryNewSelector(bundle, false);
                }else{
                    showSalaryNewSelector(null, TextUtils.equals(String.valueOf(map.get("cert_ship_route")), "A"));
                }

            }
        });


    }

    /**
     * True means the lnl_land layout, mapLand and the v4 save endpoint. False means lnl_chuan, map
     * and v3 savenew. It is set when an isSea value of "0" comes from the cache or the job
     * selector.
     */
    private boolean isSeas=false;

    /**
     * Picking a job can switch forms: isSea "0" shows lnl_land. The ename goes into both maps so
     * it holds whichever form is posted. Fields already typed into the now-hidden form are not
     * cleared.
     */
    @Override
    public void onJobSelected(String ename, String job_name, String isSea) {
        super.onJobSelected(ename, job_name, isSea);
        //判断isSeas
        if(isSea.equals("0")){
            isSeas=true;

        }else {
            isSeas=false;

        }
        isSeas();

        map.put("job_ename",ename);
        mapLand.put("job_ename",ename);
        tv_1.setText(job_name);

    }

    /**
     * Routes the code to the visible form: mapLand and tv_land_3 when isSeas is true, otherwise
     * map and tv_3. The other label is blanked so only one shows a value. The land form's salary
     * check reads tv_land_3, while the ship form checks mSalaryTv instead.
     */
    @Override
    protected void onSalarySelected(String code, String value) {
        super.onSalarySelected(code, value);
        if(isSeas){
            tv_3.setText("");
            tv_land_3.setText(value);
            mapLand.put("salary_range",code);
        }else{
            tv_3.setText(value);
            tv_land_3.setText("");
            map.put("salary_range",code);
        }

    }

    /**
     * Stores the structured salary in map only. Example: type 2, begin "5000", end "8000" and a
     * currency whose cached name is N show "5000-8000N" and put the two amounts. Type 3 shows the
     * cached salary-type label for "3" and stores no amount.
     */
    @Override
    protected void onSalaryNewSelected(int type, int currencyType, String fixed, String begin, String end) {
        super.onSalaryNewSelected(type, currencyType, fixed, begin, end);
        String currencyTypeName = CacheMemory.getInstance().getCurrencyType().get(String.valueOf(currencyType));
        map.put("currency_type",currencyType);
        map.put("salary_type",type);
        if(type == 1){
            mSalaryTv.setText(String.format("%s%s", fixed, currencyTypeName));
            map.put("salary_fixed",fixed);
        }else if(type == 2){
            mSalaryTv.setText(String.format("%s-%s%s", begin, end, currencyTypeName));
            map.put("salary_begin_amount",begin);
            map.put("salary_end_amount",end);
        }else if(type == 3){
            mSalaryTv.setText((CharSequence) CacheMemory.getInstance().getSalaryType().get(String.valueOf(type)));
        }

    }

    /**
     * The code is sent in map. The label fills tv_4, which sub() requires to be non-empty.
     */
    @Override
    protected void onShipTypeSelected(String code, String value) {
        super.onShipTypeSelected(code, value);
        map.put("ship_type",code);
        tv_4.setText(value);

    }

    /**
     * Stores the tonnage code. sub() separately sends et_8's text as tonnage_name and validates
     * et_8, not tv_5.
     */
    @Override
    protected void onShipTonnageSelected(String code, String value) {
        super.onShipTonnageSelected(code, value);
        map.put("tonnage",code);
        tv_5.setText(value);

    }

    /**
     * Ship route code and label. sub() does not check tv_6.
     */
    @Override
    protected void onShipRouteSelected(String code, String value) {
        super.onShipRouteSelected(code, value);
        map.put("ship_route",code);
        tv_6.setText(value);
    }

    /**
     * Land form only: fills working_life and the tv_land_5 label that sub() requires.
     */
    @Override
    protected void onWorkExpSelected(String code, String value) {
        super.onWorkExpSelected(code, value);
        mapLand.put("working_life",code);
        tv_land_5.setText(value);
    }

    /**
     * Passes the full year-month-day string to the base class but shows and stores only
     * "year-month". For the ship form, sub() later replaces on_ship_time with et_9's text.
     */
    @Override
    public void onDatePicked(String year, String month, String day, int flag) {
        super.onDatePicked(year+"-"+month+"-"+day, flag);
        tv_7.setText(year+"-"+month);
        map.put("on_ship_time",year+"-"+month);
    }

    /**
     * Certificate level code for map. Its label tv_2 is one of the ship form's required fields.
     */
    @Override
    protected void onNewCertLevelSelected(String code, String value) {
        super.onNewCertLevelSelected(code, value);
        map.put("cert_level",code);
        tv_2.setText(value);

    }

    /**
     * Land form only: education code into mapLand, label into tv_land_1, which sub() checks.
     */
    @Override
    protected void onEducationSelected(String code, String value) {
        super.onEducationSelected(code, value);
        mapLand.put("education",code);
        tv_land_1.setText(value);

    }

    /**
     * Stores area_code, not the first code argument, in the visible form's map and label. The
     * other form's label is blanked, as in onSalarySelected.
     */
    @Override
    protected void onAreaSelected(String code,String area_code, String value) {
        super.onAreaSelected(code,area_code, value);
        if(isSeas){
            tv_8.setText("");
            tv_land_2.setText(value);
            mapLand.put("area_code",area_code);
        }else{
            tv_8.setText(value);
            tv_land_2.setText("");
            map.put("area_code",area_code);
        }


    }

    /**
     * Rebuilds the welfare chips and the job_benefits entry from the whole selection each time, so
     * the latest pick replaces the previous one. Each bean becomes a JSON row shown in a
     * four-column grid. An empty or null selection hides the grid and removes job_benefits from
     * map.
     */
    @Override
    protected void onWelfareSelected(ArrayList<WelfareBean> welfareBeans) {
        super.onWelfareSelected(welfareBeans);
        if(welfareBeans != null && welfareBeans.size()>0){
            List<JSONObject> data = new ArrayList<>();
            mWelfareData = new ArrayList<>();
            StringBuffer benefits=new StringBuffer();
            for(WelfareBean welfareBean:welfareBeans){
                try{
                    JSONObject entity = new JSONObject();
                    entity.put("name", welfareBean.getName());
                    entity.put("value", welfareBean.getValue());
                    entity.put("isSelected", welfareBean.isSelected());
                    data.add(entity);
                }catch (Exception e){

                }
                mWelfareData.add(String.valueOf(welfareBean.getValue()));
                benefits.append(","+welfareBean.getValue());
            }
            mRvWelfare.setLayoutManager(new GridLayoutManager(this, 4));
            mRvWelfare.setHasFixedSize(true);
            WelfareLabelAdapter adapter = new WelfareLabelAdapter(R.layout.fl_item_view, data);
            mRvWelfare.setAdapter(adapter);
            mRvWelfare.setVisibility(View.VISIBLE);
            // Values are each appended with a leading comma, and substring(1) drops the first one.
            // Example: values 3 and 8 build ",3,8", which gives "3,8".
            map.put("job_benefits", benefits.toString().substring(1,benefits.length()));
        }else{
            if (mWelfareData != null) {
                mWelfareData.clear();
            }
            mRvWelfare.setVisibility(View.GONE);
            map.remove("job_benefits");
        }
    }

    @Override
    public void onImagesSelected(List<String> list) {
        super.onImagesSelected(list);
        //移除末尾的添加按钮，新增结束后再放回列表最后
        this.list.remove(this.list.size() - 1);
        for (int i=0;i<list.size();i++){
            // Picked paths are appended as type 0 entries, which sub() uploads before posting.
            this.list.add(new PhotoInfo(null,0,list.get(i),null,0));
        }

        // Puts the add tile back only while fewer than 9 entries exist.
        isVisibility();
    }


    @Override
    protected void onShipAgeSelected(String code, String value) {
        super.onShipAgeSelected(code, value);
        // Only the code is stored. The ship form shows and checks et_7 instead, which sub() sends
        // as ship_years_name.
        map.put("ship_years",code);

    }

    /**
     * 证书航区
     *
     * @param code
     * @param value
     */
    @Override
    protected void onCertZoneSelected(String code, String value) {
        super.onCertZoneSelected(code, value);
        // The salary row's click handler also reads this code, passing true to the salary selector
        // when it is "A".
        map.put("cert_ship_route", code);
        tv_91.setText(value);
    }

    @Override
    protected void onEndDatePicked(String value) {
        super.onEndDatePicked(value);
        // The deadline goes into both maps so either form submits it, replacing the three-day
        // default from initView.
        map.put("stop_time", value);
        mapLand.put("stop_time", value);
        tv_deadline.setText(value);
    }

    //多图
    private void isVisibility() {
        // Called after entries are added while the tile is out of the list. Example: 3 images give
        // size 3, so the tile is appended, making 4 entries. 9 images give size 9, so no tile is
        // added and setFirstDragUnable(false) is called on the drag callback. The adapter is then
        // told to redraw.
        if (this.list.size() < 9) {
            list.add(new PhotoInfo(null,0,getResourcesUri(R.mipmap.add_image),null,2));
        } else if (this.list.size() == 9) {//限制最多9张图片
            itemTouchHelperCallback.setFirstDragUnable(false);
        }
        mRecyAdapter.notifyDataSetChanged();
    }

    /**
     * 提交发布职位
     */


    private void sub() {
        // do_status "1" is written into both maps before any check, so it is present whichever
        // form is posted.
        mapLand.put("do_status","1");
        map.put("do_status","1");

        String imgs="";
        // Land form: the checks run in order, and the first empty field shows its toast and
        // returns without sending anything.
        if(isSeas){
            if (tv_1.getText().toString().trim().length() == 0) {
                toast("请选择期望职位!");
                return;
            } else if (TextUtils.isEmpty(et_5.getText())) {
                toast("请认真填写待招职位!");
                return;
            } else if (tv_land_1.getText().toString().trim().length()==0) {
                toast("请选择学历要求!");
                return;
            } else if (tv_land_5.getText().toString().trim().length() == 0) {
                toast("请选择工作经验!");
                return;
            } else if (tv_land_2.getText().toString().trim().length() == 0) {
                toast("请选择工作地点!");
                return;
            } else if (tv_land_3.getText().toString().trim().length()==0) {
                toast("请选择薪资范围!");
                return;
            } else if (et_land_1.getText().toString().trim().length()==0) {
                toast("请输入招聘人数!");
                return;
            }  else if (et_3.getText().toString().trim().length()==0) {
                toast("请输入联系人姓名!");
                return;
            } else if (et_4.getText().toString().trim().length()==0) {
                toast("请输入联系人电话!");
                return;
            } else if (tv_deadline.getText().toString().trim().length()==0) {
                toast("请选择招聘截止日期!");
                return;
            }

            // Typed values are copied in only after every check passes. Selector codes are already
            // in mapLand.
            mapLand.put("content_man", et_3.getText().toString().trim());
            mapLand.put("employ_num",et_land_1.getText().toString().trim());
            mapLand.put("content_phone", et_4.getText().toString().trim());
            mapLand.put("job_nick_name", et_5.getText().toString().trim());


            // Records the paths and list positions of type 0 entries, so each uploaded URL can be
            // written back to the entry it came from.
            List<String> paths = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < this.list.size(); i++){
                if(this.list.get(i).getType()==0){
                    paths.add(this.list.get(i).getPhotoPath());
                    ids.add(i);
                }
            }
            if(paths.size()>0){
                new UploadImgRetrofitHttpClient(){

                    @Override
                    protected void onUploadSuccess(String urls) {
                        // The upload returns comma-joined URLs, and split[i] is matched to ids[i],
                        // so the response order must follow paths. Example: entries [remote, local
                        // A, local B, tile] give ids [1,2], and "u1,u2" sets entry 1 to u1 and
                        // entry 2 to u2.
                        String[] split = urls.split(",");
                        for(int i=0;i<ids.size();i++){
                            list.get(ids.get(i)).setThumbPath(split[i]);
                        }
                        String nStr="";
                        // Joins every non-tile entry with a trailing comma, then cuts the last
                        // comma off. size()>1 means at least one image besides the tile, so the
                        // string is non-empty. With only the tile, img_arr is not set.
                        for(int k=0;k<list.size();k++){
                            if(list.get(k).getType()!=2){
                                nStr=nStr+list.get(k).getThumbPath()+",";
                            }
                        }
                        if(list.size()>1){
                            mapLand.put("img_arr", nStr.substring(0, nStr.length()-1));
                        }
                        // The job is posted only after the upload succeeds, so img_arr holds the
                        // new URLs. On success the screen shows a toast and closes.
                        new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                                toast("发布成功!");
                                finish();
                            }
                        }.post("v1/job/v4/publish/save", mapLand, true);
                    }
                }.upload(paths);
            }else{
                // No new images: remote entries already carry their URL, so the string is built
                // directly with the same trailing-comma trim.
                for (int i = 0; i < this.list.size(); i++){
                    if(this.list.get(i).getType()!=2){
                        imgs=imgs+list.get(i).getThumbPath()+",";
                    }
                }
                if(list.size()>1){
                    mapLand.put("img_arr",imgs.substring(0, imgs.length()-1));
                }
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                        toast("发布成功!");
                        finish();
                    }
                }.post("v1/job/v4/publish/save", mapLand, true);
            }
        }else{
            // Ship form: the same first-failure-wins checks over the crew fields. The salary check
            // reads mSalaryTv, which is filled by onSalaryNewSelected or prefill.
            if (tv_1.getText().toString().trim().length() == 0) {
                toast("请选择期望职位!");
                return;
            } else if (TextUtils.isEmpty(et_5.getText())) {
                toast("请输入职位备注!");
                return;
            } else if (tv_91.getText().toString().trim().length() == 0) {
                toast("请选择证书航区!");
                return;
            } else if (tv_2.getText().toString().trim().length()==0) {
                toast("请选择证书等级!");
                return;
            } else if (TextUtils.isEmpty(mSalaryTv.getText())) {
                toast("请选择固定薪资,薪资范围或者面议!");
                return;
            } else if (et_1.getText().toString().trim().length()==0) {
                toast("请输入招聘人数!");
                return;
            } else if (et_2.getText().toString().trim().length()==0) {
                toast("请输入合同期限!");
                return;
            } else if (tv_4.getText().toString().trim().length() == 0) {
                toast("请选择船舶类型!");
                return;
            } else if (TextUtils.isEmpty(et_8.getText())) {
                toast("请输入船舶吨位!");
                return;
            } else if (TextUtils.isEmpty(et_7.getText())) {
                toast("请输入船舶年龄!");
                return;
            } else if (TextUtils.isEmpty(et_9.getText())) {
                toast("请输入上船时间");
                return;
            } else if (et_3.getText().toString().trim().length()==0) {
                toast("请输入联系人姓名!");
                return;
            } else if (et_4.getText().toString().trim().length()==0) {
                toast("请输入联系人电话!");
                return;
            } else if (tv_deadline.getText().toString().trim().length()==0) {
                toast("请选择招聘截止日期!");
                return;
            }

            // Free-text fields are copied in after validation. on_ship_time from et_9 replaces any
            // value onDatePicked stored.
            map.put("on_ship_time",et_9.getText().toString().trim());
            map.put("tonnage_name",et_8.getText().toString().trim());
            map.put("ship_years_name", et_7.getText().toString().trim());
            map.put("content_man", et_3.getText().toString().trim());
            map.put("employ_num",et_1.getText().toString().trim());
            map.put("contract_period", et_2.getText().toString().trim());
            map.put("content_phone", et_4.getText().toString().trim());
            map.put("job_nick_name", et_5.getText().toString().trim());

            List<String> paths = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < this.list.size(); i++){
                if(this.list.get(i).getType()==0){
                    paths.add(this.list.get(i).getPhotoPath());
                    ids.add(i);
                }
            }
            if(paths.size()>0){
                new UploadImgRetrofitHttpClient(){

                    @Override
                    protected void onUploadSuccess(String urls) {
                        String[] split = urls.split(",");
                        for(int i=0;i<ids.size();i++){
                            list.get(ids.get(i)).setThumbPath(split[i]);
                        }
                        String nStr="";
                        // Joins with a leading separator instead. Index 0 starts the string, and
                        // each later non-tile entry adds ",url". With the tile last, [u1, u2,
                        // tile] gives "u1,u2".
                        for(int k=0;k<list.size();k++){
                            if(list.get(k).getType()!=2){
                                if(k==0){
                                    nStr=list.get(k).getThumbPath();
                                }else{
                                    nStr=nStr+","+list.get(k).getThumbPath();
                                }
                            }
                        }
                        System.out.println("====ping===="+nStr);
                        map.put("img_arr",nStr);
                        new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                                toast("发布成功!");
                                finish();
                            }
                        }.post("v1/job/v3/publish/savenew", map, true);
                    }
                }.upload(paths);
            }else{
                // Same join without an upload. With only the tile in the list, imgs stays empty
                // and is still put as img_arr.
                for (int i = 0; i < this.list.size(); i++){
                    if(this.list.get(i).getType()!=2){
                        if(i==0){
                            imgs=list.get(i).getThumbPath();
                        }else{
                            imgs=imgs+","+list.get(i).getThumbPath();
                        }

                    }
                }
                System.out.println("====ping===="+imgs);
                map.put("img_arr",imgs);
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                        toast("发布成功!");
                        finish();
                    }
                }.post("v1/job/v3/publish/savenew", map, true);
            }
        }




    }

    /**
     * 获取资源image
     */
    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
        return uriPath;
    }

    //======================以下是初始数据===============================

    /**
     * 切换陆地/海员布局
     */

    private void isSeas() {
        // Shows exactly one of the two form containers. It is called after each change of isSeas,
        // so the visible form matches the map that sub() posts.
        if(isSeas){
            lnl_land.setVisibility(View.VISIBLE);
            lnl_chuan.setVisibility(View.GONE);
        }else{
            lnl_land.setVisibility(View.GONE);
            lnl_chuan.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化数据
     */

    private void setViewInit() {
        // Copies the model into the form chosen by isSeas. Codes go into the map and names into
        // the labels, so sub()'s label checks pass without picking again. In the land branch the
        // deadline label and stop_time keep the three-day default from initView.
        if(isSeas){
            tv_land_1.setText(model.getEducation_name());
            mapLand.put("education",model.getEducation());
            tv_land_2.setText(model.getArea_code_name());
            mapLand.put("area_code", model.getArea_code());
            tv_land_3.setText(model.getSalary_range_name());
            mapLand.put("salary_range",model.getSalary_range());
            et_land_1.setText(model.getEmploy_num());
            et_3.setText(model.getContent_man());
            et_4.setText(model.getContent_phone());
            tv_land_5.setText(model.getWorking_life_name());
            mapLand.put("working_life",model.getWorking_life());
        }else{
            tv_2.setText(model.getCert_level_name());
            map.put("cert_level",model.getCert_level());
            tv_4.setText(model.getShip_type_name());
            map.put("ship_type",model.getShip_type());
            //吨位名称去掉“吨”字，只显示数值
            et_8.setText(model.getTonnage_name().contains("吨")?model.getTonnage_name().replace("吨",""):model.getTonnage_name());
            tv_6.setText(model.getShip_route_name());
            map.put("ship_route",model.getShip_route());
            et_9.setText(model.getOn_ship_time());
            et_7.setText(model.getShip_years_name());
            et_5.setText(model.getJob_nick_name());
            if(!TextUtils.isEmpty(model.getArea_code_name())){
                tv_8.setText(model.getArea_code_name());
            }
            if(!TextUtils.isEmpty(model.getArea_code())){
                map.put("area_code", model.getArea_code());
            }
            tv_91.setText(model.getCert_ship_route_name());
            map.put("cert_ship_route",model.getCert_ship_route());
            et_1.setText(model.getEmploy_num());
            // Concatenating with "" turns the contract period into text for the EditText.
            et_2.setText(""+model.getContract_period());
            et_3.setText(model.getContent_man());
            et_4.setText(model.getContent_phone());
            if(!StringUtils.isEmpty(model.getJob_benefits())){
                ArrayList<WelfareBean> welfareBeans = new ArrayList<>();
                // Benefit codes and names are paired by index. Example: codes "2,7" with two names
                // make two selected beans with values 2 and 7. onWelfareSelected then builds the
                // chips and job_benefits as for a manual pick.
                String[] ss = model.getJob_benefits().split(",");
                if(model.getJob_benefits_name() != null && model.getJob_benefits_name().size() > 0){
                    for(int i = 0; i < model.getJob_benefits_name().size(); i++){
                        WelfareBean welfareBean = new WelfareBean();
                        welfareBean.setName(model.getJob_benefits_name().get(i));
                        welfareBean.setValue(Integer.parseInt(ss[i]));
                        welfareBean.setSelected(true);
                        welfareBeans.add(welfareBean);
                    }
                }

                onWelfareSelected(welfareBeans);

            }

            tv_deadline.setText(model.getStop_time());

            // stop_time goes into map only when the model has one; otherwise map keeps the default
            // from initView.
            if(!TextUtils.isEmpty(model.getStop_time())){
                map.put("stop_time", model.getStop_time());
            }

            // Restores the structured salary the same way onSalaryNewSelected does, so the salary
            // row reopens its selector with these values.
            String currencyTypeName = CacheMemory.getInstance().getCurrencyType().get(String.valueOf(model.getCurrency_type()));
            map.put("currency_type",model.getCurrency_type());
            map.put("salary_type",model.getSalary_type());
            if(model.getSalary_type() == 1){
                mSalaryTv.setText(String.format("%s%s", model.getSalary_fixed(), currencyTypeName));
                map.put("salary_fixed", model.getSalary_fixed());
            }else if(model.getSalary_type() == 2){
                mSalaryTv.setText(String.format("%s-%s%s", model.getSalary_begin_amount(), model.getSalary_end_amount(), currencyTypeName));
                map.put("salary_begin_amount", model.getSalary_begin_amount());
                map.put("salary_end_amount", model.getSalary_end_amount());
            }else if(model.getSalary_type() == 3){
                mSalaryTv.setText((CharSequence) CacheMemory.getInstance().getSalaryType().get(String.valueOf(model.getSalary_type())));
            }
        }
        // Images are restored for both forms.
        setImg();


    }


    /**
     * 设置图片
     */

    private void setImg() {
        // Replaces the add tile with the model's images as type 1 entries, which sub() sends
        // without uploading. isVisibility then adds the tile back if there is room. An empty image
        // list leaves the lone tile in place.
        if(model.getImg_list().size()>0){
            this.list.remove(this.list.size() - 1);
            for (int i=0;i<model.getImg_list().size();i++){
                this.list.add(new PhotoInfo(null,0,model.getImg_list().get(i).getImg(),model.getImg_list().get(i).getImg_path(),1));
            }
            isVisibility();
        }
    }
}
