/*
 * A dialog that lists HomeCenterItemModel icons in a three-column grid under a title. The list,
 * spacing and title come from the constructor. showDialog builds the RecyclerView with
 * IconMoreCenterGridAdater, then styles and shows the window. Picking an item passes its position
 * to the listener and dismisses the dialog, and the close view just dismisses. The constructor
 * leaves cancel settings at the Dialog defaults.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrero.hhej.R;
import com.evrero.hhej.adapter.IconMoreCenterGridAdater;
import com.evrero.hhej.model.basicdata.HomeCenterItemModel;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class IconMoreDialog extends Dialog implements View.OnClickListener {

    private OnClickListener mOnClickListener;
    private RecyclerView iconlist;
    /**
     * The empty starting list is replaced in the constructor, which stores the caller's list as
     * given.
     */
    private List<HomeCenterItemModel> iconmore=new ArrayList<>();
    /**
     * The spacing value passed to GridSpacingItemDecoration.
     */
    private int decorationNum;
    private TextView iconmore_title;
    private String title;
    
    public IconMoreDialog(Context context,List<HomeCenterItemModel> iconlist,int decorationNum,String title) {
        super(context);
        this.iconmore=iconlist;
        this.decorationNum=decorationNum;
        setContentView(R.layout.dialog_icon_more);
        this.title=title;
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }



    public void showDialog(){
        iconmore_title=findViewById(R.id.iconmore_title);
        iconmore_title.setText(title);
        //RecyclerView 获取
        iconlist = findViewById(R.id.iconlist);
        iconlist.setHasFixedSize(true);
        // Uses three spans, which must match the span count given to the decoration below.
        iconlist.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        //创建adapter
        IconMoreCenterGridAdater mAdapter = new IconMoreCenterGridAdater(getContext(),iconmore);
        // Each showDialog call adds one more decoration to the same RecyclerView.
        iconlist.addItemDecoration(new GridSpacingItemDecoration(3, decorationNum, true));
        iconlist.setAdapter(mAdapter);
        mAdapter.setMyOnItemClickListener(new IconMoreCenterGridAdater.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a listener a tap does nothing and the dialog stays open.
                if(mOnClickListener == null) return;
                mOnClickListener.onClick(position);
                dismiss();
            }
        });


        Window window = this.getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A value of 0 turns off dimming, so the screen behind the dialog stays at full
        // brightness.
        layoutParams.dimAmount=0f;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.show();

        findViewById(R.id.close_iconmore).setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_iconmore:
                dismiss();
                break;

        }
    }

    public interface OnClickListener{
        void onClick(int position);
    }
}
