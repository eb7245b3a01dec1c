/*
 * Shows an article: a header with the title plus date and source, followed by picture-and-text
 * blocks. created() takes one of three intent sources, checked in order. The first is a
 * ShippingNews under "extra.shipping.news", whose body is fetched by id. The second is an id
 * string under "extra.showid", for which header and body are both fetched. The third is header and
 * body beans passed in ready-made. Each path fills the header views and then calls addContentView,
 * which appends one inflated row per [imageUrl, text] pair under the header.
 */
package com.evrero.hhej.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.legacy.widget.Space;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.ShippingNews;
import com.evrero.hhej.http.bean.ShippingNewsDetailBean;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.MDateUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.List;

public class ShippingNewsDetailActivity extends BaseLoadingAppCompatActivity {

    /**
     * The header is added first in created(), and addContentView appends rows after it, so content
     * rows always follow the header.
     */
    private LinearLayout container;



    /**
     * Obtained once in created() and reused for every row inflated in addContentView.
     */
    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipping_news_detail;
    }
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        inflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        // "extra.type" must be a string holding an index from 0 to 6; for example "2" sets the
        // toolbar to 法规. A non-numeric string throws NumberFormatException, and an index outside
        // 0–6 throws ArrayIndexOutOfBoundsException.
        String[] type = {"推荐","资讯","法规","百科","详情","办证须知","报名须知"};
        if (intent.hasExtra("extra.type")) {
            TextView tv_toolbar = (TextView) findViewById(R.id.tv_toolbar);
            tv_toolbar.setText(type[Integer.parseInt(intent.getStringExtra("extra.type"))]);
        }
        container = (LinearLayout) findViewById(R.id.container);
        // Inflated with no parent and then added by hand, so it becomes the first child of
        // container.
        View headerView = View.inflate(this, R.layout.header_article, null);
        final TextView tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        final TextView tv_soure = (TextView) headerView.findViewById(R.id.tv_soure);
        container.addView(headerView);
        findViewById(R.id.rl_back).setOnClickListener(mClickListener);
        System.out.println("闯过来=========extra.shipping.news========="+intent.hasExtra("extra.shipping.news"));
        // The checks run in order, so an intent carrying several of these extras uses only the
        // first one that matches.
        if (intent.hasExtra("extra.shipping.news")) {
            final ShippingNews shippingNews = (ShippingNews) intent.getSerializableExtra("extra.shipping.news");
            // Only this path parses the title as HTML; the other two paths set it as plain text.
            tv_title.setText(Html.fromHtml(shippingNews.getT()));
            tv_soure.setText(String.format("%s\t%s",
                    MDateUtils.formatSimpleString(shippingNews.getRt(), "yyyy-MM-dd HH:mm:ss", 2), shippingNews.getS()));
            // The progress dialog is dismissed in both the success and the error callback, so it
            // never stays up after the request ends.
            showProgressDialog();
            System.out.println("跳过老的====="+shippingNews.getId()+"========"+shippingNews.getT()+
                    "=======sour==="+shippingNews.getRt()+"=========="+shippingNews.getS());
            new BaseHttpRequest.ShippingNews().post(shippingNews.getId(), new BaseHttpCallback.ShippingNewsCallback() {
                @Override
                protected void success(ShippingNewsDetailBean bean) {
                    // A null list means the page shows only the header, with no content rows.
                    List<List<String>> teletext = bean.obtainPhotoList();
                    if (teletext != null) {
                        addContentView(bean.obtainPhotoList());
                    }
                    dismissProgressDialog();
                }

                @Override
                protected void error(String errorMange) {
                    dismissProgressDialog();
                    ToastUtils.toast(R.string.str_loading_fail);
                }
            });
        } else if (intent.hasExtra("extra.showid")) {
            String id = intent.getStringExtra("extra.showid");
            // An empty id shows a toast asking the user to reconnect and restart, and no request
            // is sent.
            if (StringUtils.isEmpty(id)) {
                ToastUtils.toast("请连接网络并重启应用");
            } else {
                showProgressDialog();
                new BaseHttpRequest.FeeGuide().post(id, new BaseHttpCallback.FeeGuideCallback() {
                    @Override
                    protected void success(ShippingNews bean, ShippingNewsDetailBean detailBean) {
                        tv_title.setText(bean.getT());
                        tv_soure.setText(String.format("%s\t%s",
                                MDateUtils.formatSimpleString(bean.getRt(), "yyyy-MM-dd HH:mm:ss", 2), bean.getS()));
                        List<List<String>> teletext = detailBean.obtainPhotoList();
                        if (teletext != null) {
                            addContentView(detailBean.obtainPhotoList());
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    protected void error(String errorMange) {
                        dismissProgressDialog();
                        ToastUtils.toast(R.string.str_loading_fail);
                    }
                });
            }
        } else if (intent.hasExtra("shippingDetailNews")) {
            // Nothing is fetched on this path and no progress dialog appears; both beans come
            // straight from the intent.
            ShippingNews bean = (ShippingNews) intent.getSerializableExtra("shippingDetailNewsTitle");
            ShippingNewsDetailBean detailBean = (ShippingNewsDetailBean) intent.getSerializableExtra("shippingDetailNews");
            tv_title.setText(bean.getT());
            tv_soure.setText(String.format("%s\t%s",
                    MDateUtils.formatSimpleString(bean.getRt(), "yyyy-MM-dd HH:mm:ss", 2), bean.getS()));
            addContentView(detailBean.obtainPhotoList());
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_back:
                    finishActivity();
                    break;
            }
        }
    };

    /**
     * Each inner list is read as index 0 for the image URL and index 1 for the text. Only the last
     * row shows its bottom spacer: with size 3, only i == 2 does. An empty list adds nothing.
     */
    private void addContentView(List<List<String>> content) {
        int size = content.size();
        for (int i = 0; i < size; i ++) {
            // Declared final so the image click listener can capture it and open the same URL
            // full-size.
            final List<String> list = content.get(i);
            View root = inflater.inflate(R.layout.item_teletext, null);
            ImageView iv_picture = (ImageView) root.findViewById(R.id.iv_picture);
            TextView tv_content = (TextView) root.findViewById(R.id.tv_content);
            Space space_bottom = (Space) root.findViewById(R.id.space_bottom);
            ImageLoaderUtils.putArticleImageView(list.get(0) , iv_picture);
            tv_content.setText(list.get(1));
            UIHelper.setVisibility(space_bottom, i == size - 1);
            iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.lookBigImage(ShippingNewsDetailActivity.this, list.get(0));
                }
            });
            container.addView(root);
        }
    }

}
