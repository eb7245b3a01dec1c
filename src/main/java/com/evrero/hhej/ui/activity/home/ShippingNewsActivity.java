/*
 * Holds five ShippingNewsFragment tabs in one container. Tab i uses the string of i as both its
 * fragment tag and its news type. Tab clicks show one fragment and hide the others. Each fragment
 * asks onGetData for a page, and the reply is handed back to the same fragment by parsing the type
 * as an index.
 */
package com.evrero.hhej.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.ShippingNewsListBean;
import com.evrero.hhej.ui.fragment.ShippingNewsFragment;
import com.evrero.hhej.utils.ToastUtils;

/**
 * Shipping news in five tabs (recommended, news, regulations, encyclopedia, original); each tab's
 * list asks this screen for its pages, which are fetched by type and handed back to it.
 */
public class ShippingNewsActivity extends BaseLoadingAppCompatActivity implements ShippingNewsFragment.OnFragmentInteractionListener {

    /**
     * Tab view ids in index order; index i is also fragment i's tag and news type.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_0, R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4};
    private final ShippingNewsFragment[] fragments = new ShippingNewsFragment[TAB_IDS.length];

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_shipping_news;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the fragment manager restores the fragments, so they are found by
            // tag rather than added a second time.
            fragments[i] = (ShippingNewsFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (fragments[i] != null) {
                continue;
            }
            fragments[i] = ShippingNewsFragment.newInstance(String.valueOf(i));
            transaction.add(R.id.fl_container, fragments[i], String.valueOf(i));
            // On a fresh start only tab 0 is visible. Restored fragments keep whatever shown or
            // hidden state was saved.
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    public void doClick(View v) {
        if (v.getId() == R.id.ll_left_arrow) {
            finish();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Clicking tv_tab_2, for example, shows fragments[2] and hides fragments 0, 1, 3 and 4
            // in one transaction.
            if (TAB_IDS[i] == v.getId()) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    @Override
    public void onGetData(final boolean isLoadMore, String type, String timeLine) {
        // The type must be "0" to "4", because it indexes the fragment array.
        final ShippingNewsFragment fragment = fragments[Integer.parseInt(type)];
        new BaseHttpRequest.ShippingNewsList().post(type, timeLine, new BaseHttpCallback.ShippingNewsListCallback() {
            @Override
            protected void success(ShippingNewsListBean newsList) {
                // The fragment was chosen before the request, so the reply reaches the tab that
                // asked even if another tab is showing by then. isLoadMore tells it whether to
                // append or replace.
                fragment.setData(isLoadMore, newsList);
            }

            @Override
            protected void error(String errorMsg) {
                // On error the fragment receives no data, only a toast is shown.
                ToastUtils.toast(errorMsg);
            }
        });
    }
}
