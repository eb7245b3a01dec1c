/*
 * A SimplePopup subclass with two rows, each launching the imagepicker library's ImageGridActivity
 * for a result. The constructor fixes the crop, circle-crop, multi-select, count and request code
 * settings. The first row opens the picker as is, and the second adds the TAKE extra.
 * showImgSelector sets up the shared ImagePicker singleton before starting the activity, and the
 * host activity gets the outcome through onActivityResult under the given request code.
 */
package com.evrero.hhej.dialog;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrero.hhej.common.GlideImageLoader;
import com.evrero.hhej.util.ConvertUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class ImgPopup extends SimplePopup {

    /**
     * Whether the picked image goes through the picker's crop step.
     */
    private boolean isCorp;
    private boolean isCropCircle;
    private boolean isMutiSelect;
    /**
     * The selection limit handed to the picker.
     */
    private int imgCount;
    /**
     * Returned with the result so the host activity can match it to this picker.
     */
    private int requestCode;

    public ImgPopup(Activity activity, boolean isCorp, boolean isCropCircle, boolean isMutiSelect, int imgCount,int requestCode) {
        super(activity);
        this.isCorp = isCorp;
        this.isCropCircle = isCropCircle;
        this.isMutiSelect = isMutiSelect;
        this.imgCount = imgCount;
        this.requestCode = requestCode;
    }

    @Override
    protected List<View> getListMenu() {
        List<View> listMenu = new ArrayList<>();

        // The menu order is divider, first row, divider, second row.
        View line1 = new View(this.activity);
        line1.setBackgroundColor(0xFFF8F8F9);
        RelativeLayout.LayoutParams lineParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(this.activity, 1));
        line1.setLayoutParams(lineParams1);
        listMenu.add(line1);

        // Despite its variable name, this row starts the picker with isTake false, so no TAKE
        // extra is sent.
        TextView takePhoto = new TextView(this.activity);
        takePhoto.setText("从手机相册选择");
        takePhoto.setTextColor(0xFF101D37);
        takePhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        takePhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        takePhoto.setHeight(ConvertUtils.toPx(this.activity, 50));
        takePhoto.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(this.activity, 50));
        takePhoto.setLayoutParams(params);
        listMenu.add(takePhoto);

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the settings stored by the constructor, then closes the popup.
                ImgPopup.this.showImgSelector(isCorp, isCropCircle, isMutiSelect, imgCount, false);
                ImgPopup.this.dismiss();
            }
        });

        View line2 = new View(this.activity);
        line2.setBackgroundColor(0xFFF8F8F9);
        RelativeLayout.LayoutParams lineParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(this.activity, 1));
        line2.setLayoutParams(lineParams2);
        listMenu.add(line2);

        // Despite its variable name, this row passes isTake true, which adds the TAKE extra to the
        // intent.
        TextView choosePhoto = new TextView(this.activity);
        choosePhoto.setText("拍照");
        choosePhoto.setTextColor(0xFF101D37);
        choosePhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        choosePhoto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        choosePhoto.setHeight(ConvertUtils.toPx(this.activity, 50));
        choosePhoto.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(this.activity, 50));
        choosePhoto.setLayoutParams(lp);
        listMenu.add(choosePhoto);

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImgPopup.this.showImgSelector(isCorp, isCropCircle, isMutiSelect, imgCount, true);
                ImgPopup.this.dismiss();
            }
        });

        return listMenu;
    }

    /**
     * Sets every option below on the shared ImagePicker singleton on each call, using the
     * parameters as passed rather than the fields.
     */
    public void showImgSelector(boolean isCorp, boolean isCropircle, boolean isMutiSelect, int imgNum, boolean isTake) {
        ImagePicker imgPicker = ImagePicker.getInstance();
        // Turns off the grid's camera entry. The second row asks for a photo through the TAKE
        // extra instead.
        imgPicker.setShowCamera(false);
        imgPicker.setSelectLimit(imgNum);
        imgPicker.setSaveRectangle(true);
        imgPicker.setCrop(isCorp);
        imgPicker.setImageLoader(new GlideImageLoader());
        imgPicker.setMultiMode(isMutiSelect);
        //是否截取圆
        if (isCropircle) {
            //截取圆
            imgPicker.setStyle(CropImageView.Style.CIRCLE);
            // Converts 180dp to pixels for the current density, so it is 360 px at density 2.0.
            // The focus box is twice that, 720 px square.
            Integer radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, activity.getResources().getDisplayMetrics());
            imgPicker.setFocusWidth(radius * 2);
            imgPicker.setFocusHeight(radius * 2);

        } else {
            //截取矩形
            imgPicker.setStyle(CropImageView.Style.RECTANGLE);
            // The rectangle focus is 360dp on each side, so 720 by 720 px at density 2.0. Width
            // and height are computed separately but come out equal.
            Integer width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, activity.getResources().getDisplayMetrics());
            Integer height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, activity.getResources().getDisplayMetrics());
            imgPicker.setFocusWidth(width);
            imgPicker.setFocusHeight(height);
        }
        //输出大小
        imgPicker.setOutPutX(800);
        imgPicker.setOutPutY(800);

        Intent intent = new Intent(activity, ImageGridActivity.class);
        // Only the second row sets this extra. From the first row the intent carries no extras.
        if (isTake) {
            intent.putExtra("TAKE", true);
        }
        // Started from the host activity, so the result goes to that activity and not to this
        // popup.
        activity.startActivityForResult(intent, requestCode);
    }
}
