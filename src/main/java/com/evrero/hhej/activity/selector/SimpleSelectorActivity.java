/*
 * Shows a single-choice list of base data picked by the "requestCode" extra and returns the tapped
 * item to the caller. initView gets the source list from the CacheMemory singleton and sets a
 * title. It then binds that same list to the ListView and to the click listener, so a row position
 * always indexes the list field. A tap writes the item's id and select_name into the launching
 * intent and finishes with result code 2. A missing or unknown request code shows an empty list
 * titled 请选择.
 */
package com.evrero.hhej.activity.selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.adapter.MyAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.model.basicdata.BaseDataChildModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选择器: shows the list named by the "requestCode" extra (one of SelectedActivity's REQUEST_*
 * codes) and returns the tapped item as "code" and "name".
 */
public class SimpleSelectorActivity extends SelectedActivity {

    private ListView lv_selector;
    /**
     * Set once in initView and shared by the adapter and the click listener. It is never null
     * after initView, because the default case supplies an empty list.
     */
    private List<BaseDataChildModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up lv_selector in it.
        setContentView(R.layout.activity_simple_selector);
        initView();
    }

    private void initView() {
        lv_selector = (ListView) findViewById(R.id.lv_selector);
        CacheMemory cacheInfo = CacheMemory.getInstance();

        // Gives -1 when the extra is absent, which matches no case and falls to the default. Each
        // case ends with a List<BaseDataChildModel>, whatever shape the cache holds it in: a cache
        // info's own list, a data model's list, a value converted by toList, or a list returned
        // directly.
        switch (getIntent().getIntExtra("requestCode", -1)) {
            case REQUEST_CODE_CERT_LEVEL:
                list = cacheInfo.getCertificateLevelCacheInfo().getList();
                initTitle("选择证书等级");
                break;
            // Uses the same title as the case above, but reads getCertLevel through toList instead
            // of the certificate level cache info.
            case REQUEST_CODE_NEW_CERT_LEVEL:
                list = cacheInfo.toList(cacheInfo.getCertLevel());
                initTitle("选择证书等级");
                break;
            case REQUEST_CODE_EDUCATION:
                list = cacheInfo.getEducationCacheInfo().getList();
                initTitle("选择学历");
                break;
            case REQUEST_CODE_SALARY:
                list = cacheInfo.getSalaryCacheInfo().getList();
                initTitle("选择薪资");
                break;
            case REQUEST_CODE_SHIP_AGE:
                list = cacheInfo.getShipAgeCacheInfo().getList();
                initTitle("选择船龄");
                break;
            case REQUEST_CODE_SHIP_ROUTE:
                list = cacheInfo.getShipRouteCacheInfo().getDataModel().getList();
                initTitle("选择航区");
                break;
            case REQUEST_CODE_SHIP_TONNAGE:
                list = cacheInfo.getShipTonnageCacheInfo().getDataModel().getList();
                initTitle("选择吨位");
                break;
            case REQUEST_CODE_SHIP_TYPE:
                list = cacheInfo.getShipTypeCacheInfo().getDataModel().getList();
                initTitle("选择船舶类型");
                break;
            case REQUEST_CODE_WORK_EXP:
                list = cacheInfo.getWorkExperienceCacheInfo().getList();
                initTitle("选择工作经验");
                break;
            case REQUEST_CODE_CERT_TYPE:
                list = cacheInfo.getCertificateTypeCacheInfo().getDataModel().getList();
                initTitle("选择证书类型");
                break;
            case REQUEST_CODE_CERT_STATUS:
                list = cacheInfo.getCertificateStatusCacheInfo().getDataModel().getList();
                initTitle("选择证书状态");
                break;
            case REQUEST_CODE_CERT_ZONE:
                // Titled 航区 like REQUEST_CODE_SHIP_ROUTE, but reads getCertShipRoute through
                // toList instead of the ship route cache.
                list = cacheInfo.toList(cacheInfo.getCertShipRoute());
                initTitle("选择航区");
                break;
            case REQUEST_CODE_CERT_POSTION:
                list = cacheInfo.toList(cacheInfo.getCertPosition());
                initTitle("选择职务");
                break;
            case REQUEST_CODE_ENGLISH_LEVE:
                list = cacheInfo.getEnglishLevel();
                initTitle("选择英语水平");
                break;
            case REQUEST_CODE_HEIGHT:
                list = cacheInfo.getHeight();
                initTitle("选择身高");
                break;
            case REQUEST_CODE_WEIGHT:
                list = cacheInfo.getWeight();
                initTitle("选择体重");
                break;
            case REQUEST_CODE_BLOOD_TYPE:
                list = cacheInfo.getBloodType();
                initTitle("选择血型");
                break;
            case REQUEST_CODE_SHOE_SIZE:
                list = cacheInfo.getShoeSize();
                initTitle("选择鞋码");
                break;
            case REQUEST_CURRENCY_TYPE:
                list = cacheInfo.toList(cacheInfo.getCurrencyType());
                initTitle("选择币种");
                break;
            case REQUEST_FIND_BOAT_TYPE:
                list = cacheInfo.toList(cacheInfo.getFindBoatType());
                initTitle("选择船舶类型");
                break;
            case REQUEST_CV_STATUS_TYPE:
                list = cacheInfo.toList(cacheInfo.getCvStatusType());
                initTitle("选择简历权限");
                break;
            default:
                // An empty list keeps the adapter and click handler free of null checks; with no
                // rows there is nothing to tap.
                list = new ArrayList<BaseDataChildModel>();
                initTitle("请选择");
                break;
        }

        lv_selector.setAdapter(new MyAdapter<BaseDataChildModel>(SimpleSelectorActivity.this, list, R.layout.item_simple_text) {

            @Override
            protected Object findItemView(View convertView) {
                // The TextView itself serves as the row's holder, so setView below casts vh
                // straight back to TextView and shows select_name.
                return convertView.findViewById(R.id.tv_text);
            }

            @Override
            protected void setView(int position, Object vh, List<BaseDataChildModel> L) {
                ((TextView) vh).setText(L.get(position).getSelect_name());
            }
        });

        lv_selector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getIntent() returns the intent that started this screen, so the result carries
                // its original extras, including requestCode, alongside the new ones.
                Intent i = getIntent();
                // Both values come from the list the adapter shows, so position maps to the tapped
                // row.
                i.putExtra("code", list.get(position).getId());
                i.putExtra("name", list.get(position).getSelect_name());
                // Result code 2 is the same for every request type; the requestCode extra kept in
                // the intent is what differs.
                setResult(2, i);
                finish();
            }
        });
    }
}
