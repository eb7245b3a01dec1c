/*
 * ListView adapter for a feed of posts. Each row shows the author, date, read count, text, first
 * topic label, either a video player or an image grid, and like and collect toggles with counts. A
 * toggle tap posts to the like or collect endpoint, and the model's count and flag change only in
 * the success callback, which then redraws the list. The delete icon appears only when the
 * four-argument constructor gets true, and its clicks go to the caller's listener with the
 * position as tag. UpData and addData swap the backing list and refresh.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.CireleListModel;
import com.evrero.hhej.model.Imgmodel;
import com.evrero.hhej.view.MyGridViews;
import com.evrero.hhej.view.RoundedImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的feed列表适配器
 */

public class CircleAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, kept by reference. UpData and addData replace it entirely.
     */
    private List<CireleListModel> data = new ArrayList<>();
    /**
     * Caller's handler for the delete icon. It can read the row position from the clicked view's
     * tag.
     */
    private View.OnClickListener onClickListener;
    /**
     * When true, every row shows the delete icon. The three-argument constructor leaves it false.
     */
    private Boolean isDelete = false;

    public CircleAdapter(Context context, List<CireleListModel> data, View.OnClickListener onClickListener) {
        this.context = context;
        this.data = data;
        this.onClickListener = onClickListener;
    }

    public CircleAdapter(Context context, List<CireleListModel> data, View.OnClickListener onClickListener, Boolean isDelete) {
        this.context = context;
        this.data = data;
        this.onClickListener = onClickListener;
        this.isDelete = isDelete;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(final int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across list changes.
        return position;
    }

    /**
     * Clears the current list before swapping in a different one; passing that same list keeps
     * its items.
     */
    public void UpData(List<CireleListModel> list) {
        // Since data is the list object an earlier caller passed in, clear() empties that caller's
        // list as well.
        if (data != list) {
            data.clear();
        }
        new ArrayList<CireleListModel>();
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces the backing list by reference rather than appending, so list must already hold any
     * earlier items that should stay visible.
     */
    public void addData(List<CireleListModel> list) {
        new ArrayList<CireleListModel>();
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and has its child views looked up. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle, null);
            viewHolder.iv_avatar = (RoundedImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_read = (TextView) convertView.findViewById(R.id.tv_read);
            viewHolder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
            viewHolder.tv_label = (TextView) convertView.findViewById(R.id.tv_label);
            viewHolder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            viewHolder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            viewHolder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            viewHolder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
            viewHolder.cb_default2 = (CheckBox) convertView.findViewById(R.id.cb_default2);
            viewHolder.cb_default3 = (CheckBox) convertView.findViewById(R.id.cb_default3);
            viewHolder.player = (JCVideoPlayerStandard) convertView.findViewById(R.id.player_list_video);
            viewHolder.rl_viod = (RelativeLayout) convertView.findViewById(R.id.rl_viod);
            viewHolder.gv_enterprise_qualifications = (MyGridViews) convertView.findViewById(R.id.gv_enterprise_qualifications);
            viewHolder.mRemarkIcon = convertView.findViewById(R.id.remark_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A count of zero shows as blank text instead of "0", e.g. 0 comments leaves tv_1 empty
        // and 7 shows "7". Likes and collects below follow the same rule.
        if (data.get(position).getComment_num() != 0) {
            viewHolder.tv_1.setText(data.get(position).getComment_num() + "");
        } else {
            viewHolder.tv_1.setText("");
        }
        if (data.get(position).getLiked_num() != 0) {
            viewHolder.tv_2.setText(data.get(position).getLiked_num() + "");
        } else {
            viewHolder.tv_2.setText("");
        }
        if (data.get(position).getCollect_num() != 0) {
            viewHolder.tv_3.setText(data.get(position).getCollect_num() + "");
        } else {
            viewHolder.tv_3.setText("");
        }
        // The check states mirror is_liked and is_collect: 1 checks the box and any other value
        // clears it, so recycled rows never keep a stale state.
        if (data.get(position).getIs_liked() == 1) {
            viewHolder.cb_default2.setChecked(true);
        } else {
            viewHolder.cb_default2.setChecked(false);
        }
        if (data.get(position).getIs_collect() == 1) {
            viewHolder.cb_default3.setChecked(true);
        } else {
            viewHolder.cb_default3.setChecked(false);
        }
        // The player is released before each bind, so a recycled row does not carry over the
        // player setup from the post it showed before.
        if (viewHolder.player != null) {
            viewHolder.player.release();
        }
        // The video layout is used only when a post has no image resources and has a video object.
        // A post with both shows its images.
        if (data.get(position).getResource().size() == 0 && data.get(position).getVideo() != null) {
            //播放地址，成功后加载封面
            if (viewHolder.player.setUp(data.get(position).getVideo().getVideo_url(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "")) {
                Glide.with(context).load(data.get(position).getVideo().getCover_url())
                        .into(viewHolder.player.thumbImageView);
            }
            viewHolder.rl_viod.setVisibility(View.VISIBLE);
            viewHolder.gv_enterprise_qualifications.setVisibility(View.GONE);
        } else {
            viewHolder.rl_viod.setVisibility(View.GONE);
            viewHolder.gv_enterprise_qualifications.setVisibility(View.VISIBLE);

            // Each resource string fills both fields of an Imgmodel, e.g. 3 URLs give 3 grid
            // cells. A new MyImageAdapter is built on every bind.
            List<Imgmodel> imgmodelEntity = new ArrayList<>();
            for (int i = 0; i < data.get(position).getResource().size(); i++) {
                imgmodelEntity.add(new Imgmodel(data.get(position).getResource().get(i), data.get(position).getResource().get(i)));
            }
            // The grid is hidden when there are no images, e.g. for a text-only post without a
            // video.
            if (imgmodelEntity.size() > 0) {
                viewHolder.gv_enterprise_qualifications.setVisibility(View.VISIBLE);
                MyImageAdapter mMyAdapter = new MyImageAdapter(context, imgmodelEntity);
                viewHolder.gv_enterprise_qualifications.setAdapter(mMyAdapter);
            } else {
                viewHolder.gv_enterprise_qualifications.setVisibility(View.GONE);
            }
        }
        // A CheckBox toggles itself before its click listener runs. An unchecked box here
        // therefore means the user is removing a like and calls the cancel endpoint, while a
        // checked box calls like.
        viewHolder.cb_default2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                // The post id is the only request field for both liking and unliking.
                map.put("id", (data.get(position).getId()));
                if (!viewHolder.cb_default2.isChecked()) {
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject jsonObject) {
                            // The count and flag change only inside this callback, e.g. 5 likes
                            // become 4 and is_liked becomes 0. notifyDataSetChanged then rebinds
                            // every row from the model.
                            data.get(position).setLiked_num(data.get(position).getLiked_num() - 1);
                            data.get(position).setIs_liked(0);
                            notifyDataSetChanged();

                        }
                    }.post("v1/dynamic/like/cancel", map, true);

                } else {
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject jsonObject) {
                            // This is the reverse of the cancel branch, e.g. 4 likes become 5 and
                            // is_liked becomes 1.
                            data.get(position).setLiked_num(data.get(position).getLiked_num() + 1);
                            data.get(position).setIs_liked(1);
                            notifyDataSetChanged();
                        }
                    }.post("v1/dynamic/like", map, true);
                }
            }
        });
        viewHolder.cb_default3.setTag(position);
        // The collect toggle follows the same pattern as the like toggle, using the collect and
        // collect/cancel endpoints and collect_num.
        viewHolder.cb_default3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", (data.get(position).getId()));
                if (!viewHolder.cb_default3.isChecked()) {
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject jsonObject) {
                            // On success a collect is removed, e.g. 3 collects become 2 and
                            // is_collect becomes 0.
                            data.get(position).setCollect_num(data.get(position).getCollect_num() - 1);
                            data.get(position).setIs_collect(0);
                            notifyDataSetChanged();

                        }
                    }.post("v1/dynamic/collect/cancel", map, true);

                } else {
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject jsonObject) {
                            // On success a collect is added, e.g. 2 collects become 3 and
                            // is_collect becomes 1.
                            data.get(position).setCollect_num(data.get(position).getCollect_num() + 1);
                            data.get(position).setIs_collect(1);
                            notifyDataSetChanged();
                        }
                    }.post("v1/dynamic/collect", map, true);
                }
            }


        });
        viewHolder.tv_name.setText(data.get(position).getNick_name());
        viewHolder.tv_data.setText(data.get(position).getDate());
        // The read count follows a fixed label and a space, e.g. show_num 120 gives "阅读 120".
        viewHolder.tv_read.setText("阅读 " + data.get(position).getShow_num());

        if (data.get(position).getContent().length() == 0) {
            viewHolder.tv_context.setVisibility(View.GONE);
        } else {
            // VISIBLE is set again because a recycled row may have been hidden for a post with
            // empty content.
            viewHolder.tv_context.setVisibility(View.VISIBLE);
            viewHolder.tv_context.setText(data.get(position).getContent());
        }

        CireleListModel cireleListModel = data.get(position);
        JSONArray arr = cireleListModel.getTheme();
        // Only the first theme's name is used as the label. An empty theme array hides the label.
        if (arr.size() == 0) {
            viewHolder.tv_label.setVisibility(View.GONE);
        } else {
            viewHolder.tv_label.setVisibility(View.VISIBLE);
            viewHolder.tv_label.setText(data.get(position).getTheme().getJSONObject(0).getString("name"));
        }
        if (isDelete) {
            viewHolder.img_delete.setVisibility(View.VISIBLE);
            // The position tag lets the single shared onClickListener tell which post's delete
            // icon was tapped.
            viewHolder.img_delete.setTag(position);
            viewHolder.img_delete.setOnClickListener(onClickListener);
        } else {
            viewHolder.img_delete.setVisibility(View.GONE);
        }

        // The member type is compared as text through String.valueOf. Type 2 gets
        // company_default_icon as its load-failure image and a VIP badge when vipLevel is
        // non-zero. All other types use the head-portrait fallback and get a badge only when
        // realNameCertification is 1.
        if (TextUtils.equals(String.valueOf(data.get(position).getMemberType()), "2")) {
            Glide.with(context).asBitmap().load(data.get(position).getAvatar())
                    .placeholder(R.mipmap.resume_head_portrait)
                    .error(R.mipmap.company_default_icon)
                    .into(viewHolder.iv_avatar);
            if (data.get(position).getVipLevel() != 0) {
                viewHolder.mRemarkIcon.setVisibility(View.VISIBLE);
                viewHolder.mRemarkIcon.setImageResource(R.mipmap.c_vip_icon);
            } else {
                // The badge is hidden explicitly because a recycled row may still show a badge
                // from the post it held before.
                viewHolder.mRemarkIcon.setVisibility(View.GONE);
            }

        } else {
            Glide.with(context).asBitmap().load(data.get(position).getAvatar())
                    .placeholder(R.mipmap.resume_head_portrait)
                    .error(R.mipmap.resume_head_portrait)
                    .into(viewHolder.iv_avatar);
            if (TextUtils.equals(String.valueOf(data.get(position).getRealNameCertification()), "1")) {
                viewHolder.mRemarkIcon.setVisibility(View.VISIBLE);
                viewHolder.mRemarkIcon.setImageResource(R.mipmap.p_auth_icon);
            } else {
                // Same reason as above: without an explicit GONE, a recycled row could keep the
                // certification badge of an earlier post.
                viewHolder.mRemarkIcon.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private void dian() {
    }

    /**
     * Holds the child views of one item_circle row. It is stored as the row view's tag and read
     * back when the row is recycled.
     */
    static class ViewHolder {
        RoundedImageView iv_avatar;//头像
        TextView tv_data;
        TextView tv_name;
        TextView tv_read;
        TextView tv_context;
        TextView tv_label;
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        CheckBox cb_default2;
        CheckBox cb_default3;
        ImageView img_delete;
        MyGridViews gv_enterprise_qualifications;
        LinearLayout lnl_lab;
        JCVideoPlayerStandard player;
        RelativeLayout rl_viod;
        ImageView mRemarkIcon;
    }
}
