/*
 * Shows a fixed block of text on a single screen. created() runs initData first, to fill content,
 * and then initView, which puts that text into the view and wires the back control. The order
 * matters because initView reads content, which is still null until initData has run.
 */
package com.evrero.hhej.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;

public class MaritimeCodeDetailInfoActivity extends BaseAppCompatActivity {
    /**
     * Set once by initData and read once by initView; nothing else in the class touches it.
     */
    private String content;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_maritime_code_detail_info;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);

        initData();
        initView();
    }

    /**
     * The text carries its own newlines and tab separators, so the TextView shows the paragraph
     * breaks exactly as written, with no markup parsing.
     */
    private void initData() {
        content = "一.簡述我國污染防制法，立法經過要旨及重要內容\n" +
                "\n" +
                "【法規名稱】海洋污染防治法（89.11.01）\n" +
                "\n" +
                "第  一  條\t為防治海洋污染，保護海洋環境，維護海洋生態，確保國民健康及永續利用海洋資源，特制定本法。本法未規定者，適用其他法律之規定。\n" +
                "\n" +
                "第  二  條\t本法適用於中華民國管轄之潮間帶、內水、領海、鄰接區、專屬經濟海域及大陸礁層上覆水域。\n" +
                "於前項所定範圍外海域排放有害物質，致造成前項範圍內污染者，亦適用本法之規定。\n" +
                "\n" +
                "第  三  條\t本法專用名詞定義如下：\n" +
                "一、有害物質：指依聯合國國際海事組織所定國際海運危險品準則所指定之物質。\n" +
                "二、海洋環境品質標準：指基於國家整體海洋環境保護目的所定之目標值。\n" +
                "三、海洋環境管制標準：指為達成海洋環境品質標準所定分區、分階段之目標值。\n" +
                "四、海域工程：指在前條第一項所定範圍內，從事之探勘、開採、輸送、興建、敷設、修繕、抽砂、浚渫、打撈、掩埋、填土、發電或其他工程。\n" +
                "五、油：指原油、重油、潤滑油、輕油、煤油、揮發油或其他經中央主管機關公告之油及含油之混合物。\n" +
                "六、排洩：指排放、溢出、洩漏廢（污）水、油、廢棄物、有害物質或其他經中央主管機關公告之物質。\n" +
                "七、海洋棄置：指海洋實驗之投棄或利用船舶、航空器、海洋設施或其他設施，運送物質至海上傾倒、排洩或處置。\n" +
                "八、海洋設施：指海域工程所設置之固定人工結構物。\n" +
                "九、海上焚化：指利用船舶或海洋設施焚化油或其他物質。\n" +
                "十、污染行為：指直接或間接將物質或能量引入海洋環境，致造成或可能造成人體、財產、天然資源或自然生態損害之行為。\n" +
                "十一、污染行為人：指造成污染行為之自然人、公私場所之負責人、管理人及代表人；於船舶及航空器時為所有權人、承租人、經理人及營運人等。\n" +
                "\n" +
                "二.簡述國際機關海洋廢棄物傾倒，（含核廢料傾倒）法令規定及可行性";

    }


    private void initView() {

        TextView textview_content = (TextView) findViewById(R.id.textview_content);
        textview_content.setText(content);
        findViewById(R.id.rl_back).setOnClickListener(mClickListener);
    }

    /**
     * Only rl_back is handled; any other view routed to this listener falls through the switch and
     * nothing happens.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_back:
                    finishActivity();
                    break;
            }
        }
    };
}
