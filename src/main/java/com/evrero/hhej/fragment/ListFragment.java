/*
 * Shows a paged, two-column staggered feed of information items for one category, fetched from the
 * server and appended as the user pulls up at the bottom. The construction arguments give the
 * category, whether this is the recommend tab, and the banner, training and job data that the
 * adapter draws in header rows. initView reads those arguments, builds the list, adapter and
 * listeners, and then requests page 1. initnewData fills newsList, which the adapter shares, so
 * both click listeners index into the list the adapter displays. A click routes by information
 * type to a web page, a video page guarded by network and mobile-data checks, a job detail or a
 * training detail, and may send a view count or an analytics point.
 */
package com.evrero.hhej.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.adapter.StaggeredGrid1Adater;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.BannerModel;
import com.evrero.hhej.model.HomeJobModel;
import com.evrero.hhej.model.NewInfoBean;
import com.evrero.hhej.model.TrainModel;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.NetUtil;
import com.evrero.hhej.util.ToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ListFragment extends BaseFragmentNew {

    private ImageView gotop_button;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter by reference and never replaced. It is cleared and refilled on page 1
     * and appended to on later pages, so adapter positions match indexes here, header placeholders
     * included.
     */
    private List<NewInfoBean> newsList = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;
    private StaggeredGrid1Adater staggeredGridAdater;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Sent as category_id. It stays -1 when the fragment has no arguments.
     */
    public int mycategoryid = -1;
    public List<BannerModel> bannerdata = new ArrayList<>();
    public List<TrainModel> tringdata = new ArrayList<>();
    public List<HomeJobModel> tempdata = new ArrayList<>();
    public boolean istuijian;
    public boolean hasjob;
    private String train_all_num;
    private String job_all_num;
    /**
     * Packs every input into the argument Bundle so the values are there again when the fragment
     * is re-created. Each list is cast to Serializable, so a list type that does not implement it
     * throws ClassCastException here; ArrayList does implement it.
     */
    public static ListFragment newInstance(int cid,boolean istui, List<BannerModel> data1,List<TrainModel> tringdata1,List<HomeJobModel> tempdata1,boolean hasjob,String train_all_num,String job_all_num) {
        ListFragment fragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cid",cid);
        bundle.putBoolean("istuijian",istui);
        bundle.putSerializable("data1", (Serializable) data1);
        bundle.putSerializable("tringdata", (Serializable) tringdata1);
        bundle.putSerializable("tempdata", (Serializable) tempdata1);
        bundle.putBoolean("hasjob",hasjob);
        bundle.putString("train_all_num",train_all_num);
        bundle.putString("job_all_num",job_all_num);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Does nothing. The first request is made at the end of initView instead.
     */
    @Override
    public void fetchData() {

    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // These are static fields on ClassicsFooter, so the texts apply to every footer created
        // later in the process, not only this one.
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.footer_failed);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.footer_nothing);
        if(arguments!=null){
            mycategoryid = arguments.getInt("cid");
            // When "data1" is missing, getSerializable returns null and bannerdata becomes null,
            // replacing the empty default list.
            bannerdata = (List<BannerModel>) arguments.getSerializable("data1");
            istuijian = arguments.getBoolean("istuijian");
            tringdata = (List<TrainModel>)arguments.getSerializable("tringdata");
            hasjob = arguments.getBoolean("hasjob");
            // tempdata is read only when hasjob is true; otherwise it keeps its empty default
            // list.
            if(hasjob){
                tempdata = (List<HomeJobModel>)arguments.getSerializable("tempdata");
            }
            train_all_num = arguments.getString("train_all_num");
            job_all_num = arguments.getString("job_all_num");
        }

        gotop_button = (ImageView) view.findViewById(R.id.gotop_button);
        recyclerView = (RecyclerView) view.findViewById(R.id.home_recycler);

        mSwipeRefreshLayout = view.findViewById(R.id.myswipeRefreshLayout);
        // Pull-down refresh is turned off; only footer load-more pages the feed.
        mSwipeRefreshLayout.setEnableRefresh(false);
        mSwipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // last_page is 0 until the first response arrives, so a pull before then takes the
                // else branch. Example: if page 1 reports last_page 3, pulls at pages 1 and 2 move
                // to 2 and 3, and a pull at page 3 finishes with noMoreData set. The two-second
                // finish closes the footer on a timer and does not wait for the response.
                if (page < last_page) {
                    page++;
                    initnewData();
                    refreshLayout.finishLoadMore(2000);
                } else {
                    refreshLayout.finishLoadMore(1000, false, true);
                }
            }
        });

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter gets the same newsList instance, so later notifyDataSetChanged calls show
        // whatever initnewData has added.
        staggeredGridAdater = new StaggeredGrid1Adater(getActivity(), newsList,istuijian,bannerdata,tringdata,tempdata,hasjob,train_all_num,job_all_num);
        staggeredGridAdater.setOnSubtitleClickListener(new StaggeredGrid1Adater.OnSubtitleClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the first subtitle entry is used. A detail_do_status of "0" makes the click
                // do nothing.
                if("0".equals(newsList.get(position).getSubtitle().get(0).getDetail_do_status())){
                   return;
                }


                String type = newsList.get(position).getSubtitle().get(0).getInformation_type();
                String mydetailurl = newsList.get(position).getSubtitle().get(0).getDetail_url();

                // Type 1 prefixes detail_url with the fixed base URL and adds the gohome flag.
                if ("1".equals(type)) {//1.H5链接
                    startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("gohome", "1").putExtra("url", "https://web.portal.example/" + mydetailurl));
                } else if ("2".equals(type)) {//2.视频链接
                    // Per the existing comments, NetUtil code 1 means no network, 2 means Wi-Fi,
                    // and any other value is treated as mobile data.
                    if (NetUtil.getNetWorkStart(getContext()) == 1) {//无网络
                        ToastUtils.makeText("请先连接网络");
                    } else if (NetUtil.getNetWorkStart(getContext()) == 1) {
                        ToastUtils.makeText("需要连接网络才可播放");
                    } else if (NetUtil.getNetWorkStart(getContext()) == 2) {//WIFI
                        startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", "https://web.portal.example/" + mydetailurl));
                    } else {//数据流量
                        // nowifiplay is static on MainActivity. Once the user taps continue in the
                        // dialog it is set to true, and later videos on mobile data skip the
                        // prompt while that flag stays set.
                        if (MainActivity.nowifiplay) {
                            startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", "https://web.portal.example/" + mydetailurl));
                        } else {
                            AlertDialog.Builder ad = new AlertDialog.Builder(getContext());
                            ad.setTitle("温馨提示");
                            // The estimated size comes from the top-level item, not from its
                            // subtitle entry.
                            ad.setMessage("当前网络" + "未使用WiFi" + ",播放视频预计消耗" + newsList.get(position).getSize() + "流量" + ",是否继续播放？");
                            ad.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", "https://web.portal.example/" + mydetailurl));
                                    MainActivity.nowifiplay = true;
                                }
                            });
                            ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                }
                            });
                            ad.create().show();
                        }
                    }
                } else if ("3".equals(type)) {//3默认跳转内页
                    // The job detail URL is looked up under the key "job_detail" and passed with
                    // from=1 and the subtitle's detail id.
                    startActivity(new Intent(getContext(), AppToWebActivity.class)
                            .putExtra("url", AndroidUtils.getStringByKey(getContext(), "job_detail"))
                            .putExtra("from", 1)
                            .putExtra("id", newsList.get(position).getSubtitle().get(0).getDetail_id()));
                }else if("4".equals(type)){
                    // Opens the training detail. It then sends an analytics point whose params are
                    // the detail id as a JSON object, tagged with HomeFragmentNew1.action_rand_id.
                    startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("id", newsList.get(position).getSubtitle().get(0).getDetail_id()));
                    Map<String,Object> params = new HashMap<>();

                    params.put("id", newsList.get(position).getSubtitle().get(0).getDetail_id());
                    String paramsJsonStr = JSON.toJSONString(params);
                    HttpUtils.putPoint("tj_index_infolow_train_recommend_click","首页-信息流-推荐课程-点击" ,"nav_001", HomeFragmentNew1.action_rand_id,"hyej_click",paramsJsonStr);
                }
            }
        });
        staggeredGridAdater.setOnItemClickListener(new StaggeredGrid1Adater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A click on the whole item. The same "0" status check as the subtitle click
                // applies, this time to the top-level fields.
                if("0".equals(newsList.get(position).getDetail_do_status())){
                    return;
                }
                if (NetUtil.getNetWorkStart(getContext()) == 1) {//无网络
                    ToastUtils.makeText("请先连接网络");
                } else {
                    // The view count is reported only after the network check passes, and before
                    // the item is routed by type.
                    addnum(newsList.get(position).getId());

                    if ("2".equals(newsList.get(position).getInformation_type())) {
                        if (NetUtil.getNetWorkStart(getContext()) == 1) {//无网络
                            ToastUtils.makeText("需要连接网络才可播放");
                        } else if (NetUtil.getNetWorkStart(getContext()) == 2) {//WIFI
                            startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", "https://web.portal.example/" + newsList.get(position).getDetail_url()));
                        } else {//数据流量
                            if (MainActivity.nowifiplay) {
                                startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", "https://web.portal.example/" + newsList.get(position).getDetail_url()));
                            } else {
                                AlertDialog.Builder ad = new AlertDialog.Builder(getContext());
                                ad.setTitle("温馨提示");
                                ad.setMessage("当前网络" + "未使用WiFi" + ",播放视频预计消耗" + newsList.get(position).getSize() + "流量" + ",是否继续播放？");
                                ad.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("url", "https://web.portal.example/" + newsList.get(position).getDetail_url()));
                                        MainActivity.nowifiplay = true;
                                    }
                                });
                                ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {

                                    }
                                });
                                ad.create().show();
                            }
                        }
                    } else if ("1".equals(newsList.get(position).getInformation_type())) {
                        // Unlike the subtitle branch, type 1 here opens information_url as it is,
                        // with no base URL prefix.
                        startActivity(new Intent(getActivity(), ToolsDescActivity.class).putExtra("gohome", "1").putExtra("url", newsList.get(position).getInformation_url()));
                    } else if ("3".equals(newsList.get(position).getInformation_type())) {
                        startActivity(new Intent(getContext(), AppToWebActivity.class)
                                .putExtra("url", AndroidUtils.getStringByKey(getContext(), "job_detail"))
                                .putExtra("from", 1)
                                .putExtra("id", newsList.get(position).getDetail_id()));
                    }else if("4".equals(newsList.get(position).getInformation_type())){
                        startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("id", newsList.get(position).getDetail_id()));

                        Map<String,Object> params = new HashMap<>();
                        params.put("id", newsList.get(position).getDetail_id());
                        String paramsJsonStr = JSON.toJSONString(params);
                        HttpUtils.putPoint("tj_index_infolow_train_recommend_click","首页-信息流-推荐课程-点击" ,"nav_001", HomeFragmentNew1.action_rand_id,"hyej_click",paramsJsonStr);
                    }
                }
            }

        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                  // The button appears once the list reaches the bottom and stays visible until
                  // tapped. A tap jumps to the top without animation and hides the button again.
                  if (isSlideToBottom(recyclerView)){
                    gotop_button.setVisibility(View.VISIBLE);
                    gotop_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recyclerView.scrollToPosition(0);
                            gotop_button.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        // Decoration and adapter are attached before the first request, so the first response
        // draws into a fully set-up list.
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setAdapter(staggeredGridAdater);

        initnewData();
    }

    /**
     * When the pager is on, the refresh layout is disabled and the list jumps to the top.
     * Otherwise the layout is enabled again. This uses View.setEnabled, which is separate from the
     * setEnableRefresh(false) made in initView.
     */
    public void tooglePager(boolean isPagerOn) {
        if (isPagerOn) {
            setRefreshEnable(false);
            scrollToFirst(false);
        } else {
            setRefreshEnable(true);
        }
    }
    public void scrollToFirst(boolean isSmoothScroll) {
        // The null check lets this be called before initView has created the view.
        if (recyclerView == null) {
            return;
        }
        if (isSmoothScroll) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }
    public void setRefreshEnable(boolean enable) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(enable);
        }
    }



    /**
     * Gives every item the same inset on all four sides, so two neighbouring items end up twice
     * that distance apart. The dimension is read again for each item.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int space = getResources().getDimensionPixelSize(R.dimen.xmdp7);
            outRect.set(space, space, space, space);
        }

    }

    /**
     * Reports one view of the item with source "android". The response is received but not used.
     */
    public void addnum(String id){
        Map<String, Object> params = new HashMap<>();
        params.put("source","android");
        params.put("id",id);
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {

            }
        }.get("v1/information/add_views", params, true);
    }

    /**
     * page counts from 1. last_page is taken from the page-1 response and stays 0 until then.
     */
    private int page = 1;
    private int last_page = 0;
    public void initnewData() {
        Map<String, Object> params = new HashMap<>();
        params.put("category_id", mycategoryid);
        params.put("page", page);

        params.put("client_source", 1);
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {

                if (jsonObject == null) {
                    return;
                }

                // Page 1 rebuilds the list from scratch. Example: on the recommend tab with hasjob
                // true, three empty beans fill indexes 0 to 2, and ten items from page 1 then take
                // indexes 3 to 12.
                if (page == 1) {
                    newsList.clear();
                    // placeholder entries for the header rows of the recommend tab
                    if(istuijian){
                        newsList.add(new NewInfoBean());
                        newsList.add(new NewInfoBean());
                        if(hasjob){
                            newsList.add(new NewInfoBean());
                        }
                    }
                    // last_page is read only from the page-1 response; later pages do not update
                    // it.
                    last_page = jsonObject.getJSONObject("data").getIntValue("last_page");
                }
                int last_pos = newsList.size();
                // Each element of data.list is written back to a JSON string and parsed into a
                // NewInfoBean, then appended after the existing entries.
                for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("list").size(); i++) {
                    newsList.add(JSON.parseObject(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).toJSONString(), NewInfoBean.class));
                }

                // Redraws the whole adapter, not only the appended range.
                staggeredGridAdater.notifyDataSetChanged();
            }

            @Override
            protected void onRequestFailure(Call<ResponseBody> call, Throwable t) {
                super.onRequestFailure(call, t);
            }

            @Override
            protected void onRequestError(int errCode, String errMsg) {
                super.onRequestError(errCode, errMsg);
            }
        }.get("v1/information/list", params, true);

    }
    /**
     * Reports whether the Wi-Fi radio is switched on, not whether a Wi-Fi network is connected. A
     * null WifiManager gives false.
     */
    private boolean checkWifiIsEnable(){
        WifiManager manager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(manager!=null&&manager.isWifiEnabled()){
            return true;
        }else{
            return false;
        }
    }
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;    // 处理发生空指针异常的情况
        // Example: with a scroll range of 3000, an extent of 1000 and an offset of 2000, the sum
        // reaches the range, so the bottom counts as reached.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide gotop_button, home_recycler and myswipeRefreshLayout, which
        // initView looks up by id.
        return R.layout.home_fragment;
    }

}
