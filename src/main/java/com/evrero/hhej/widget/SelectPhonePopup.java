/*
 * Shows a bottom sheet offering a list of phone numbers and an add-number button, with a heading
 * chosen by the type passed to the constructor. The caller supplies the list. Its entries feed the
 * RecyclerView adapter and are read back by position when an item is tapped. Choices go out
 * through the OnSelectPhoneListener set with setOnSelectPhoneListener.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.adapter.SelectPhoneItemAdapter;
import com.evrero.hhej.model.SelectPhoneModel;
import com.evrero.hhej.util.img.ChatDetailItemDecoration;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class SelectPhonePopup extends BottomPopupView implements View.OnClickListener {

    private TextView tell_info;
    private RecyclerView addphonevievlayout;
    private SelectPhoneItemAdapter selectPhoneItemAdapter;
    private OnSelectPhoneListener mOnSelectPhoneListener;
    /**
     * Shared by the adapter and the item click handler, so a tapped position indexes the same list
     * the rows were built from.
     */
    private List<SelectPhoneModel> myselectPhoneModel;
    /**
     * Selects the heading text. Types 0 and 1 each have their own message, and any other value
     * leaves the heading as the layout defines it.
     */
    private int mytype = 0;

    public void setOnSelectPhoneListener(OnSelectPhoneListener onSelectPhoneListener) {
        this.mOnSelectPhoneListener = onSelectPhoneListener;
    }

    public SelectPhonePopup(Context context, List<SelectPhoneModel> myselectPhoneModel, int type) {
        super(context);
        this.myselectPhoneModel = myselectPhoneModel;
        this.mytype = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tell_info = findViewById(R.id.tell_info);
        // Both messages are built with Spanny so that only the quoted phrase is bold.
        if (mytype == 0) {
            Spanny spanny = new Spanny().append("为保护您的手机号，即将发起").append("“隐私保护呼叫”", new StyleSpan(Typeface.BOLD)).append("，\n").append("拒绝泄露拒绝转卖，对方将无法看到您的真实号码。");
            tell_info.setText(spanny);
        } else if (mytype == 1) {
            Spanny spanny = new Spanny().append("应国家要求，为保护各方隐私").append("\n").append("已升级为").append("“隐私保护呼叫”", new StyleSpan(Typeface.BOLD));
            tell_info.setText(spanny);
        }
        findViewById(R.id.yinsiclose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.addphone_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button calls ontophone and then dismisses the popup. With no listener
                // set, a tap does nothing and the popup stays open.
                if (mOnSelectPhoneListener != null) {
                    mOnSelectPhoneListener.ontophone();
                    dismiss();
                }

            }
        });
        addphonevievlayout = findViewById(R.id.addphonevievlayout);
        addphonevievlayout.setHasFixedSize(true);
        addphonevievlayout.setLayoutManager(new LinearLayoutManager(getContext()));
        addphonevievlayout.addItemDecoration(new ChatDetailItemDecoration(10, false));
        selectPhoneItemAdapter = new SelectPhoneItemAdapter(R.layout.popup_selectphone_item, myselectPhoneModel);

        selectPhoneItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands over the phone of the tapped entry. Unlike the add button, this does not
                // dismiss the popup, leaving that to the listener.
                if (mOnSelectPhoneListener != null) {
                    mOnSelectPhoneListener.onitemclick(myselectPhoneModel.get(position).getPhone());
                }
            }
        });
        addphonevievlayout.setAdapter(selectPhoneItemAdapter);

    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 71% of the screen height, truncated to whole pixels.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .71f);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_selectphone;
    }

    /**
     * onitemclick receives a phone from the list; ontophone signals a tap on the add-number
     * button.
     */
    public interface OnSelectPhoneListener {
        void onitemclick(String phone);

        void ontophone();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


}
