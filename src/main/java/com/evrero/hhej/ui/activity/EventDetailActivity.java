/*
 * Shows an article screen: the toolbar title is picked by the "extra.type" index, a header with
 * title and time is added, and on one entry path the article body is fetched and appended as
 * picture-and-text rows. The request callback fills the same container that created() set up, so
 * the header always sits above the rows.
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

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.ShippingNewsDetailBean;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.List;

public class EventDetailActivity extends BaseLoadingAppCompatActivity {
    private LayoutInflater inflater;
    private LinearLayout container;
    private TextView tv_toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipping_news_detail;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        inflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        // Indexed by the parsed "extra.type" string, so "4" selects the fifth entry; a missing
        // extra makes parseInt throw, and a value outside 0 to 6 throws out of bounds.
        String[] titles = new String[]{"推荐", "资讯", "法规", "百科", "详情", "办证须知", "报名须知"};
        tv_toolbar = (TextView) findViewById(R.id.tv_toolbar);
        tv_toolbar.setText(titles[Integer.parseInt(intent.getStringExtra("extra.type"))]);

        container = (LinearLayout) findViewById(R.id.container);
        View view = View.inflate(this, R.layout.header_article, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_soure = (TextView) view.findViewById(R.id.tv_soure);
        container.addView(view);
        findViewById(R.id.rl_back).setOnClickListener(mClickListener);
        // Only when the int extra "hme" is 801 does the screen replace the toolbar text with
        // "title", fill the header from "titles" (rendered as HTML) and "time", and load the body
        // by "id"; otherwise only the empty header shell remains.
        if (getIntent().getIntExtra("hme", 0) == 801) {
            tv_toolbar.setText(getIntent().getStringExtra("title"));

            tv_title.setText(Html.fromHtml(getIntent().getStringExtra("titles")));
            tv_soure.setText(getIntent().getStringExtra("time"));
            showProgressDialog();
            new BaseHttpRequest.ShippingNews()
                    .post(getIntent().getStringExtra("id"), new BaseHttpCallback.ShippingNewsCallback() {
                        @Override
                        protected void success(ShippingNewsDetailBean shippingNewsDetailBean) {
                            // A null list adds no rows but still closes the progress dialog.
                            List<List<String>> photoList = shippingNewsDetailBean.obtainPhotoList();
                            if (photoList != null)
                                addContentView(shippingNewsDetailBean.obtainPhotoList());
                            dismissProgressDialog();
                        }

                        @Override
                        protected void error(String errorMange) {
                            dismissProgressDialog();
                            ToastUtils.toast(R.string.str_loading_fail);
                        }
                    });
        }


    }


    /**
     * Each inner list holds an image URL at index 0 and text at index 1; the URL feeds both the
     * thumbnail and the full-size viewer. The bottom spacer shows only on the last row, so with
     * three rows only i == 2 gets it.
     */
    private void addContentView(List<List<String>> photoList) {
        int size = photoList.size();
        for (int i = 0; i < size; i++) {
            final List<String> content = photoList.get(i);
            View childView = inflater.inflate(R.layout.item_teletext, null);
            ImageView iv_picture = (ImageView) childView.findViewById(R.id.iv_picture);
            TextView tv_content = (TextView) childView.findViewById(R.id.tv_content);
            Space space_bottom = (Space) childView.findViewById(R.id.space_bottom);
            ImageLoaderUtils.putArticleImageView(content.get(0), iv_picture);
            tv_content.setText(content.get(1));
            UIHelper.setVisibility(space_bottom, i == (size - 1));
            // content is final so each click listener captures the URL of its own row.
            iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.lookBigImage(EventDetailActivity.this, content.get(0));
                }
            });
            container.addView(childView);
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_back:
                    finishActivity();
                    break;
                default:
                    break;
            }
        }
    };
}
