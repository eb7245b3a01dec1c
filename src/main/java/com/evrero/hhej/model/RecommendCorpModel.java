/*
 * Requests the recommended-company list and the shipping headlines, and reports each result
 * through the default EventBus instead of a return value. The two requests are independent and can
 * be made in either order.
 */
package com.evrero.hhej.model;

import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.RecommendCorpBean;
import com.evrero.hhej.http.bean.ShippingNews;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RecommendCorpModel {

    /**
     * 推荐单位
     */
    public void getRecommendCorpData() {
        BaseHttpRequest.queryRecommendCorp recommendCorp = new BaseHttpRequest.queryRecommendCorp();
        recommendCorp.post(new BaseHttpCallback.RecommendCorpCallback() {
            @Override
            protected void error(String errorMange) {
                // Status 2 marks failure and carries no list; success posts status 1 together with
                // the data.
                EventBus.getDefault().post(new Event.RecommendCorpEvent(2));
            }

            @Override
            protected void success(List<RecommendCorpBean> recommendCorp) {
                EventBus.getDefault().post(new Event.RecommendCorpEvent(1, recommendCorp));
            }
        });
    }

    /**
     * 航运头条
     */
    public void getShippingHeadlines() {
        BaseHttpRequest.ShippingHeadlines shippingHeadlines = new BaseHttpRequest.ShippingHeadlines();
        shippingHeadlines.post(new BaseHttpCallback.ShippingHeadlinesCallback() {
            @Override
            protected void success(List<ShippingNews> shippingHeadlines) {
                EventBus.getDefault().post(new Event.ShippingHeadlinesEvent(shippingHeadlines));
            }

            // Headline failures post nothing, so subscribers receive no event.
            @Override
            protected void error(String errorMange) {
            }
        });
    }
}
