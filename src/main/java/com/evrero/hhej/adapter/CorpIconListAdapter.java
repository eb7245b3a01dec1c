/*
 * Renders each top-level home-centre entry as a titled section holding a four-column grid of its
 * child icons, and turns a tap on a child into navigation. convert hides the section unless the
 * entry is flagged as having children and that list is non-empty; otherwise it builds a nested
 * RecyclerView with a fresh CorpIconListItemAdater on each bind. A child that has its own children
 * opens an IconMoreDialog listing them. Any other child, and any choice made in the dialog, is
 * dispatched by its go_type to a native screen, an in-app web page, the system browser or a mini
 * program. getdelta1 and getdelta2 supply the grid spacing, and formatBannerUrl fills user
 * placeholders in web addresses.
 */
package com.evrero.hhej.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.IconMoreDialog;
import com.evrero.hhej.model.QueuePayListBean;
import com.evrero.hhej.model.basicdata.HomeCenterItemModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.List;

public class CorpIconListAdapter extends BaseQuickAdapter<HomeCenterItemModel, BaseViewHolder> {
    /**
     * This context must be an Activity, because the native-page branch and both spacing helpers
     * cast it and would throw ClassCastException for any other Context.
     */
    private Context mcontext;
    private MyOnItemClickListener mMyOnItemClickListener;

    public CorpIconListAdapter(Context context, int layoutResId, List<HomeCenterItemModel> data) {
        super(layoutResId, data);
        this.mcontext = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final HomeCenterItemModel item) {
        LinearLayout item_layout = (LinearLayout) viewHolder.getView(R.id.item_layout);

        // Both conditions are needed, so a flag of 1 with an empty list still hides the section;
        // the else branch sets GONE explicitly because item views are recycled.
        if (item.getHas_children() == 1 && item.getChildren_list().size() > 0) {
            item_layout.setVisibility(View.VISIBLE);
            TextView title_tag = (TextView) viewHolder.getView(R.id.title_tag);
            title_tag.setText(item.getIcon_name());
            RecyclerView crop_icon_itemview = (RecyclerView) viewHolder.getView(R.id.crop_icon_itemview);
            crop_icon_itemview.setVisibility(View.VISIBLE);
            crop_icon_itemview.setHasFixedSize(true);
            int spanCount = 4; // 4 columns
            // A new layout manager and adapter are built on every bind, so the grid shows the
            // current entry's children rather than those of the entry the recycled view held
            // before.
            crop_icon_itemview.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
            final CorpIconListItemAdater adapter = new CorpIconListItemAdater(mcontext, item.getChildren_list());
            // recycled item views keep their decoration, so add it only once
            if (crop_icon_itemview.getItemDecorationCount() == 0) {
                crop_icon_itemview.addItemDecoration(new GridSpacingItemDecoration(4, getdelta1(), true));
            }
            crop_icon_itemview.setAdapter(adapter);
            // The reported position indexes item's children; the captured final item ties the
            // callback to the entry bound in this call.
            adapter.setMyOnItemClickListener(new CorpIconListItemAdater.MyOnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (item.getChildren_list().get(position).getHas_children() == 1) {//是否点击更多
                        final List<HomeCenterItemModel> moreiconlist = item.getChildren_list().get(position).getChildren_list();
                        // The dialog receives the tapped child's own children, the three-column
                        // spacing from getdelta2, and the child's name as its title.
                        IconMoreDialog iconMoreDialog = new IconMoreDialog(mcontext, item.getChildren_list().get(position).getChildren_list(), getdelta2(), item.getChildren_list().get(position).getIcon_name());
                        iconMoreDialog.setOnClickListener(new IconMoreDialog.OnClickListener() {
                            @Override
                            public void onClick(int position1) {
                                // position1 indexes moreiconlist, the same list that was handed to
                                // the dialog.
                                int type = moreiconlist.get(position1).getGo_conf().getGo_type();
                                // An empty or null go_conf field leaves its variable as "", so the
                                // calls below always receive a non-null string.
                                String parent = "";
                                String parameter = "";
                                String miniprogram_id = "";
                                if (!TextUtils.isEmpty(moreiconlist.get(position1).getGo_conf().getGo_path())) {
                                    parent = moreiconlist.get(position1).getGo_conf().getGo_path();
                                }
                                if (!TextUtils.isEmpty(moreiconlist.get(position1).getGo_conf().getGo_parameter())) {
                                    parameter = moreiconlist.get(position1).getGo_conf().getGo_parameter();
                                }
                                if (!TextUtils.isEmpty(moreiconlist.get(position1).getGo_conf().getMiniapp_ename())) {
                                    miniprogram_id = moreiconlist.get(position1).getGo_conf().getMiniapp_ename();
                                }
                                // A type outside 1 to 4 matches no case, so the tap does nothing.
                                switch (type) {
                                    case 1://原生页面
                                        // Unlike the direct-child branch, the dialog path always
                                        // passes an empty json_params.
                                        AndroidUtils.statactivity(parent, (Activity) mcontext, parameter, false, "");
                                        break;
                                    case 2://h5
                                        // For an icon id of 12 this yields
                                        // "tj_index_icon_click||12".
                                        String h5position = "tj_index_icon_click||" + moreiconlist.get(position1).getId();
                                        mcontext.startActivity(new Intent(mcontext, ToolsDescActivity.class)
                                                .putExtra("url", formatBannerUrl(parent))
                                                .putExtra("h5position", h5position)
                                                .putExtra("noheader", moreiconlist.get(position1).getGo_conf().isNoheader()));
                                        break;
                                    case 3://浏览器
                                        Uri uri = Uri.parse(formatBannerUrl(parent));
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        mcontext.startActivity(it);

                                        break;
                                    case 4://小程序
                                        if (!TextUtils.isEmpty(parameter)) {
                                            // A parameter "a=1" becomes "&a=1", while an empty one
                                            // is passed on unchanged as "".
                                            parameter = "&" + parameter;
                                        }
                                        GotoYZFUtil.goothermini(mcontext, miniprogram_id, parent, parameter, "");
                                        break;
                                }
                            }
                        });
                        iconMoreDialog.showDialog();
                    } else {
                        int type = item.getChildren_list().get(position).getGo_conf().getGo_type();
                        String parent = "";
                        String parameter = "";
                        String miniprogram_id = "";
                        if (!TextUtils.isEmpty(item.getChildren_list().get(position).getGo_conf().getGo_path())) {
                            parent = item.getChildren_list().get(position).getGo_conf().getGo_path();
                        }
                        if (!TextUtils.isEmpty(item.getChildren_list().get(position).getGo_conf().getGo_parameter())) {
                            parameter = item.getChildren_list().get(position).getGo_conf().getGo_parameter();
                        }
                        if (!TextUtils.isEmpty(item.getChildren_list().get(position).getGo_conf().getMiniapp_ename())) {
                            miniprogram_id = item.getChildren_list().get(position).getGo_conf().getMiniapp_ename();
                        }
                        String json_params = "";
                        // The params object is rendered with toString, and that text is used only
                        // when it is non-empty.
                        if(item.getChildren_list().get(position).getJson_params()!=null && !TextUtils.isEmpty(item.getChildren_list().get(position).getJson_params().toString())){
                            json_params = item.getChildren_list().get(position).getJson_params().toString();
                        }
                        switch (type) {
                            case 1://原生页面
                                AndroidUtils.statactivity(parent, (Activity) mcontext, parameter, false, json_params);
                                break;
                            case 2://h5
                                String h5position = "tj_index_icon_click||" + item.getChildren_list().get(position).getId();
                                mcontext.startActivity(new Intent(mcontext, ToolsDescActivity.class)
                                        .putExtra("url", formatBannerUrl(parent))
                                        .putExtra("h5position", h5position)
                                        .putExtra("noheader", item.getChildren_list().get(position).getGo_conf().isNoheader()));
                                break;
                            case 3://浏览器
                                Uri uri = Uri.parse(formatBannerUrl(parent));
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                mcontext.startActivity(it);

                                break;
                            case 4://小程序
                                if (!TextUtils.isEmpty(parameter)) {
                                    parameter = "&" + parameter;
                                }
                                GotoYZFUtil.goothermini(mcontext, miniprogram_id, parent, parameter, "");
                                break;
                        }
                    }
                }

            });
        } else {

            // Required because a recycled item view may still be visible from an earlier entry.
            item_layout.setVisibility(View.GONE);

        }
    }

    /**
     * Computes the spacing for the four-column grid: the width left after four 90dp cells, split
     * into five gaps. On a screen 1080px wide at density 2, each cell is 180px, 1080 - 720 leaves
     * 360, and 360 / 5 gives 72px; if the cells are wider than the screen, the result is negative.
     */
    public int getdelta1() {
        WindowManager wm = ((Activity) mcontext).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int marginStartEnd = (width - (dp2px(mcontext, 90) * 4)) / 5;
        return marginStartEnd;

    }

    /**
     * Uses the same scheme for the dialog's three 100dp cells and four gaps: at 1080px and density
     * 2, 1080 - 600 leaves 480, and 480 / 4 gives 120px.
     */
    public int getdelta2() {
        WindowManager wm = ((Activity) mcontext).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int marginStartEnd = (width - (dp2px(mcontext, 100) * 3)) / 4;
        return marginStartEnd;

    }

    /**
     * The int cast drops the fraction, so 90dp at density 2.75, which is 247.5px, becomes 247.
     */
    public int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    //处理h5固定格式链接
    private String formatBannerUrl(String url) {

        // Each placeholder is replaced at every occurrence with the cached web token, phone or
        // uid, and a URL without placeholders comes back unchanged. For example,
        // "page?u={member_uid}" with a uid of 42 becomes "page?u=42".
        String defaultUrl = url;
        if (defaultUrl.contains("{web_token}")) {
            defaultUrl = defaultUrl.replace("{web_token}", UserInfoSPCache.getInstance().getWebToken());
        }
        if (defaultUrl.contains("{member_phone}")) {
            defaultUrl = defaultUrl.replace("{member_phone}", UserInfoSPCache.getInstance().getPhone());
        }
        if (defaultUrl.contains("{member_uid}")) {
            defaultUrl = defaultUrl.replace("{member_uid}", UserInfoSPCache.getInstance().getUid());
        }
        return defaultUrl;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }

    public interface MyOnItemClickListener {
        void onItemMore(QueuePayListBean.PCListBean pcListBean);
    }

    private BubbleDialog mCurrentDialog;
}
