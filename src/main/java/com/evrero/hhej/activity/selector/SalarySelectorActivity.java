/*
 * Edits an expected salary in one of three modes: fixed amount (salaryType 1), range (2) or
 * negotiable (3). A tab tap calls cleanAllSelected and then selected. selected sets salaryType,
 * the highlight and which inputs and currency row are visible. The currency type starts from the
 * launch Intent and is shown through onCurrencyTypeSelected, which also keeps currencyType in
 * step. Values passed in the extras restore the mode and amounts. The OK button checks the fields
 * required by the current mode, then returns every field with result code 2.
 */
package com.evrero.hhej.activity.selector;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.cache.CacheMemory;

/**
 * 期望薪资
 *
 */

public class SalarySelectorActivity extends SelectedActivity {
    private TextView mItemTv01;
    private TextView mItemTv02;
    private TextView mItemTv03;
    private View mItemLine01;
    private View mItemLine02;
    private View mItemLine03;
    private LinearLayout mSalaryLl;
    private LinearLayout mSalaryEtLl;
    private EditText mSalaryEt01;
    private EditText mSalaryEt02;
    private View mSalaryEtLine;
    private LinearLayout mMoneyTypeLl;
    private TextView mMoneyTypeTv;
    private TextView mSalaryNegotiableTv;
    private TextView mOkTv;

    /**
     * Starts as fixed mode, but no tab is styled until selected runs, either from a tap or from
     * the restore block.
     */
    private int salaryType = 1;
    private int currencyType;
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_selector);
        initView();
        initData();
    }

    private void initView() {
        mItemTv01 = (TextView) findViewById(R.id.item_tv_01);
        mItemTv02 = (TextView) findViewById(R.id.item_tv_02);
        mItemTv03 = (TextView) findViewById(R.id.item_tv_03);
        mItemLine01 = findViewById(R.id.item_line_01);
        mItemLine02 = findViewById(R.id.item_line_02);
        mItemLine03 = findViewById(R.id.item_line_03);
        mSalaryLl = (LinearLayout) findViewById(R.id.salary_ll);
        mSalaryEtLl = (LinearLayout) findViewById(R.id.salary_et_ll);
        mMoneyTypeLl = (LinearLayout) findViewById(R.id.money_type_ll);
        mSalaryEt01 = (EditText) findViewById(R.id.salary_et_01);
        mSalaryEt02 = (EditText) findViewById(R.id.salary_et_02);
        mSalaryEtLine = findViewById(R.id.salary_et_line);
        mMoneyTypeTv = (TextView) findViewById(R.id.money_type_tv);
        mSalaryNegotiableTv = (TextView) findViewById(R.id.salary_negotiable_tv);
        mOkTv = (TextView) findViewById(R.id.ok_tv);
    }

    private void initData() {
        initTitle("薪资");
        // Gives 2 when cert_ship_route is true and 1 otherwise. The currency_type extra read just
        // below overrides this when it is present.
        currencyType = getIntent().getBooleanExtra("cert_ship_route", false)?2:1;
        // getExtras is non-null whenever the launch Intent carries any extra, so the restore block
        // below also runs for a caller that only passed cert_ship_route. In that case salary_type
        // falls back to 1, and the fixed field is set from a missing key.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            salaryType = mBundle.getInt("salary_type", salaryType);
            currencyType = mBundle.getInt("currency_type", currencyType);
        }
        mItemTv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAllSelected();
                selected(mItemTv01, mItemLine01);
            }
        });
        mItemTv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAllSelected();
                selected(mItemTv02, mItemLine02);
            }
        });
        mItemTv03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAllSelected();
                selected(mItemTv03, mItemLine03);
            }
        });
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed mode needs only the second field, range mode needs both, and negotiable
                // mode needs neither. mSalaryEt02 serves as both the fixed amount and the range
                // end.
                if (salaryType == 1) {
                    if (TextUtils.isEmpty(mSalaryEt02.getText())) {
                        showToast("请输入薪资");
                        return;
                    }

                } else if (salaryType == 2) {
                    if (TextUtils.isEmpty(mSalaryEt01.getText())) {
                        showToast("请输入薪资范围");
                        return;
                    }
                    if (TextUtils.isEmpty(mSalaryEt02.getText())) {
                        showToast("请输入薪资范围");
                        return;
                    }
                }
                Intent intent = getIntent();
                intent.putExtra("salary_type", salaryType);
                intent.putExtra("currency_type", currencyType);

                // All three amount extras are always written. In fixed mode salary_fixed and
                // salary_end_amount carry the same text, and the begin field was cleared by
                // cleanAllSelected when the tab was chosen. For example, entering 8000 in fixed
                // mode returns salary_fixed "8000", salary_begin_amount "" and salary_end_amount
                // "8000".
                intent.putExtra("salary_fixed", mSalaryEt02.getText().toString());

                intent.putExtra("salary_begin_amount", mSalaryEt01.getText().toString());
                intent.putExtra("salary_end_amount", mSalaryEt02.getText().toString());

                setResult(2, intent);
                finish();
            }
        });

        // Looks up the display name by the code as a string; currencyType 2 uses key "2". The
        // override below then sets the label and writes the parsed code back into currencyType.
        onCurrencyTypeSelected(String.valueOf(currencyType),
                CacheMemory.getInstance().getCurrencyType().get(String.valueOf(currencyType)));

        // The amounts are set after selected and cleanAllSelected because cleanAllSelected empties
        // both fields. Setting them first would lose the restored values.
        if (mBundle != null) {
            if (salaryType == 1) {
                cleanAllSelected();
                selected(mItemTv01, mItemLine01);
                mSalaryEt02.setText(mBundle.getString("salary_fixed"));
            } else if (salaryType == 2) {
                cleanAllSelected();
                selected(mItemTv02, mItemLine02);
                mSalaryEt01.setText(mBundle.getString("salary_begin_amount"));
                mSalaryEt02.setText(mBundle.getString("salary_end_amount"));
            } else if (salaryType == 3) {
                cleanAllSelected();
                selected(mItemTv03, mItemLine03);
            }
        }
    }

    /**
     * 选中
     */
    private void selected(TextView textView, View line) {
        textView.setTextColor(Color.parseColor("#4474f5"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        line.setVisibility(View.VISIBLE);
        // Chooses the mode by the view's id, not by which line view was passed in, so salaryType
        // always matches the tab that was tapped.
        if (textView.getId() == R.id.item_tv_01) {
            salaryType = 1;
            mSalaryEt02.setHint("请输入薪资");
            mSalaryLl.setVisibility(View.VISIBLE);
            mSalaryEtLl.setVisibility(View.GONE);
            mSalaryEtLine.setVisibility(View.GONE);

            mMoneyTypeLl.setVisibility(View.VISIBLE);
            mSalaryNegotiableTv.setVisibility(View.GONE);
        } else if (textView.getId() == R.id.item_tv_02) {
            // Range mode shows the begin field and its divider; mSalaryEt02 then holds the upper
            // bound.
            salaryType = 2;
            mSalaryEt02.setHint("薪资范围");
            mSalaryLl.setVisibility(View.VISIBLE);
            mSalaryEtLl.setVisibility(View.VISIBLE);
            mSalaryEtLine.setVisibility(View.VISIBLE);

            mMoneyTypeLl.setVisibility(View.VISIBLE);
            mSalaryNegotiableTv.setVisibility(View.GONE);
        } else if (textView.getId() == R.id.item_tv_03) {
            // Negotiable mode hides the amount inputs and the currency row, so the OK check and
            // the returned amounts do not depend on them.
            salaryType = 3;
            mSalaryLl.setVisibility(View.GONE);
            mMoneyTypeLl.setVisibility(View.GONE);
            mSalaryNegotiableTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空所有选中状态
     */
    private void cleanAllSelected() {
        mItemTv01.setTextColor(Color.parseColor("#171925"));
        mItemTv01.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mItemLine01.setVisibility(View.GONE);
        mItemTv02.setTextColor(Color.parseColor("#171925"));
        mItemTv02.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mItemLine02.setVisibility(View.GONE);
        mItemTv03.setTextColor(Color.parseColor("#171925"));
        mItemTv03.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mItemLine03.setVisibility(View.GONE);
        // Clearing both fields on every tab switch means that changing mode, even back to the same
        // tab, drops any amounts already typed.
        mSalaryEt01.setText("");
        mSalaryEt02.setText("");
    }

    @Override
    protected void onCurrencyTypeSelected(String code, String name) {
        super.onCurrencyTypeSelected(code, name);
        mMoneyTypeTv.setText(name);
        // The code must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        currencyType = Integer.parseInt(code);
    }
}
