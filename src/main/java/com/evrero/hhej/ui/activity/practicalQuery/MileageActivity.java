/*
 * Lets the user pick a region, a table, a start port and an end port, then asks the server for the
 * distance between the two ports. Each pick goes through SelectListActivity, and the position it
 * returns is saved in the MileageModel singleton; changeText then rereads all four names from the
 * model. The last query result is also kept in the model, so reopening the screen shows it again
 * before any new query.
 */
package com.evrero.hhej.ui.activity.practicalQuery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.OtherHttpRequest;
import com.evrero.hhej.model.MileageModel;
import com.evrero.hhej.ui.activity.selectWindow.SelectListActivity;
import com.evrero.hhej.utils.ToastUtils;

import java.util.ArrayList;

public class MileageActivity extends BaseLoadingAppCompatActivity {

    /**
     * Singleton that owns the selections and the last result; this screen only reads and writes
     * them through it.
     */
    private MileageModel mileageModel;

    private TextView tv_mileage_rgn,tv_mileage_tbl,tv_start_port,tv_end_port;

    private TextView tv_port_hint, tv_distance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mileage;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);


        mileageModel = MileageModel.getInstance();

        tv_mileage_rgn = findViewById(R.id.tv_mileage_rgn);

        tv_mileage_tbl = findViewById(R.id.tv_mileage_tbl);

        tv_start_port = findViewById(R.id.tv_start_port);

        tv_end_port = findViewById(R.id.tv_end_port);

        tv_port_hint = findViewById(R.id.tv_port_hint);

        tv_distance = findViewById(R.id.tv_distance);

        // Restores the last saved result: index 0 is the hint text and index 1 is the distance.
        String[] mileages = mileageModel.readMileage();

        tv_port_hint.setText(mileages[0]);

        tv_distance.setText(mileages[1]);

        changeText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing. If the position extra is missing, the position falls
        // back to 0, the first entry.
        if (resultCode == Activity.RESULT_OK){
            int position = data.getIntExtra("extra.position", 0);
            // These request codes match the ones sent by select: 2000 is the region, 2001 the
            // table, 2002 the start port and 2003 the end port.
            switch (requestCode){
                case 2000:
                    mileageModel.saveMileageRgnPosition(position);
                    break;
                case 2001:
                    mileageModel.saveMileageTblPosition(position);
                    break;
                case 2002:
                    mileageModel.saveStartPortPosition(position);
                    break;
                case 2003:
                    mileageModel.saveEndPortPosition(position);
                    break;
            }

            changeText();

        }
    }

    private void changeText(){

        // The model returns the names in a fixed order: region, table, start port, end port.
        String[]  names = mileageModel.getNames();

        tv_mileage_rgn.setText(names[0]);

        tv_mileage_tbl.setText(names[1]);

        tv_start_port.setText(names[2]);

        tv_end_port.setText(names[3]);
    }


    public void select(View view){
          switch (view.getId()){
              case R.id.ll_mileage_rgn:
                  startSelectActivity(2000,mileageModel.getMileageRgn());
                  break;
              case R.id.ll_mileage_tbl:
                  startSelectActivity(2001,mileageModel.getTbls());
                  break;
              case R.id.ll_start_port:
                  // Both port pickers share one list, so only the request code tells their results
                  // apart.
                  startSelectActivity(2002,mileageModel.getPorts());
                  break;
              case R.id.ll_end_port:
                  startSelectActivity(2003,mileageModel.getPorts());
                  break;

          }

    }

    private void startSelectActivity(int request,ArrayList<String> datas){
        Intent intent = new Intent(this, SelectListActivity.class);
        intent.putStringArrayListExtra("datas",datas);
        startBaseActivityForResult(intent,request);
    }

    public void query(View view){
        // Index 0 is the start code and index 1 the end code. A null array or a null code counts
        // as an unfinished form, and equal codes are refused, so a pair such as A and A never
        // reaches the server.
        String[] portCodes = mileageModel.getPortCodes();
        if (portCodes == null || portCodes[0] == null || portCodes[1] == null){
            ToastUtils.toast(R.string.please_fill_it);
        }else if (portCodes[0].equals(portCodes[1])){
            ToastUtils.toast("起始港口不能和目标港口相同！");
        }else {
            showProgressDialog();
            OtherHttpRequest.queryMileage(portCodes[0], portCodes[1], new BaseHttpCallback.QueryMileageCallback() {
                @Override
                protected void success(String[] data) {
                    dismissProgressDialog();
                    tv_port_hint.setText(data[0]);
                    tv_distance.setText(data[1]);
                    // Saving the result lets the next visit show it through readMileage.
                    mileageModel.saveMileage(data);
                }

                @Override
                protected void error(String errorMange) {
                    ToastUtils.toast("查询失败");
                    dismissProgressDialog();
                }
            });
        }
    }

    public void back(View view){
        finishActivity();
    }
}
