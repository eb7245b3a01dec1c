/*
 * Shows four certificate image slots, fills them from the licence list passed in the launching
 * Intent, uploads a newly chosen photo for a slot, and submits the collected licence values to the
 * server. initView reads the Intent data and seeds params with each licence's existing value. A
 * tap records the slot in mIndex and opens the photo selector, and onImagesSelected uploads the
 * picked image and overwrites that slot's key in params. doSubmit posts the whole params map, so
 * untouched slots resend their preloaded values.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.PhontoActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClient;
import com.evrero.hhej.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorpCertificationActivityNew extends PhontoActivity {
    private TitleView title;
    /**
     * Request body for doSubmit, keyed by business, labor_dispatch, crew_service and
     * human_resources; filled both from the preloaded licences and from uploads, with a later
     * upload replacing a preloaded value under the same key.
     */
    private Map<String, Object> params = new HashMap<>();
    private ImageView mAddImage1, mAddImage2, mAddImage3, mAddImage4;

    /**
     * 1、营业执照
     * 2、劳务派遣证
     * 3、船员外派证
     * 4、人力资源证
     */
    private int mIndex;
    /**
     * Licence entries passed in by the caller under the "license" extra; it is null when the extra
     * is absent, which initView checks before reading it.
     */
    private ArrayList<Map<String, Object>> mLincesens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corp_certification_new);
        initTitle();
        initView();
    }

    private void initTitle() {
        title = findViewById(R.id.tilte);
        title.setTitleText("上传营业执照");
        // Unchecked cast: the extra must be an ArrayList of maps or this line throws; the entries
        // are only read later in initView.
        mLincesens = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("license");
    }

    private void initView() {
        mAddImage1 = findViewById(R.id.add_image1);
        mAddImage2 = findViewById(R.id.add_image2);
        mAddImage3 = findViewById(R.id.add_image3);
        mAddImage4 = findViewById(R.id.add_image4);

        // Each of the four listeners stores its slot number before opening the selector;
        // onImagesSelected reads mIndex to decide which key and image to update.
        mAddImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIndex = 1;
                showPhotoSelector(false, false, false, 1);
            }
        });
        mAddImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIndex = 2;
                showPhotoSelector(false, false, false, 1);
            }
        });
        mAddImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIndex = 3;
                showPhotoSelector(false, false, false, 1);
            }
        });
        mAddImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIndex = 4;
                showPhotoSelector(false, false, false, 1);
            }
        });
        // Prefills each slot from an existing licence, for example {type_ename: "business", list:
        // [{val: "a", url: "u"}]} puts "a" under business and loads "u" into mAddImage1, so
        // submitting without a new photo still passes the business check.
        if (mLincesens != null && mLincesens.size() > 0) {
            for (int i = 0; i < mLincesens.size(); i++) {
                Map<String, Object> item = mLincesens.get(i);
                // Only the first element of each licence's list is used; entries with a missing or
                // empty list are skipped and leave their slot unset.
                List<Map<String, String>> list = (List<Map<String, String>>) item.get("list");
                if (list == null || list.size() == 0) {
                    continue;
                }
                // String.valueOf turns a missing type_ename into "null", which matches no case, so
                // that entry is ignored.
                String code = String.valueOf(item.get("type_ename"));
                switch (code) {
                    // Slot order differs from the case order here: crew_service fills image 3,
                    // labor_dispatch 2, human_resources 4, business 1, matching the numbering used
                    // by the click listeners.
                    case "crew_service":
                        //船员外派证
                        params.put("crew_service", list.get(0).get("val"));
                        Glide.with(this)
                                .load(list.get(0).get("url"))
                                .into(mAddImage3);
                        break;
                    case "labor_dispatch":
                        //劳务派遣证
                        params.put("labor_dispatch", list.get(0).get("val"));
                        Glide.with(this)
                                .load(list.get(0).get("url"))
                                .into(mAddImage2);
                        break;
                    case "human_resources":
                        //人力资源证
                        params.put("human_resources", list.get(0).get("val"));
                        Glide.with(this)
                                .load(list.get(0).get("url"))
                                .into(mAddImage4);
                        break;
                    case "business":
                        //营业执照
                        params.put("business", list.get(0).get("val"));
                        Glide.with(this)
                                .load(list.get(0).get("url"))
                                .into(mAddImage1);
                        break;
                }
            }
        }
    }

    @Override
    public void onImagesSelected(final List<String> photos) {
        // Only the first selected photo is uploaded; a null or empty selection does nothing.
        if (photos != null && photos.size() != 0) {
            final String path = photos.get(0);
            // Copies mIndex now because the upload callback runs later, after another tap may have
            // changed mIndex.
            final int index = mIndex;
            new UploadImgRetrofitHttpClient() {
                @Override
                protected void onUploadSuccess(String data, String url) {
                    // The slot is taken when the upload starts, so tapping another slot while an
                    // upload is pending keeps this result under its own slot's key.
                    switch (index) {
                        case 1:
                            //营业执照
                            params.put("business", data);
                            setImageView(mAddImage1, path);
                            break;
                        case 2:
                            //劳务派遣证
                            params.put("labor_dispatch", data);
                            setImageView(mAddImage2, path);
                            break;
                        case 3:
                            //船员外派证
                            params.put("crew_service", data);
                            setImageView(mAddImage3, path);
                            break;
                        case 4:
                            //人力资源证
                            params.put("human_resources", data);
                            setImageView(mAddImage4, path);
                            break;
                    }
                }
            }.upload(path);
        }
    }

    public void doSubmit(View v) {
        // The business key is the only required one; it can come from either the preloaded
        // licences or an upload to slot 1.
        if (!params.containsKey("business")) {
            showToast("请添加营业执照");
            return;
        }
        // Takes a View so it can serve as a click handler; on success it opens
        // CorpRegisterCompleteActivity without finishing this screen.
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                super.onRequestSuccess(data);
                startActivity(new Intent(CorpCertificationActivityNew.this, CorpRegisterCompleteActivity.class));
            }
        }.post("v1/member/company/license/v2", params, true);
    }
}
