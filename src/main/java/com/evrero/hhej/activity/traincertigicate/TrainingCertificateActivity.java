/*
 * Builds a tabbed screen for training sign-up, schools and, when allowed, certificate handling,
 * under a search bar that rotates cached hot search terms, plus a draggable customer-service
 * button. created() wires the views and loads the hot terms from ACache. It then resolves the type
 * names from either a "params" JSON extra or separate extras and finally calls initView().
 * initView() builds the fragment list and the pager and selects the tab given by the "item" extra.
 * onResume and onPause start and stop the rotating text only when hot terms were loaded.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.fragment.CertificateFragment;
import com.evrero.hhej.fragment.SchoolFragment;
import com.evrero.hhej.fragment.TrainFragment;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.view.PagerSlidingTabStrip;
import com.evrero.hhej.widget.DragLineLayout;
import com.evrero.hhej.widget.VerticalTextview;

import java.util.ArrayList;

import org.json.JSONObject;

public class TrainingCertificateActivity extends StatusBarActivity{
    private ImageView back;
    private ImageView kefu_button;
    private DragLineLayout kefudrag_layout;
    private ImageView close_kefu;
    private String main_type_ename;
    private String sub_type_ename;
    private String item_ename;
    private PagerSlidingTabStrip pagerTitle;
    private ViewPager mViewPager;
    /**
     * Pager pages in tab order; position i here also indexes tabTitles, so the add order in
     * initView must match the title order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Always three titles, while the pager may hold only two pages; getCount uses
     * fragments.size(), so a missing third page just leaves its title unused.
     */
    public static final String[] tabTitles = new String[]{"在线报名", "全部院校", "证书办理"};

    private FrameLayout mSearchLayout;
    private VerticalTextview mSearchText;
    private TextView search_btn;
    /**
     * Filled once in created(); its size decides whether the rotating text is configured and
     * whether auto-scroll is started in onResume and stopped in onPause.
     */
    private ArrayList<String> trainSearchHotList = new ArrayList<>();

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_train_certinficate_new);
        back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSearchLayout = findViewById(R.id.lnl_search);
        mSearchText = findViewById(R.id.search_text);
        search_btn = findViewById(R.id.search_btn);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the trimmed term currently shown in the rotating text as the search key, or
                // "" when that text is blank.
                String key = "";
                if(!TextUtils.isEmpty(mSearchText.getText().toString().trim())){
                    key = mSearchText.getText().toString().trim();
                }
                TrainSearchActivity.actionStart(TrainingCertificateActivity.this,key,"","");
            }
        });
        // Clearing first keeps the list an exact copy of the cached array.
        trainSearchHotList.clear();
        // The cached object must be a fastjson JSONArray for this cast to succeed; each element is
        // then stored through toString(), so non-string entries keep their string form.
        JSONArray trainSearchHotJson = (JSONArray)ACache.get(MyApplication.getContext()).getAsObject("trainSearchHotData");
        if(trainSearchHotJson!=null){
            for(int i=0;i<trainSearchHotJson.size();i++){
                trainSearchHotList.add(trainSearchHotJson.get(i).toString());
            }
        }
        // Rotation is only set up when at least one term exists; each term is held for 4000 and
        // animated for 300 in the widget's own timing units.
        if(trainSearchHotList.size()>0){
            mSearchText.setTextList(trainSearchHotList);
            mSearchText.setTextStillTime(4000);
            mSearchText.setAnimTime(300);
        }

        // Tapping the bar and tapping a rotating item open the same page, the URL stored under
        // "train-search-page" shown with notitle "1"; the tapped item's position is not passed on.
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TrainingCertificateActivity.this, ToolsDescActivityNew.class).putExtra("notitle","1")
                        .putExtra("url",AndroidUtils.getStringByKey(TrainingCertificateActivity.this, "train-search-page")));
            }
        });

        mSearchText.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(TrainingCertificateActivity.this, ToolsDescActivityNew.class).putExtra("notitle","1")
                        .putExtra("url",AndroidUtils.getStringByKey(TrainingCertificateActivity.this, "train-search-page")));
            }
        });

        kefu_button = (ImageView) findViewById(R.id.kefu_button);
        JSONObject wxcsjo = ACache.get(this).getAsJSONObject("wxCSData");
        // The avatar is loaded only when cached wxCSData has a non-empty special_avatar_uri;
        // otherwise kefu_button keeps whatever visibility the layout gives it.
        if (wxcsjo != null && !TextUtils.isEmpty(wxcsjo.optString("special_avatar_uri"))) {
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this).load(wxcsjo.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
        }
        kefudrag_layout = (DragLineLayout) findViewById(R.id.kefudrag_layout);
        kefudrag_layout.setVisibility(View.VISIBLE);
        kefudrag_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Maps the current tab to a navigation id: 0 gives nav_010, 1 gives nav_021, 2
                // gives nav_011, and any other index leaves "". mViewPager is set in initView(),
                // which runs at the end of created() before any click can arrive.
                String nav_id="";
                if(mViewPager.getCurrentItem()==0){
                    nav_id = "nav_010";
                }else if(mViewPager.getCurrentItem()==1){
                    nav_id="nav_021";
                }else if(mViewPager.getCurrentItem()==2){
                    nav_id="nav_011";
                }
                GotoYZFUtil.genneralgoto(getBaseContext(), nav_id, "");
                Track.trackActionEvent(TrainingCertificateActivity.this, "homepage_lxkf_click");
                Track.trackActionEventUV(TrainingCertificateActivity.this, "homepage_lxkf_clickUV");
            }
        });
        close_kefu = (ImageView) findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hiding lasts only for this activity instance; nothing is stored, so the
                        // button shows again the next time the screen opens.
                        kefudrag_layout.setVisibility(View.GONE);
                    }
                });
        // A non-empty "params" JSON takes precedence over the separate extras. With
        // main_type_ename as an extra, sub_type_ename and item_ename come along with it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("params"))) {
            // Each value replaces its field only when non-empty, so keys absent from the JSON
            // leave the field null.
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(getIntent().getStringExtra("params"));
            if(!TextUtils.isEmpty(jsonObject.getString("main_type_ename"))){
                main_type_ename = jsonObject.getString("main_type_ename");
            }
            if(!TextUtils.isEmpty(jsonObject.getString("sub_type_ename"))){
                sub_type_ename = jsonObject.getString("sub_type_ename");
            }
            if(!TextUtils.isEmpty(jsonObject.getString("item_ename"))){
                item_ename = jsonObject.getString("item_ename");
            }
        } else if(!TextUtils.isEmpty(getIntent().getStringExtra("main_type_ename"))){
            main_type_ename = getIntent().getStringExtra("main_type_ename");
            sub_type_ename = getIntent().getStringExtra("sub_type_ename");
            item_ename = getIntent().getStringExtra("item_ename");
        }else if(!TextUtils.isEmpty(getIntent().getStringExtra("sub_type_ename"))){
            sub_type_ename = getIntent().getStringExtra("sub_type_ename");
        }else if(!TextUtils.isEmpty(getIntent().getStringExtra("item_ename"))){
            item_ename = getIntent().getStringExtra("item_ename");
        }
        // Must come after the type names are resolved, because initView passes them to
        // TrainFragment.newInstance.
        initView();
    }

    @Override
    protected boolean isShowFloatCs() {
        return true;
    }

    private void initView() {
        pagerTitle = (PagerSlidingTabStrip) findViewById(R.id.topic_viewpager_title);
        mViewPager = (ViewPager) this.findViewById(R.id.viewpager);
        if (!TextUtils.isEmpty(main_type_ename)) {
            fragments.add(TrainFragment.newInstance(main_type_ename,sub_type_ename,item_ename));
        } else {
            fragments.add(new TrainFragment());
        }
        fragments.add(SchoolFragment.newInstance());
        // The certificate tab is added only when canShowCustomRegular() is false, giving three
        // pages; otherwise the pager has two.
        if(!AppUtils.canShowCustomRegular()){
            fragments.add(new CertificateFragment());
        }
        // Returns the prebuilt instances held in fragments instead of creating new ones on each
        // getItem call.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // Bound after setAdapter, so the pager already holds its pages when the strip is attached.
        pagerTitle.setViewPager(mViewPager);
        // The "item" extra defaults to 0; for example, item=2 opens the certificate tab when it
        // exists, and ViewPager clamps an index past the last page to the last page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("item", 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (trainSearchHotList.size() > 0) {
            mSearchText.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(trainSearchHotList.size() > 0){
            mSearchText.stopAutoScroll();
        }
    }
}
