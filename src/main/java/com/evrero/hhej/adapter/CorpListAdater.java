/*
 * Binds a vertical list of icon groups: each row shows the group's title and, when the group has
 * children, a nested four-column grid backed by CorpIconListItemAdater. Tapping a grid cell whose
 * has_children is 1 opens IconMoreDialog with that cell's own children. Any other cell is launched
 * directly according to its go_conf go_type, and items picked in the dialog go through the same
 * four launch branches. The context is cast to Activity both for launching pages and for measuring
 * the screen width, so the adapter must be built with an Activity.
 */
package com.evrero.hhej.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.IconMoreDialog;
import com.evrero.hhej.model.basicdata.HomeCenterItemModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  描述：首页九宫格
 */
public class CorpListAdater extends RecyclerView.Adapter<CorpListAdater.HomeViewHolder> {

    /**
     * Used to inflate child adapters, start activities and read display metrics; several methods
     * cast it to Activity.
     */
    private Context mcontext;
    /**
     * The constructor replaces this initial empty list with the caller's list object itself, so
     * getItemCount and every bind read that same list.
     */
    private List<HomeCenterItemModel> homeList = new ArrayList<>();//整个item目录结构
    private MyOnItemClickListener mMyOnItemClickListener;//监听器

    public CorpListAdater(Context context, List<HomeCenterItemModel> homeList) {
        this.mcontext = context;
        this.homeList = homeList;
    }

    @Override
    public CorpListAdater.HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the RecyclerView is not used as the parent when the layout
        // is created.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_corp_new_iconlist, null);
        // The holder also receives this adapter instance.
        return new HomeViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(CorpListAdater.HomeViewHolder holder, int position) {
        holder.title_tag.setText(homeList.get(position).getIcon_name());
        // The nested grid is shown only when children_list is non-null and non-empty, and is
        // hidden otherwise, so a recycled holder does not keep the previous group's grid.
        if (!(homeList.get(position).getChildren_list() == null || homeList.get(position).getChildren_list().size() <= 0)) {
            holder.crop_icon_itemview.setVisibility(View.VISIBLE);
            //设置子列表，九宫格功能
            holder.crop_icon_itemview.setHasFixedSize(true);
            //设置管理器
            holder.crop_icon_itemview.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            // A fresh child adapter is built on every bind, so the nested grid always shows the
            // children_list of the group now at this position.
            CorpIconListItemAdater mAdapter = new CorpIconListItemAdater(mcontext, homeList.get(position).getChildren_list());
            // The spacing decoration is added only once per holder, so a recycled holder does not
            // stack spacing again each time it is rebound.
            if (holder.crop_icon_itemview.getItemDecorationCount() == 0) {
                // Spacing comes from getdelta1, so each gap is the same on a given screen width.
                holder.crop_icon_itemview.addItemDecoration(new GridSpacingItemDecoration(4, getdelta1(), true));
            }
            holder.crop_icon_itemview.setAdapter(mAdapter);

            // The click callback captures the bound position and reads homeList at tap time to
            // find the tapped child.
            mAdapter.setMyOnItemClickListener(new CorpIconListItemAdater.MyOnItemClickListener() {
                @Override
                public void onItemClick(int childposition) {
                    // Only a has_children value of exactly 1 opens the dialog; any other value
                    // treats the cell as a leaf and launches it directly.
                    if (homeList.get(position).getChildren_list().get(childposition).getHas_children() == 1) {
                        List<HomeCenterItemModel> moreiconlist = homeList.get(position).getChildren_list().get(childposition).getChildren_list();
                        /**弹出更多图标列表*/
                        IconMoreDialog dialog = new IconMoreDialog(mcontext, homeList.get(position).getChildren_list().get(childposition).getChildren_list(),
                                getdelta2(), homeList.get(position).getChildren_list().get(childposition).getIcon_name());
                        dialog.setOnClickListener(new IconMoreDialog.OnClickListener() {
                            @Override
                            public void onClick(int index) {
                                // Each go_conf string below is turned into "" when null or empty,
                                // so the later concatenations and formatBannerUrl always receive a
                                // non-null string.
                                int go_type = moreiconlist.get(index).getGo_conf().getGo_type();
                                String go_path = !TextUtils.isEmpty(moreiconlist.get(index).getGo_conf().getGo_path()) ? moreiconlist.get(index).getGo_conf().getGo_path() : "";
                                String go_parameter = !TextUtils.isEmpty(moreiconlist.get(index).getGo_conf().getGo_parameter()) ? moreiconlist.get(index).getGo_conf().getGo_parameter() : "";
                                String miniapp_ename = !TextUtils.isEmpty(moreiconlist.get(index).getGo_conf().getMiniapp_ename()) ? moreiconlist.get(index).getGo_conf().getMiniapp_ename() : "";
                                // A go_type outside 1 to 4 matches no case, so the tap does
                                // nothing.
                                switch (go_type) {
                                    case 1:
                                        // In the dialog branch the last argument is always "",
                                        // while the direct branch passes the item's json_params
                                        // text.
                                        AndroidUtils.statactivity(go_path, (Activity) mcontext, go_parameter, false, "");
                                        break;
                                    case 2: //web
                                        // The tracking tag is the prefix, "||" and the item id;
                                        // for id 15 it becomes "tj_index_icon_click||15".
                                        String position = "tj_index_icon_click" + "||" + moreiconlist.get(index).getId();
                                        mcontext.startActivity(new Intent(mcontext, ToolsDescActivity.class)
                                                .putExtra("url", formatBannerUrl(go_path)).putExtra("h5position", position));
                                        break;
                                    case 3: //直接打开地址
                                        // Placeholders are filled before parsing, so the external
                                        // viewer receives the user's actual values.
                                        Uri uriweb = Uri.parse(formatBannerUrl(go_path));
                                        Intent webIntent = new Intent(Intent.ACTION_VIEW, uriweb);
                                        mcontext.startActivity(webIntent);
                                        break;
                                    case 4: //其他小程序
                                        // A non-empty go_parameter gets a leading "&"; for example
                                        // "a=1" becomes "&a=1", and an empty parameter stays "".
                                        String path = !TextUtils.isEmpty(go_parameter) ? "&" + go_parameter : "";
                                        GotoYZFUtil.goothermini(mcontext, miniapp_ename, go_path, path, "");
                                        break;
                                }
                            }
                        });
                        dialog.showDialog();
                    } else {
                        int go_type = homeList.get(position).getChildren_list().get(childposition).getGo_conf().getGo_type();
                        String go_path = !TextUtils.isEmpty(homeList.get(position).getChildren_list().get(childposition).getGo_conf().getGo_path()) ? homeList.get(position).getChildren_list().get(childposition).getGo_conf().getGo_path() : "";
                        String go_parameter = !TextUtils.isEmpty(homeList.get(position).getChildren_list().get(childposition).getGo_conf().getGo_parameter()) ? homeList.get(position).getChildren_list().get(childposition).getGo_conf().getGo_parameter() : "";
                        String miniapp_ename = !TextUtils.isEmpty(homeList.get(position).getChildren_list().get(childposition).getGo_conf().getMiniapp_ename()) ? homeList.get(position).getChildren_list().get(childposition).getGo_conf().getMiniapp_ename() : "";
                        // json_params is used in its string form, or "" when it is null or its
                        // string form is empty.
                        String parmas = (homeList.get(position).getChildren_list().get(childposition).getJson_params() != null && !TextUtils.isEmpty(homeList.get(position).getChildren_list().get(childposition).getJson_params().toString()))  ? homeList.get(position).getChildren_list().get(childposition).getJson_params().toString() : "";
                        switch (go_type) {
                            case 1:
                                AndroidUtils.statactivity(go_path, (Activity) mcontext, go_parameter, false, parmas);
                                break;
                            case 2: //web
                                String h5position = "tj_index_icon_click" + "||" + homeList.get(position).getChildren_list().get(childposition).getId();
                                mcontext.startActivity(new Intent(mcontext, ToolsDescActivity.class)
                                        .putExtra("url", formatBannerUrl(go_path)).putExtra("h5position", h5position));
                                break;
                            case 3: //直接打开地址
                                Uri uriweb = Uri.parse(formatBannerUrl(go_path));
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, uriweb);
                                mcontext.startActivity(webIntent);
                                break;
                            case 4: //其他小程序
                                String path = !TextUtils.isEmpty(go_parameter) ? "&" + go_parameter : "";
                                GotoYZFUtil.goothermini(mcontext, miniapp_ename, go_path, path, "");
                                break;
                        }
                    }
                }
            });
        } else {
            // Hiding the grid for groups without children keeps a recycled row from showing
            // another group's icons.
            holder.crop_icon_itemview.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One row per top-level group.
        return homeList.size();
    }

    public static interface MyOnItemClickListener {
        void onItemClick(int position);
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {

        TextView title_tag;
        RecyclerView crop_icon_itemview;
        private RecyclerView.Adapter adapter;

        public HomeViewHolder(View view, RecyclerView.Adapter adapter) {
            super(view);
            title_tag = view.findViewById(R.id.title);
            crop_icon_itemview = view.findViewById(R.id.crop_icon_itemview);
            this.adapter = adapter;
        }
    }

    /**
     * Gap width for a grid of four 80dp cells with five gaps: (screen width − 4 × 80dp) / 5. On a
     * 1080 px screen at density 3, 80dp is 240 px, so (1080 − 960) / 5 = 24 px. The integer
     * division drops any remainder.
     */
    public int getdelta1() {
        WindowManager windowManager = ((Activity) mcontext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        return (widthPixels - dp2px(mcontext, 80) * 4) / 5;
    }

    /**
     * Gap width for three 100dp cells with four gaps. On a 1080 px screen at density 3, (1080 − 3
     * × 300) / 4 = 45 px.
     */
    public int getdelta2() {
        WindowManager windowManager = ((Activity) mcontext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        return (widthPixels - dp2px(mcontext, 100) * 3) / 4;
    }

    /**
     * The cast truncates toward zero; for example, 80dp at density 2.75 gives 220 px.
     */
    public int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources()
                        .getDisplayMetrics());
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.mMyOnItemClickListener = myOnItemClickListener;
    }

    //替换链接中的用户信息占位符
    private String formatBannerUrl(String urlStr) {
        // Each placeholder, wherever it appears, is replaced with the cached user value. For
        // example, "page?uid={member_uid}" with uid "42" becomes "page?uid=42". The method calls
        // contains on urlStr, so urlStr must not be null; the callers pass strings already
        // normalised to "".
        if (urlStr.contains("{web_token}"))
            urlStr = urlStr.replace("{web_token}", UserInfoSPCache.getInstance().getWebToken());
        if (urlStr.contains("{member_phone}"))
            urlStr = urlStr.replace("{member_phone}", UserInfoSPCache.getInstance().getPhone());
        if (urlStr.contains("{member_uid}"))
            urlStr = urlStr.replace("{member_uid}", UserInfoSPCache.getInstance().getUid());
        return urlStr;
    }
}
