/*
 * ListView adapter that draws the same job-seeker row as the quick-adapter version, using the
 * classic ViewHolder pattern. getView inflates a row only when no recycled view is passed in. It
 * caches the row's child views in a holder stored as the view's tag, then fills them from the
 * record at that position. Codes are turned into names through CacheMemory maps. The position name
 * is guarded so that an unmapped code shows as empty text.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.model.JobHuntingModel;
import com.evrero.hhej.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class JobHuntingAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty default list is replaced by the constructor's argument, so the adapter reads the
     * caller's own list, and changes to it appear after notifyDataSetChanged.
     */
    private List<JobHuntingModel> data = new ArrayList<>();

    public JobHuntingAdapter(Context context, List<JobHuntingModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating only for a null convertView, and caching the holder in the tag, avoids
        // repeated findViewById calls on recycled rows.
        if (convertView == null) {
            // Inflating with a null parent means the root layout's params from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job_hunting, null);
            holder = new ViewHolder();

            holder.iv_avatar =  (CircleImageView)convertView.findViewById(R.id.iv_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.positionAge = (TextView) convertView.findViewById(R.id.position_age);
            holder.certInfo = (TextView) convertView.findViewById(R.id.cert_info);
            holder.shipType = (TextView) convertView.findViewById(R.id.ship_type);
            holder.updateTime = (TextView) convertView.findViewById(R.id.update_time);
            holder.viewNums = (TextView) convertView.findViewById(R.id.view_nums);
            holder.mRemarkIcon  = (ImageView) convertView.findViewById(R.id.remark_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // While the avatar loads, Glide shows the default head portrait in the cached view.
        Glide.with(context).load(data.get(position).getAvatar()).placeholder(R.mipmap.resume_head_portrait).into(holder.iv_avatar);

        holder.name.setText(data.get(position).getUser_name());

        // The name stays empty unless the code is non-empty and maps to a non-empty name, so an
        // unknown code prints as blank rather than null.
        String positionName = "";
        if(!TextUtils.isEmpty(data.get(position).getCurrent_position())) {
           if (!TextUtils.isEmpty(CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(data.get(position).getCurrent_position()))) {
               positionName = CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(data.get(position).getCurrent_position());
           }
        }

        holder.positionAge.setText(String.format("%s   %d岁",positionName ,data.get(position).getAge()));

        // Ship-type codes such as "A,B" become ",NameA,NameB", and the first comma is stripped
        // when the text is set.
        StringBuffer sb = new StringBuffer();
        if(!StringUtils.isEmpty(data.get(position).getShip_type())){
            String[] split = data.get(position).getShip_type().split(",");
            for(int i=0 ;i <split.length;i++){
                sb.append(","+CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(split[i]));
            }
        }

        // Gives "route | level"; either part is left out when its code is empty, and the separator
        // goes with the route.
        holder.certInfo.setText(String.format("%s%s",
                StringUtils.isEmpty(data.get(position).getCert_ship_route()) ? "" :
                        String.format("%s | ",CacheMemory.getInstance().getCertShipRoute().get(data.get(position).getCert_ship_route())),
                StringUtils.isEmpty(data.get(position).getCert_level()) ? "" :
                        String.format("%s",CacheMemory.getInstance().getCertLevel().get(data.get(position).getCert_level()))));


        // The row collapses the ship-type view with GONE when there are no codes, rather than
        // leaving blank space.
        if(!StringUtils.isEmpty(sb.toString()) ){
            holder.shipType.setVisibility(View.VISIBLE);
            holder.shipType.setText(sb.toString().replaceFirst(",",""));
        }else{
            holder.shipType.setVisibility(View.GONE);
        }


        // An empty update time leaves whatever text the recycled row already held.
        if(!StringUtils.isEmpty(data.get(position).getUpdated_at())){
            holder.updateTime.setText(String.format("%s",data.get(position).getUpdated_at()));
        }

        holder.viewNums.setText(String.format("浏览次数：%s",data.get(position).getShow_nums()));
        // The badge appears only when the certification value's string form is exactly "1".
        if(TextUtils.equals(String.valueOf(data.get(position).getReal_name_certification()),"1") ){
            holder.mRemarkIcon.setVisibility(View.VISIBLE);
            holder.mRemarkIcon.setImageResource(R.mipmap.p_auth_icon);

        }else {
            holder.mRemarkIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the child views of one inflated row; it is stored in the row's tag so that they are
     * looked up only once.
     */
    static class ViewHolder {

        CircleImageView iv_avatar;
        TextView name;
        TextView positionAge;
        TextView certInfo;
        TextView shipType;
        TextView updateTime;
        TextView viewNums;
        ImageView mRemarkIcon;

    }

}
