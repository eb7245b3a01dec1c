/*
 * Runs a paged keyword search whose kind (schools or hospitals, training courses, or physical-exam
 * items) comes from the launch intent's "type" extra. A search starts from a prefilled "name"
 * extra, a pull-to-refresh or the Enter key. requestData then routes the edit box text, PAGE_SIZE
 * and the shared page counter to a HttpUtils call. The start/end callbacks toggle the refresh
 * spinner, and one of the public update methods fills the list. Page 1 builds a fresh adapter with
 * load-more and click handlers; each later page appends to that adapter, and its load-more
 * listener is what raises the page.
 */
package com.evrero.hhej.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.discount.DiscountDetailsActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.adapter.SchoolListAdapter;
import com.evrero.hhej.adapter.SearchHospitalAdapter;
import com.evrero.hhej.adapter.SearchTrainAdapter;
import com.evrero.hhej.model.SchoolListData;
import com.evrero.hhej.model.SearchHospitalBean;
import com.evrero.hhej.model.SearchTrainBean;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;

import java.util.HashMap;

public class MySearchActivity extends StatusBarActivity {
    /**
     * Rows asked for per request; every request method passes it alongside the current page.
     */
    private static final int PAGE_SIZE = 10;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private SchoolListAdapter mSchoolListAdapter;
    private EditText mEditText;
    /**
     * mType picks the endpoint in requestData, and only values 1 to 4 match a case. page is
     * 1-based and shared by the requests, the start/end callbacks and the update methods: 1 means
     * build a new list, anything higher means append.
     */
    private int mType, page = 1;
    /**
     * Optional search text from the intent; when present it is copied into the edit box and
     * searched at once.
     */
    private String mName;

    /**
     * Each adapter is created only when page 1 of its search kind arrives, and later pages append
     * to it.
     */
    private SearchTrainAdapter mTrainAdapter;
    private SearchHospitalAdapter mSearchHospitalAdapter;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_my_search);
        // initView must run before initData and applyEvent because both use the views it looks up.
        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        initTitleNew("搜索");
        mEditText = findViewById(R.id.et);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    private void initData() {
        // With no extra the default 0 matches no case, so requestData sends nothing.
        mType = getIntent().getIntExtra("type", 0);
        mName = getIntent().getStringExtra("name");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //自动搜索
        if (!TextUtils.isEmpty(mName)) {
            mEditText.setText(mName);

            // The request reads the edit box rather than mName, which is why the text is set
            // first.
            requestData();
        } else {
            // With nothing to search yet, the keyboard is raised so the user can type.
            AndroidUtils.popKeyboard(mEditText);
        }
    }

    private void applyEvent() {
        findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                AndroidUtils.hintKbT(MySearchActivity.this);
                finish();
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the update method rebuild the adapter, and lets
                // start/end show and hide the spinner.
                page = 1;
                requestData();
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of Enter is handled, so one key press sends one
                // search, not two.
                if (keyCode == event.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //搜索逻辑
                    page = 1;
                    requestData();
                }
                // Returning false leaves the key event unconsumed, so the EditText's own handling
                // still runs.
                return false;
            }
        });

    }

    private void requestData() {
        // Types 1 and 2 share one request method and one list layout, differing only in endpoint
        // path.
        switch (mType) {
            case 1:
                requestSchoolOrHospitalList("v1/school/list");

                break;
            case 2:
                requestSchoolOrHospitalList("v1/hospital/search");

                break;
            case 3:
                requestTrainList();
                break;
            case 4:
                requestPhysicalList();
                break;
        }
    }

    private void requestSchoolOrHospitalList(String url) {
        // The text is read at request time, so editing the prefilled name changes what later pages
        // and refreshes search for.
        HttpUtils.requestSchoolOrHospitalList(this, url, mEditText.getText().toString(), PAGE_SIZE, page);
    }

    private void requestTrainList() {
        HttpUtils.requestTrainList(this, mEditText.getText().toString(), PAGE_SIZE, page);
    }

    private void requestPhysicalList() {
        HttpUtils.requestPhysicalList(this, mEditText.getText().toString(), PAGE_SIZE, page);
    }

    @Override
    public void start(int requestCode) {
        // Only first-page loads show the pull-to-refresh spinner; later pages rely on the
        // adapter's load-more footer.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void end(int requestCode) {
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void updateSchoolOrHospitalList(final ResponseItem<SchoolListData> response) {
        // A response without data changes nothing, so the current list and page stay as they were.
        if (response.getData() != null) {
            if (page == 1) {
                mSchoolListAdapter = new SchoolListAdapter(R.layout.sh_list_item_view, response.getData().getList());
                mSchoolListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The total compared here is captured from the page-1 response. For
                        // example, with a total of 23, sizes 10 and 20 request pages 2 and 3, and
                        // 23 ends loading.
                        if (mSchoolListAdapter.getData().size() == response.getData().getTotal()) {
                            mSchoolListAdapter.loadMoreEnd(true);
                        } else {
                            // page is raised before requesting, so the response lands in the
                            // append branch below.
                            page++;
                            requestData();
                        }
                    }
                }, mRecyclerView);
                mSchoolListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Fields come from the adapter's current data, which includes appended
                        // pages, so any position maps to the tapped row.
                        startActivity(new Intent(MySearchActivity.this, CommonDetailsActivity.class)
                                .putExtra("type", mType)
                                .putExtra("isCooperate",  mSchoolListAdapter.getData().get(position).getIsCooperate())
                                .putExtra("name", mSchoolListAdapter.getData().get(position).getName())
                                .putExtra("phone", mSchoolListAdapter.getData().get(position).getPhone())
                                .putExtra("id", mSchoolListAdapter.getData().get(position).getId()));
                    }
                });

                mRecyclerView.setAdapter(mSchoolListAdapter);
            } else {
                mSchoolListAdapter.addData(response.getData().getList());
                // loadMoreComplete lets the adapter fire the load-more listener again on the next
                // scroll to the bottom.
                mSchoolListAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * 更新最新数据。
     */
    public void updateTrainList(final ResponseItem<SearchTrainBean> response) {
        // Same build-or-append flow as the school list, using the training adapter and its own
        // total.
        if (response.getData() != null) {
            if (page == 1) {
                mTrainAdapter = new SearchTrainAdapter(R.layout.item_train, response.getData().getList());
                mTrainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        if (mTrainAdapter.getData().size() == response.getData().getTotal()) {
                            mTrainAdapter.loadMoreEnd(true);
                        } else {
                            page++;
                            requestData();
                        }
                    }
                }, mRecyclerView);
                mTrainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HashMap<Object, Object> hashMap = new HashMap<>();
                        hashMap.put("id", String.valueOf(mTrainAdapter.getData().get(position).getId()));
                        // Items with the is_wlr flag open ToolsDescActivityNew, passing a URL read
                        // by key "train-noprofit" and the id as "newid". Other items open
                        // DetailsActivity with a fixed URL, type 0, the school name and the start
                        // time.
                        if (mTrainAdapter.getData().get(position).isIs_wlr()){
                            startActivity(new Intent(MySearchActivity.this, ToolsDescActivityNew.class).
                                    putExtra("url", AndroidUtils.getStringByKey(MySearchActivity.this,"train-noprofit"))
                                    .putExtra("newid", mTrainAdapter.getData().get(position).getId()+""));
                        } else {
                            String url = "https://mp.weixin.qq.com/s/mVZbMw7oWA0jqDHY9emhDQ";
                            startActivity(new Intent(MySearchActivity.this, DetailsActivity.class)
                                    .putExtra("url", url)
                                    .putExtra("type",0)
                                    .putExtra("id", mTrainAdapter.getData().get(position).getId() + "")
                                    .putExtra("school", mTrainAdapter.getData().get(position).getSchoolName())
                                    .putExtra("date", mTrainAdapter.getData().get(position).getStartTime()));
                        }


                    }
                });

                mRecyclerView.setAdapter(mTrainAdapter);
            } else {
                mTrainAdapter.addData(response.getData().getList());
                mTrainAdapter.loadMoreComplete();
            }
        }

    }

    /**
     * Same flow again for physical-exam results, reusing the training row layout.
     */
    public void updatePhysicalList(final ResponseItem<SearchHospitalBean> response) {
        if (response.getData() != null) {
            if (page == 1) {
                mSearchHospitalAdapter = new SearchHospitalAdapter(R.layout.item_train, response.getData().getList());
                mSearchHospitalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        if (mSearchHospitalAdapter.getData().size() == response.getData().getTotal()) {
                            mSearchHospitalAdapter.loadMoreEnd(true);
                        } else {
                            page++;
                            requestData();
                        }
                    }
                }, mRecyclerView);




                mSearchHospitalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HashMap<Object, Object> hashMap = new HashMap<>();
                        hashMap.put("id", mSearchHospitalAdapter.getData().get(position).getId()+"");
                        // Opens the discount detail screen with type 1, passing the item's price,
                        // reservation count and pay flag, the last under the key "is_play".
                        startActivity(new Intent(MySearchActivity.this, DiscountDetailsActivity.class)
                                .putExtra("url",  "https://mp.weixin.qq.com/s/mVZbMw7oWA0jqDHY9emhDQ")
                                .putExtra("type",1)
                                .putExtra("id", mSearchHospitalAdapter.getData().get(position).getId()+"")
                                .putExtra("price", mSearchHospitalAdapter.getData().get(position).getPrice())
                                .putExtra("reserve_num", mSearchHospitalAdapter.getData().get(position).getReserveNum())
                                .putExtra("is_play", mSearchHospitalAdapter.getData().get(position).getIsPay()));


                    }
                });

                mRecyclerView.setAdapter(mSearchHospitalAdapter);
            } else {
                mSearchHospitalAdapter.addData(response.getData().getList());
                mSearchHospitalAdapter.loadMoreComplete();
            }
        }
    }
}
