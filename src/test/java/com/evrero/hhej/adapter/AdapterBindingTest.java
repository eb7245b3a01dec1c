/*
 * Binds three of the app's list adapters to beans parsed from JSON literals and reads the
 * resulting row views. The school list goes through a RecyclerView that is measured and laid out
 * by hand. The crew card and certificate adapters instead have getView called directly, with a
 * throwaway FrameLayout as parent. One plain Activity supplies the context and theme used to
 * inflate the rows.
 */
package com.evrero.hhej.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.practicalQuery.CrewCardBean;
import com.evrero.hhej.model.TrainModel;
import com.evrero.hhej.model.SchoolListData;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.ui.adapter.CrewCardAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's adapters bound to beans parsed from JSON as the app parses them (gson for ResponseItem, fastjson). */
@RunWith(RobolectricTestRunner.class)
public class AdapterBindingTest {

    /**
     * Built anew for each test, since JUnit creates a new instance per test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void schoolListAdapterBindsEachSchool() {
        // The TypeToken keeps the generic SchoolListData type. With a plain ResponseItem.class,
        // gson would leave data as a map.
        ResponseItem<SchoolListData> response = new Gson().fromJson(
                "{\"status\":200,\"info\":\"ok\",\"data\":{\"total\":2,\"list\":["
                        + "{\"id\":1,\"name\":\"Dalian Maritime School\",\"address\":\"Dalian\",\"isCooperate\":1},"
                        + "{\"id\":2,\"name\":\"Qingdao Crew Center\",\"address\":\"Qingdao\",\"isCooperate\":0}]}}",
                new TypeToken<ResponseItem<SchoolListData>>() { }.getType());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SchoolListAdapter(R.layout.school_list_item_view, response.getData().getList()));
        // A RecyclerView creates and binds no child rows until it is measured and laid out.
        // Without these two calls, getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        assertEquals("Dalian Maritime School", text(list.getChildAt(0), R.id.item_name));
        assertEquals("Qingdao", text(list.getChildAt(1), R.id.item_address));
        // isCooperate 1 shows item_hot, while 0 hides it as INVISIBLE, keeping its space rather
        // than using GONE.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_hot).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.item_hot).getVisibility());
    }

    @Test
    public void crewCardAdapterShowsFilledRowsAndTheIssuerRowOfItsType() {
        // One hgz entry with an empty zjys, used to check that empty fields hide their rows.
        CrewCardBean bean = JSON.parseObject("{\"hgz\":[{\"pxxm\":\"Basic safety\",\"zjys\":\"\","
                + "\"qfjg\":\"Dalian MSA\",\"zshm\":\"A123\"}]}", CrewCardBean.class);
        FrameLayout parent = new FrameLayout(activity);
        // Both adapters get the same list and differ only in the last argument, 1 or 2, which
        // decides which issuer row is shown.
        View first = new CrewCardAdapter(activity, bean.getHgz(), 1).getView(0, null, parent);
        View second = new CrewCardAdapter(activity, bean.getHgz(), 2).getView(0, null, parent);

        assertEquals("Basic safety", text(first, R.id.tv_pxxm));
        assertEquals("A123", text(first, R.id.tv_zshm));
        // The empty zjys hides its whole row.
        assertEquals(View.GONE, first.findViewById(R.id.ll_zjys).getVisibility());
        // Type 1 puts the issuer in the first issuer row and hides the second; type 2 does the
        // opposite with the same qfjg text.
        assertEquals("Dalian MSA", text(first, R.id.tv_qfjg_1));
        assertEquals(View.GONE, first.findViewById(R.id.ll_qfjg_2).getVisibility());
        assertEquals("Dalian MSA", text(second, R.id.tv_qfjg_2));
        assertEquals(View.GONE, second.findViewById(R.id.ll_qfjg_1).getVisibility());
    }

    @Test
    public void aCertificateRowShowsNoSignUpOrFullLabel() {
        // No fields about sign-up counts or a full flag are given.
        TrainModel cert = JSON.parseObject("{\"name\":\"Seaman book\",\"ser_num\":\"12\",\"show_price\":\"300\"}", TrainModel.class);
        View row = new CertificateAdapter(activity, java.util.List.of(cert), 1).getView(0, null, new FrameLayout(activity));

        // ser_num 12 appears inside the served-count text.
        assertEquals("已服务12人", text(row, R.id.tv_time));
        // With type 1, the row hides both the sign-up count and the full label.
        assertEquals(View.GONE, row.findViewById(R.id.tv_count).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_is_full).getVisibility());
    }
}
