/*
 * Adapter for a home-page feed list that mixes fixed header rows with a two-column stream of news
 * cards. When istuijian is true, adapter positions 0, 1 and 2 become a banner carousel, a nested
 * list of training courses and, only if hasjob is set, a nested list of jobs; every other position
 * is a news card bound from newlist at the same index. getItemViewType picks the type from the
 * position, onCreateViewHolder maps that type to a layout, and onBindViewHolder dispatches on the
 * holder class. Clicks either go to outside listeners, start activities, switch the MainActivity
 * pager, or fire tracking points.
 */
package com.evrero.hhej.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.activity.traincertigicate.TrainingCertificateActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.fragment.HomeFragmentNew1;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.BannerModel;
import com.evrero.hhej.model.HomeJobModel;
import com.evrero.hhej.model.NewInfoBean;
import com.evrero.hhej.model.TrainModel;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.ScreenUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getItemCount is newlist.size(), so in recommended mode newlist must also hold entries at indexes
 * 0 to 2; those entries are never read, because those positions get the banner, train or job
 * holder instead of HomeViewHolder.
 */
public class StaggeredGrid1Adater extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Feed entries, indexed directly by adapter position; the list passed in is kept, not copied,
     * so the caller's later changes show after a notify call.
     */
    private List<NewInfoBean> newlist=new ArrayList<>();
    private Context mContext;
    /**
     * When false, every position is inflated as a plain news card, even though getItemViewType
     * still returns 0 to 3.
     */
    private boolean istuijian = true;

    /**
     * Banner entries; initBanner builds the carousel image list and the click routing from this
     * list.
     */
    private List<BannerModel> data1 = new ArrayList<>();
    /**
     * Courses handed to the nested TrainAdapterNew3 in the position-1 row; its click handler reads
     * from this list by the nested position.
     */
    private List<TrainModel> tringdata = new ArrayList<>();
    /**
     * Jobs handed to the nested JobAdapterNew2 in the position-2 row; only used when hasjob is
     * true.
     */
    private List<HomeJobModel> tempdata;
    /**
     * Decides whether view type 2 gets the job row or falls through to a news card.
     */
    private boolean hasjob;
    /**
     * Shown as-is in the train row header.
     */
    private String train_all_num;//开课最多数
    /**
     * Shown as-is in the job row header.
     */
    private String job_all_num;//最多职位数

    /**
     * Only stores the arguments; all lists are kept by reference and none is checked for null, so
     * getItemCount fails if newlist is null.
     */
    public StaggeredGrid1Adater(Context mContext, List<NewInfoBean> newlist, boolean istuijian, List<BannerModel> data1, List<TrainModel> tringdata, List<HomeJobModel> tempdata,boolean hasjob,
                                String train_all_num,
                                String job_all_num) {
        this.mContext = mContext;
        this.newlist = newlist;
        this.istuijian = istuijian;
        this.data1 = data1;
        this.tringdata = tringdata;
        this.tempdata = tempdata;
        this.hasjob = hasjob;
        this.train_all_num = train_all_num;
        this.job_all_num = job_all_num;
    }

    /**
     * Set from outside; it only gets wired to a news card when set before that card is bound.
     */
    private OnItemClickListener mOnItemClickListener;//声明自定义的接口

    /**
     * Receives clicks on a news card's bottom subtitle strip, with the card's adapter position.
     */
    private OnSubtitleClickListener onSubtitleClickListener;
    //定义方法并传给外面的使用者
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public void setOnSubtitleClickListener(OnSubtitleClickListener subtitleClickListener) {
        this.onSubtitleClickListener = subtitleClickListener;
    }
    /**
     * Maps the type from getItemViewType to a layout: with istuijian and hasjob, 0 is banner, 1 is
     * train list, 2 is job list and 3 is news; without hasjob type 2 also becomes a news card;
     * without istuijian all types become news cards.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(istuijian){
            // With hasjob, position 2 is the job block, so news cards start at index 3 of newlist.
            if(hasjob){
                if (viewType == 0) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_item, null);
                    return new HomeBannerViewHolder(view, this);
                }else if (viewType == 1) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_train_item, null);
                    return new HomeTrainViewHolder(view, this);
                }else if (viewType == 2) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_job_item, null);
                    return new HomeJobViewHolder(view, this);
                }  else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, null);
                    return new HomeViewHolder(view, this);
                }
            }else{
                // Without hasjob, types 2 and 3 both land on the news layout, so news cards start
                // at index 2.
                if (viewType == 0) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_item, null);
                    return new HomeBannerViewHolder(view, this);
                }else if (viewType == 1) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_train_item, null);
                    return new HomeTrainViewHolder(view, this);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, null);
                    return new HomeViewHolder(view, this);
                }
            }

        }else{
            // In this mode the header rows never appear, so every entry in newlist is shown as a
            // card.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, null);
            return new HomeViewHolder(view, this);
        }

    }

    /**
     * Dispatches on the holder class rather than the view type, so the non-recommended mode, where
     * every holder is HomeViewHolder, always takes the news-card branch.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The banner is rebuilt fully every time this row is bound, including its adapter and
        // click listener.
        if (holder instanceof HomeBannerViewHolder){
            initBanner((HomeBannerViewHolder) holder);
        }else if (holder instanceof HomeTrainViewHolder){
            HomeTrainViewHolder trainvh=(HomeTrainViewHolder)holder;
            // Listeners and nested adapters in this branch are created again on each bind,
            // replacing any set before.
            trainvh.train_num.setText(train_all_num);
            trainvh.train_layout_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)mContext).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                        @Override
                        public void gotoFragment(ViewPager2 mViewPager, ArrayList<Fragment> fragmentArrayList) {
                            // CLEAR_TOP clears any activities above an existing instance of the
                            // training screen; item 0 is passed as its selected entry.
                            mContext.startActivity(new Intent(mContext,
                                            TrainingCertificateActivity.class)
                                    .putExtra("item", 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            //埋点
                            HttpUtils.putPoint("tj_index_infoflow_trainlist_goto_click","首页-信息流-最受欢迎的船员培训去看看-点击","nav_001",HomeFragmentNew1.action_rand_id,"hyej_click","");
                        }
                    });
                    ((MainActivity)mContext).skipToFragment();
                }
            });
            // The nested course list scrolls vertically inside this feed row.
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);//设置方向
            trainvh.train_list.setLayoutManager(gridLayoutManager);
            // A new adapter per bind, built over the shared tringdata list, so the nested
            // positions match indexes in tringdata.
            TrainAdapterNew3 test3Adapter = new TrainAdapterNew3(mContext, R.layout.item_train_new1, tringdata);
            test3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Map<String,Object> params = new HashMap<>();
                    params.put("trainId",tringdata.get(position).getId());
                    // Passed on so the detail screen can tag its own tracking, in the form event
                    // key, then "||", then the course id.
                    String h5position = "tj_index_infoflow_trainlist_train_click"+"||"+tringdata.get(position).getId();
                    mContext.startActivity(new Intent(mContext, DetailsActivity.class)
                            .putExtra("type", 0).putExtra("school", tringdata.get(position).getSchool_name()).putExtra("date", tringdata.get(position).getStart_time())
                            .putExtra("h5Ver", tringdata.get(position).getH5Ver()).putExtra("h5position", h5position)
                            .putExtra("id", tringdata.get(position).getId()));
                    //埋点
                    Map map = new HashMap<>();
                    map.put("trainId",tringdata.get(position).getId());
                    String contJson = JSON.toJSONString(map);
                    // Records the click with the course id packed as a JSON string in the last
                    // argument.
                    HttpUtils.putPoint("tj_index_infoflow_trainlist_train_click","首页-信息流-最受欢迎的船员培训-点击","nav_001",HomeFragmentNew1.action_rand_id,"hyej_click",contJson);
                }
            });
            trainvh.train_list.setAdapter(test3Adapter);
        }else if (holder instanceof HomeJobViewHolder){
            HomeJobViewHolder jobvh=(HomeJobViewHolder)holder;
            // Same pattern as the train row: the header count, a jump to the main pager, then a
            // nested list.
            jobvh.job_num.setText(job_all_num);
            jobvh.job_layout_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)mContext).setFragmentSkipInterface(new MainActivity.FragmentSkipInterface() {
                        @Override
                        public void gotoFragment(ViewPager2 mViewPager, ArrayList<Fragment> fragmentArrayList) {
                            // Unlike the train row, this only switches the main pager to page 1
                            // instead of starting a new activity.
                            mViewPager.setCurrentItem(1);
                            //埋点
                            HttpUtils.putPoint("tj_index_infoflow_joblist_goto_click","首页-信息流-最受欢迎的职位去看看-点击","nav_001",HomeFragmentNew1.action_rand_id,"hyej_click","");
                        }
                    });
                    ((MainActivity)mContext).skipToFragment();
                }
            });
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);//设置方向
            jobvh.job_list.setLayoutManager(gridLayoutManager);
            // New adapter over tempdata on every bind; the nested position indexes tempdata
            // directly.
            JobAdapterNew2 test3Adapter = new JobAdapterNew2(mContext, R.layout.item_home_job_new, tempdata);
            test3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same tagging form as the course click: event key, "||", then the job id.
                    String h5position = "tj_index_infoflow_joblist_job_click"+"||"+tempdata.get(position).getId();
                    // The detail page is a web view whose URL comes from the string resource keyed
                    // "job_detail"; the id is sent as a String, the uid and flags as other extras.
                    mContext.startActivity(new Intent(mContext, AppToWebActivity.class).putExtra("uid", tempdata.get(position).getUid())
                            .putExtra("url", AndroidUtils.getStringByKey(mContext, "job_detail")).putExtra("from", 1).putExtra("id", tempdata.get(position).getId() + "")
                            .putExtra("show_firm_dialog", 1).putExtra("h5position", h5position));
                    //埋点
                    Map map = new HashMap<>();
                    map.put("id",tempdata.get(position).getId());
                    String contJson = JSON.toJSONString(map);
                    HttpUtils.putPoint("tj_index_infoflow_joblist_job_click","首页-信息流-最受欢迎的职位-点击","nav_001",HomeFragmentNew1.action_rand_id,"hyej_click",contJson);
                }
            });
            jobvh.job_list.setAdapter(test3Adapter);
        }else if (holder instanceof HomeViewHolder){
            // News card branch: sizes the cover to half the usable width, then fills text, tags
            // and price or time rows from newlist at this position.
            HomeViewHolder homevh=(HomeViewHolder)holder;
            // 设置图片固定宽高
            FrameLayout.LayoutParams new_img_params = (FrameLayout.LayoutParams) homevh.new_img.getLayoutParams();
            // Three 16dp gaps are taken from the screen width: left edge, middle gutter and right
            // edge.
            int leftmargin=AndroidUtils.dip2px(mContext,16);//左右间隙
            // For example, a 1080 px screen where 16dp comes to 48 px gives 1080 - 144 = 936 px of
            // usable width.
            float shouw = ScreenUtils.widthPixels(mContext)-leftmargin*3;//减去三个间隙
            // Continuing the example, 936 / 2 gives a card width of 468 px.
            int itemwidth=(int)(shouw/2);//等分后的宽度
            new_img_params.width = itemwidth;
            float imgisize=itemwidth+0.0f;
            // The scale that fits the source image's width to the card; a 600 px wide source gives
            // 468 / 600 = 0.78.
            float bannerWidthModel= imgisize/newlist.get(position).getWidth();
            // Keeps the source aspect ratio: an 800 px tall source becomes (int)(800 * 0.78) = 624
            // px, so cards in the two columns get different heights.
            new_img_params.height = (int) (newlist.get(position).getHeight() * bannerWidthModel);
            // override makes Glide decode at the computed card size instead of the view's measured
            // size.
            RequestBuilder<Drawable> glide = Glide.
                    with(mContext).
                    load(newlist.get(position).getCover_img_url())
                    .override(new_img_params.width, new_img_params.height);
            glide.into(homevh.new_img);
            // Each text field is only set when its value is non-empty; otherwise the view keeps
            // whatever a reused holder showed before.
            if(!TextUtils.isEmpty(newlist.get(position).getInformation_title())){
                homevh.title_tx.setText(newlist.get(position).getInformation_title());
            }
            if(!TextUtils.isEmpty(newlist.get(position).getUpdated_at())){
                homevh.time_tx.setText(newlist.get(position).getCreated_at());
            }
            if(!TextUtils.isEmpty(newlist.get(position).getViews())){
                homevh.yuedu_num.setText(newlist.get(position).getViews());
            }
            // Type "2" shows the play overlay; an empty type leaves the overlay in its previous
            // state.
            if(!TextUtils.isEmpty(newlist.get(position).getInformation_type())){
                if("2".equals(newlist.get(position).getInformation_type())){
                    homevh.ispaly_img.setVisibility(View.VISIBLE);
                }else{
                    homevh.ispaly_img.setVisibility(View.GONE);
                }
            }
            // With no listener set, earlier click listeners on a reused holder stay attached.
            if (mOnItemClickListener != null) {
                homevh.news_itemlayout.setOnClickListener((new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the bound position captured at bind time, not looked up
                        // again when clicked.
                        mOnItemClickListener.onItemClick(v,position);
                    }
                }));
            }
            // Entries with train details show quota, price and school in place of the time row;
            // the two sets are switched on and off together, so a reused holder never shows both.
            if(newlist.get(position).getTrain_detail()!=null){
                //划线价
                homevh.timelayout.setVisibility(View.GONE);
                homevh.price_layout.setVisibility(View.VISIBLE);
                homevh.full_tv.setVisibility(View.VISIBLE);
                homevh.school_taglay.setVisibility(View.VISIBLE);
                // Builds the "places left" text from the quota, e.g. quota 5 gives 剩5个名额.
                homevh.full_tv.setText(String.format("剩%s个名额",newlist.get(position).getTrain_detail().getQuota()));
                homevh.price_tv.setText(newlist.get(position).getTrain_detail().getPrice());
                homevh.school_tx.setText(newlist.get(position).getTrain_detail().getSchool());
            }else{
                homevh.school_taglay.setVisibility(View.GONE);
                homevh.price_layout.setVisibility(View.GONE);
                homevh.full_tv.setVisibility(View.GONE);
                homevh.timelayout.setVisibility(View.VISIBLE);
            }

            // Only the first subtitle's title is shown; a null or empty subtitle list hides the
            // whole strip.
            if(newlist.get(position).getSubtitle()!=null && newlist.get(position).getSubtitle().size()>0){
                homevh.bottom_layout.setVisibility(View.VISIBLE);
                homevh.information_title.setText(newlist.get(position).getSubtitle().get(0).getInformation_title());
            }else{
                homevh.bottom_layout.setVisibility(View.GONE);
            }
            // Model type "1" hides the tag; any other value shows model_value as its text. A null
            // model type throws here.
            if(!newlist.get(position).getModel_type().equals("1")){
                //显示信息
                homevh.new_tag.setVisibility(View.VISIBLE);
                homevh.new_tag.setText(newlist.get(position).getModel_value());
            }else{
                homevh.new_tag.setVisibility(View.GONE);
            }

            // Top "1" shows the fixed 荐 badge; a null top value throws here.
            if(newlist.get(position).getTop().equals("1")){
                homevh.top_tag.setVisibility(View.VISIBLE);
                homevh.top_tag.setText("荐");
            }else{
                homevh.top_tag.setVisibility(View.GONE);
            }

            // Like the item click, this is attached only when a listener exists and keeps the
            // position from bind time.
            if(onSubtitleClickListener!=null){
                homevh.bottom_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSubtitleClickListener.onItemClick(v,position);
                    }
                });
            }
        }
    }

    /**
     * Counts every entry in newlist, including the slots taken by the header rows in recommended
     * mode.
     */
    @Override
    public int getItemCount() {
        return newlist.size();
    }


    /**
     * Holds the news-card views found in home_item; each field is read by the news branch of
     * onBindViewHolder.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder  {
        TextView title_tx;
        RoundedImageView new_img;//封面
        TextView time_tx;//更新时间
        TextView yuedu_num;//阅读人数
        ImageView ispaly_img;
        LinearLayout news_itemlayout;//整个布局
        TextView full_tv;//满员多少；
        LinearLayout price_layout;//价格布局
        TextView price_tv;//划线价
        LinearLayout school_taglay;//学校标签
        TextView school_tx;//学校名称
        LinearLayout bottom_layout;
        TextView information_title;//底部第一个标题
        TextView new_tag;//新标签
        TextView top_tag;//推荐标签
        LinearLayout timelayout;//时间layout
        private RecyclerView.Adapter adapter;
        Banner banner;
        public HomeViewHolder(View view, RecyclerView.Adapter adapter) {
            super(view);
            title_tx=(TextView)view.findViewById(R.id.title_tx);
            new_img=(RoundedImageView)view.findViewById(R.id.new_img);
            time_tx=(TextView)view.findViewById(R.id.time_tx);
            yuedu_num=(TextView)view.findViewById(R.id.yuedu_num);
            ispaly_img=(ImageView)view.findViewById(R.id.ispaly_img);
            news_itemlayout=(LinearLayout)view.findViewById(R.id.news_itemlayout);
            full_tv=(TextView)view.findViewById(R.id.full_tv);
            price_layout=(LinearLayout)view.findViewById(R.id.price_layout);
            price_tv=(TextView)view.findViewById(R.id.price_tv);
            school_taglay=(LinearLayout)view.findViewById(R.id.school_taglay);
            school_tx=(TextView)view.findViewById(R.id.school_tx);
            bottom_layout=(LinearLayout)view.findViewById(R.id.bottom_layout);
            information_title=(TextView)view.findViewById(R.id.information_title);
            new_tag=(TextView)view.findViewById(R.id.new_tag);
            top_tag=(TextView)view.findViewById(R.id.top_tag);
            timelayout=(LinearLayout)view.findViewById(R.id.timelayout);
            this.adapter = adapter;
            banner = view.findViewById(R.id.home_banner);
        }
    }

    /**
     * Holds the carousel found under home_banner; initBanner sets its size, images and click
     * routing.
     */
    public class HomeBannerViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        private RecyclerView.Adapter adapter;

        public HomeBannerViewHolder(View view, RecyclerView.Adapter adapter) {
            super(view);
            this.adapter = adapter;
            banner = view.findViewById(R.id.home_banner);
        }
    }
    /**
     * Holds the nested course list, the count text and the tappable header that leads to the
     * training screen.
     */
    public class HomeTrainViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView train_list;
        private TextView train_num;
        private LinearLayout train_layout_num;//跳转
        private RecyclerView.Adapter adapter;

        public HomeTrainViewHolder(View view, RecyclerView.Adapter adapter) {
            super(view);
            this.adapter = adapter;
            train_list = view.findViewById(R.id.train_list);
            train_num = view.findViewById(R.id.train_num);
            train_layout_num = view.findViewById(R.id.train_layout_num);
        }
    }
    /**
     * Holds the nested job list, the count text and the tappable header that switches the main
     * pager.
     */
    public class HomeJobViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView job_list;
        private TextView job_num;
        private LinearLayout job_layout_num;//跳转
        private RecyclerView.Adapter adapter;

        public HomeJobViewHolder(View view, RecyclerView.Adapter adapter) {
            super(view);
            this.adapter = adapter;
            job_list = view.findViewById(R.id.job_list);
            job_num = view.findViewById(R.id.job_num);
            job_layout_num = view.findViewById(R.id.job_layout_num);
        }
    }

    /**
     * Sizes the banner to one feed column, turns data1 into image URLs, and routes each click by
     * the banner's go_type.
     */
    private void initBanner(HomeBannerViewHolder holder) {
        // Assumes the banner's parent in home_banner_item is a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams layoutParamsbanner=(LinearLayout.LayoutParams)holder.banner.getLayoutParams();
        int leftmargin=AndroidUtils.dip2px(mContext,16);//左右间隙
        // Same width sum as the news card, so the banner lines up with a single column, e.g. 468
        // px on a 1080 px screen.
        float shouw = ScreenUtils.widthPixels(mContext)-leftmargin*3;//减去三个间隙
        int itemwidth=(int)(shouw/2);//等分后的宽度
        layoutParamsbanner.width = itemwidth;
        ArrayList<String> list=new ArrayList<>();
        // Makes sure only the first banner with a known width sets the height; the others only add
        // their image URL.
        boolean islayout=false;
        for (int i = 0; i < data1.size(); i++) {
            list.add(data1.get(i).getVertical_img());
            // Banners with width 0 are skipped for sizing; if all are 0 the height from the layout
            // file stays.
            if(data1.get(i).getVertical_width()!=0&&!islayout){
                islayout=true;
                float imgisize=itemwidth+0.0f;
                // For example, a 468 px column and a 540 x 960 source give a scale of about 0.867
                // and a height of (int)(960 * 0.867) = 832 px.
                float bannerWidthModel= imgisize/data1.get(i).getVertical_width();

                layoutParamsbanner.height = (int) (data1.get(i).getVertical_height() * bannerWidthModel);

            }

        }

        // The changed params are set back so the new width and height take effect.
        holder.banner.setLayoutParams(layoutParamsbanner);
        // Every page loads at the single size worked out above, whatever each image's own ratio
        // is.
        holder.banner.setAdapter(new BannerImageAdapter<String>(list) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        RequestBuilder<Drawable> glide = Glide.
                                with(mContext).
                                load(data)
                                .override(layoutParamsbanner.width, layoutParamsbanner.height);
                        glide.into(holder.imageView);
                    }
                }).setIndicator(new CircleIndicator(mContext)).setBannerRound(30)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The click position indexes data1 directly, since the carousel list was
                        // built from data1 in the same order.
                        if(data1==null||data1.size()<position){
                            return;
                        }
                        //埋点
                        Map map = new HashMap<>();
                        // Records the banner id and its index as JSON for the tracking point.
                        map.put("bannerId",data1.get(position).getId());
                        map.put("position",position);
                        String contJson= JSON.toJSONString(map);
                        HttpUtils.putPoint("tj_index_banner_click","首页-banner-点击","nav_001",HomeFragmentNew1.action_rand_id,"hyej_click",contJson);
                        // A second, separate tracking path through Track, sending a click event
                        // with the banner id and a UV event.
                        HashMap<String, Object> contMap = new HashMap<>();
                        contMap.put("bannerId",data1.get(position).getId());
                        Track.trackActionEventObject(mContext, "homepage_banner_click", contMap);
                        Track.trackActionEventUV(mContext, "homepage_banner_clickUV");
                        // go_type picks the action: "6" gets a login URL from the server, "1" goes
                        // to a native screen, "2" opens an in-app page, "3" opens the system
                        // browser and "4" opens a mini program. Any other value only does the
                        // tracking above, and a null go_type throws.
                        if (data1.get(position).getGo_type().equals("6")) {
                            // An empty URL in type "6" means no request and no navigation.
                            if (!TextUtils.isEmpty(data1.get(position).getUrl())) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("redirect_uri", data1.get(position).getUrl());
                                // The login URL comes back under data.login_url; an empty value
                                // means nothing opens.
                                BaseRetrofitHttpClient loginRetrofitHttpClient = new BaseRetrofitHttpClient() {
                                    @Override
                                    protected void onRequestSuccess(JSONObject data) {
                                        super.onRequestSuccess(data);
                                        if (!TextUtils.isEmpty(data.getJSONObject("data").getString("login_url"))) {
                                            mContext.startActivity(new Intent(mContext, ToolsDescActivity.class)
                                                    .putExtra("url", formatBannerUrl(data.getJSONObject("data").getString("login_url")))
                                                    .putExtra("iszb", true));
                                        }
                                    }
                                };
                                // The banner URL is sent as redirect_uri, so the returned login
                                // URL can lead back to it.
                                loginRetrofitHttpClient.post("v1/xet/login/url", params, true);
                            }
                        } else if (data1.get(position).getGo_type().equals("1")) {
                            // Hands the URL, parameter string and JSON params to
                            // AndroidUtils.statactivity; mContext must be an Activity for this
                            // cast.
                            AndroidUtils.statactivity(data1.get(position).getUrl(), (Activity) mContext,
                                    data1.get(position).getParameter(), false, data1.get(position).getJson_params());
                        } else if (data1.get(position).getGo_type().equals("2")) {
                            //解析H5
                            String h5position = "tj_index_banner_click" + "||" + data1.get(position).getId() + "||" + "index_banner";
                            // The in-app page gets the URL with user placeholders filled in, plus
                            // a tracking tag: event key, banner id and "index_banner", joined by
                            // "||".
                            mContext.startActivity(new Intent(mContext, ToolsDescActivity.class).putExtra("url", formatBannerUrl(data1.get(position).getUrl())).putExtra("h5position", h5position));
                        } else if (data1.get(position).getGo_type().equals("3")) {
                            // Type "3" needs a URL; an empty one shows a toast instead.
                            if (!TextUtils.isEmpty(data1.get(position).getUrl())) {
                                // A {ticket} placeholder means a ticket must be fetched first;
                                // navigation only happens in the async success callback.
                                if (data1.get(position).getUrl().contains("{ticket}")) {
                                    HashMap<String, Object> map1 = new HashMap<>();
                                    BaseRetrofitHttpClient tatikeHttpClient16 = new BaseRetrofitHttpClient() {
                                        @Override
                                        protected void onRequestSuccess(JSONObject data) {
                                            super.onRequestSuccess(data);
                                            // An empty ticket_no in the reply means nothing opens
                                            // and no toast is shown.
                                            if (!TextUtils.isEmpty(data.getJSONObject("data").getString("ticket_no"))) {
                                                String sign = data.getJSONObject("data").getString("ticket_no");
                                                //需要解析url，并且跳转到浏览器打开
                                                if (data1.get(position).getUrl().contains("http") || data1.get(position).getUrl().contains("https")) {
                                                    // Fills the ticket first, then formatBannerUrl fills
                                                    // the user placeholders, then the result goes to
                                                    // ACTION_VIEW so an outside app handles it.
                                                    String urls = data1.get(position).getUrl().replace("{ticket}", sign);
                                                    Uri uri = Uri.parse(formatBannerUrl(urls));
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    mContext.startActivity(intent);
                                                }else{
                                                    ToastUtils.makeText("跳转链接有误,请联系客服");
                                                }

                                            }
                                        }
                                    };
                                    // Sends an empty parameter map; the ticket is fetched for the
                                    // current session.
                                    tatikeHttpClient16.get("v1/member/getticket", map1, true);
                                } else {
                                    //直接解析跳转
                                    if (data1.get(position).getUrl().contains("http") || data1.get(position).getUrl().contains("https")) {
                                        // Without a ticket, the URL only gets the user
                                        // placeholders filled and then opens in the browser.
                                        Uri uri = Uri.parse(formatBannerUrl(data1.get(position).getUrl()));
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        mContext.startActivity(intent);
                                    }else{
                                        ToastUtils.makeText("跳转链接有误,请联系客服");
                                    }

                                }
                            } else {
                                ToastUtils.makeText("暂无详情链接可跳转");
                            }

                        } else if (data1.get(position).getGo_type().equals("4")) {
                            // A non-empty parameter is given a leading "&" so it can be appended
                            // to the mini-program path, e.g. "a=1" becomes "&a=1".
                            String parames = "";
                            if (!TextUtils.isEmpty(data1.get(position).getParameter())) {
                                parames = "&" + data1.get(position).getParameter();
                            }
                            if (!TextUtils.isEmpty(data1.get(position).getUrl())) {
                                //需要单独处理是否有{ticket}
                                if (data1.get(position).getUrl().contains("{ticket}")) {
                                    // The ticket is fetched the same way as type "3", but the
                                    // result goes to a mini-program path instead of a browser.
                                    HashMap<String, Object> map1 = new HashMap<>();
                                    BaseRetrofitHttpClient tatikeHttpClient16 = new BaseRetrofitHttpClient() {
                                        @Override
                                        protected void onRequestSuccess(JSONObject data) {
                                            super.onRequestSuccess(data);
                                            if (!TextUtils.isEmpty(data.getJSONObject("data").getString("ticket_no"))) {
                                                String sign = data.getJSONObject("data").getString("ticket_no");
                                                // The parameter string is built again here, inside
                                                // the callback, rather than reusing the one outside.
                                                String parames = "";
                                                if (!TextUtils.isEmpty(data1.get(position).getParameter())) {
                                                    parames = "&" + data1.get(position).getParameter();
                                                }
                                                // Only the {ticket} placeholder is filled;
                                                // formatBannerUrl is not used for mini-program
                                                // paths.
                                                String path = data1.get(position).getUrl().replace("{ticket}", sign);
                                                GotoYZFUtil.goothermini(mContext, data1.get(position).getMiniapp_ename(), path, parames, "");
                                            }
                                        }
                                    };
                                    // Nothing opens until this request succeeds and returns a
                                    // non-empty ticket.
                                    tatikeHttpClient16.get("v1/member/getticket", map1, true);
                                } else {
                                    // Without a placeholder, the URL is passed as the mini-program
                                    // path unchanged.
                                    GotoYZFUtil.goothermini(mContext, data1.get(position).getMiniapp_ename(), data1.get(position).getUrl(), parames, "");
                                }
                            }else{
                                // An empty URL still opens the mini program, with an empty path
                                // and only the parameter string.
                                GotoYZFUtil.goothermini(mContext, data1.get(position).getMiniapp_ename(), "", parames, "");
                            }
                        }
                    }
                });
    }

    //处理H5解析
    private String formatBannerUrl(String url) {
        // Fills user placeholders from the cached profile: {web_token}, {member_phone} and
        // {member_uid}. Each is replaced everywhere it occurs, and placeholders that are absent
        // are left untouched. For example, "…?t={web_token}" gets the cached web token. A null url
        // throws here.
        if (url.contains("{web_token}")) {
            url = url.replace("{web_token}", UserInfoSPCache.getInstance().getWebToken());
        }
        if (url.contains("{member_phone}")) {
            url = url.replace("{member_phone}", UserInfoSPCache.getInstance().getPhone());
        }
        if (url.contains("{member_uid}")) {
            url = url.replace("{member_uid}", UserInfoSPCache.getInstance().getUid());
        }

        return url;
    }

    /**
     * The type depends only on the position, so the row kinds stay at the same slots in every
     * mode; onCreateViewHolder decides what each type becomes.
     */
    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 get their own type each, and everything from 3 on shares type 3.
        if(position==0){
            return 0;
        }else if(position==1){
            return 1;
        }else if(position==2){
            return 2;
        }else{
            return 3;
        }
    }
    //自定义的接口,通过接口回调的方式将点击事件传递给外面的使用()
    public interface OnItemClickListener{
        /**
         * Gets the clicked card view and its adapter position, which is also its index in newlist.
         */
        public void onItemClick(View v, int position);
    }

    /**
     * Same shape as OnItemClickListener, but fired only from a card's bottom subtitle strip.
     */
    public interface OnSubtitleClickListener {
        public void onItemClick(View v, int position);
    }
}
