/*
 * Binds job-seeker records into rows with an avatar, name, position and age, certificate
 * information, ship types, update time, view count and a real-name badge. convert runs per item
 * through BaseQuickAdapter, using the context kept from the constructor for Glide image loading.
 * Coded fields are translated to names through the CacheMemory lookup maps. The ship-type view and
 * the badge are shown or hidden on each bind, depending on the record.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.model.JobHuntingModel;
import com.evrero.hhej.model.OrderListBean;
import com.evrero.hhej.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class JobHumtingNewAdapter1 extends BaseQuickAdapter<JobHuntingModel, BaseViewHolder>  {
	private Context mycontext;

	public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener){
		mMyOnItemClickListener = myOnItemClickListener;
	}

	private MyOnItemClickListener mMyOnItemClickListener;


	public JobHumtingNewAdapter1(Context context , int layoutResId, @Nullable List<JobHuntingModel> data) {
		super(layoutResId, data);
		mycontext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, JobHuntingModel item) {
		CircleImageView iv_avatar = helper.getView(R.id.iv_avatar);
		// Glide shows the default head portrait until the avatar URL has loaded.
		Glide.with(mycontext).load(item.getAvatar()).placeholder(R.mipmap.resume_head_portrait).into(iv_avatar);

		helper.setText(R.id.name,item.getUser_name());

		// The position code is mapped to its name unless it is empty, then joined with the age,
		// for example "Captain   35岁".
		helper.setText(R.id.position_age, String.format("%s   %d岁", StringUtils.isEmpty(item.getCurrent_position()) ? "" :
						CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(item.getCurrent_position())
				,item.getAge()));
		// Each code in the comma-separated ship type is mapped to its name and prefixed with a
		// comma; codes "A,B" build ",NameA,NameB", and the leading comma is removed below.
		StringBuffer sb = new StringBuffer();
		if(!StringUtils.isEmpty(item.getShip_type())){
			String[] split = item.getShip_type().split(",");
			for(int i=0 ;i <split.length;i++){
				sb.append(","+CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(split[i]));
			}
		}

		// The route is followed by " | " and then the level, with either part dropped when its
		// code is empty.
		helper.setText(R. id.cert_info, String.format("%s%s",
				StringUtils.isEmpty(item.getCert_ship_route()) ? "" :
						String.format("%s | ",CacheMemory.getInstance().getCertShipRoute().get(item.getCert_ship_route())),
				StringUtils.isEmpty(item.getCert_level()) ? "" :
						String.format("%s",CacheMemory.getInstance().getCertLevel().get(item.getCert_level()))));

		// The ship-type view is hidden when no codes were present, so nothing is left over from a
		// recycled row.
		if(!StringUtils.isEmpty(sb.toString()) ){
			helper.setVisible(R.id.ship_type,true);
			helper.setText(R.id.ship_type,sb.toString().replaceFirst(",",""));
		}else{
			helper.setVisible(R.id.ship_type,false);
		}

		if(!StringUtils.isEmpty(item.getUpdated_at())){
			helper.setText(R.id.update_time,String.format("%s",item.getUpdated_at()));
		}

		// The view count is inserted as it is, with no default.
		helper.setText(R.id.view_nums,String.format("浏览次数：%s",item.getShow_nums()));

		// String.valueOf lets the comparison with "1" work whether the certification field is a
		// number or a string.
		if(TextUtils.equals(String.valueOf(item.getReal_name_certification()),"1") ){
			helper.setVisible(R.id.remark_icon,true);
			helper.setImageResource(R.id.remark_icon,R.mipmap.p_auth_icon);

		}else {
			helper.setVisible(R.id.remark_icon,false);
		}

	}

	public interface MyOnItemClickListener{
		void onItemClick(OrderListBean.ListBean bean);
	}
}
