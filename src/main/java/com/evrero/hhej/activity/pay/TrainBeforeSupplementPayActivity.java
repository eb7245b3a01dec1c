/*
 * Supplement-payment screen with two entry points that HttpUtils calls. updateBeforeSureOrder
 * fills in the training name and the amount. updateSubmitOrder opens TrainPayActivity for the
 * created order and closes this screen.
 */
package com.evrero.hhej.activity.pay;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.model.TrainNewPayListBean;
import com.evrero.hhej.network.ResponseItem;

/**
 * 补款支付: HttpUtils hands it the supplement order of a training before payment (requestBeforeSupplementOrder),
 * shown here, and the submitted supplement order (requestSubmitSupplementOrder), which is paid in TrainPayActivity.
 */
public class TrainBeforeSupplementPayActivity extends StatusBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_before_supplement_pay);
        initTitleNew("补款支付");
    }

    public void updateBeforeSureOrder(ResponseItem<TrainNewPayListBean> response) {
        TrainNewPayListBean data = response.getData();
        // The name is set only when training info is present, joined as "school-training", e.g. X
        // and Y give "X-Y".
        if (data.getTrainInfo() != null) {
            ((TextView) findViewById(R.id.train_name_tv)).setText(String.format("%s-%s", data.getTrainInfo().getSchool_name(), data.getTrainInfo().getTrain_name()));
        }
        ((TextView) findViewById(R.id.pay_money_tx)).setText(data.getShow_pay_money() + " 元");
    }

    public void updateSubmitOrder(ResponseItem<JsonObject> response) {
        // sub_order_number is passed as the payment number, which TrainPayActivity reads back as
        // "order_sub_pay_num".
        TrainPayActivity.actionStart(this, response.getData().get("order_sub_pay_id").getAsString(),
                response.getData().get("sub_order_number").getAsString());
        // Finishing here means back from the payment screen skips this one.
        finish();
    }
}
