/*
 * Shows a company's qualification images as list items. The holder finds its image view once. Each
 * bind loads the small picture URL into that view when one exists.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.QualificationBean;
import com.evrero.hhej.utils.ImageLoaderUtils;

import java.util.ArrayList;

/**
 *  企业信息fragment 企业资质  适配器
 * */

public class QualificationAdapter extends ViewHolderAdapter<QualificationAdapter.QualificationHolder,QualificationBean> {

    public QualificationAdapter(Context context, ArrayList<QualificationBean> datas) {
        super(context, datas);
    }

    @Override
    public QualificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualificationHolder(inflate(R.layout.item_enterprise_qualification,parent));
    }

    @Override
    public void onBindViewHolder(QualificationHolder holder, int position) {
        // Only smallPic is used from the bean; no other field reaches the view.
        QualificationBean qualificationBean = getItem(position);
        String imageUrl = qualificationBean.smallPic;
        // A null URL skips loading, so a recycled view keeps the image it showed before.
        if (imageUrl != null){
            //加载图片
            ImageLoaderUtils.putQualificationSquareImageView(imageUrl,holder.iv_qualification);
        }
    }

   /**
    * This is a non-static inner class, so each holder keeps a reference to its adapter. The view
    * lookup runs once in the constructor rather than on every bind.
    */
   class QualificationHolder extends ViewHolder{
        public ImageView iv_qualification;

        public QualificationHolder(View itemView) {
            super(itemView);
            // The id is used exactly as it is spelled in R.
            iv_qualification = (ImageView)itemView.findViewById(R.id.iv_enterprise_pualification);
        }
    }
}
