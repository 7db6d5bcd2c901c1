/*
 * Shows a quantitative report for one order as four tables: personality by finger, thought
 * tendency, learning potential and multiple intelligences. Callers open the page through
 * showActivity, which puts the order id in the intent, and initParams reads it back. initViews
 * fills each UserReportGridView with a complete placeholder grid, so each later update can reach a
 * cell by row and column index. bindData then sends the first GET request, and mEmptyLayout
 * switches the scroll view that holds the tables between loading, content, error and empty. On
 * success, ReportCallback passes the body to handleUserPortData, which splits it across four
 * handlers that overwrite cells in place; the error and empty views both resend the same request.
 */
package com.valretor.adtapp.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.order.response.FingerMapEntity;
import com.valretor.adtapp.order.response.MultipleIntelligenceEntity;
import com.valretor.adtapp.order.response.QdzMapEntity;
import com.valretor.adtapp.order.response.QdzSortMapEntity;
import com.valretor.adtapp.order.response.SubFingerMapEntity;
import com.valretor.adtapp.order.response.SwLGEntity;
import com.valretor.adtapp.order.response.SwPIEntity;
import com.valretor.adtapp.order.response.UserReportBody;
import com.valretor.adtapp.order.response.UserReportResponse;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;
import com.valretor.adtapp.widget.UserReportGridView;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 名称：我的量化报告页面
 */
public class MyQuantitativeReportActivity extends BaseAdtAppActivity {

    /**
     * Injected by Butter Knife from the layout named in onLayoutInflater. registerListener closes
     * the page when the title bar reports a click on its left_layout area.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    /**
     * Holds all four report tables. It is handed to EmptyLayout in initViews, so the loading,
     * error and empty states cover the report as a whole, not a single table.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Personality table with seven rows. Column 0 holds each row label, and columns 1 to 10 hold
     * the fingers R1 to R5 and then L1 to L5. changeSingleReportPersonality reaches cells through
     * this layout by index.
     */
    @BindView(R.id.viewUserReportPersonalityTest)
    UserReportGridView viewUserReportPersonalityTest;
    /**
     * Thought-tendency table. Row 0 has left and right brain at columns 1 and 2. Rows 1 to 3 hold
     * five dimensions at columns 1 to 5.
     */
    @BindView(R.id.viewUserReportThoughtTendencyTest)
    UserReportGridView viewUserReportThoughtTendencyTest;
    /**
     * Learning-potential table whose rows have different cell counts, so
     * handleLearningPotentialTestData uses different column indices from row to row.
     */
    @BindView(R.id.viewUserReportLearningPotentialTest)
    UserReportGridView viewUserReportLearningPotentialTest;
    /**
     * Multiple-intelligence table with three rows of nine cells: the label at column 0 and the
     * eight intelligences at columns 1 to 8.
     */
    @BindView(R.id.viewUserReportMultipleIntelligenceTest)
    UserReportGridView viewUserReportMultipleIntelligenceTest;


    /**
     * Created in initViews. registerListener and getReportData both use it, so both depend on
     * initViews having run first.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * The order whose report is requested. It is read once in initParams and sent as the orderId
     * query parameter on the first load and on every retry.
     */
    private String mOrderId;


    /**
     * Intent extra key shared by showActivity, which writes it, and initParams, which reads it. If
     * the key changes in only one place, mOrderId comes back null.
     */
    private static final String PARAM_ORDER_ID = "param_order_id";


    /**
     * 打开页面
     *
     * @param activity
     * @param orderId
     */
    public static void showActivity(Activity activity, String orderId) {
        // Explicit intent aimed at this activity, built from the caller's activity as context.
        Intent intent = new Intent(activity, MyQuantitativeReportActivity.class);
        // The id travels as a String extra. A null orderId is stored as it is and is read back as
        // null.
        intent.putExtra(PARAM_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // getIntent on a started activity normally returns the launching intent. The null check
        // below covers the case where there is none.
        Intent intent = getIntent();
        // With no intent there is nothing to load. The page shows the 重要数据缺失 toast, calls finish,
        // and returns so the extra is never read from a null intent.
        if (null == intent) {
            SingletonToastUtil.showToast("重要数据缺失");
            finish();
            return;
        }
        // getStringExtra gives null when the extra is absent. Whatever value comes back here is
        // what getReportData later sends as orderId.
        mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Built before any table is filled and before any request is sent. scrollView is the view
        // whose loading, error and empty states it controls.
        mEmptyLayout = new EmptyLayout(this, scrollView, 0);

        // Each init method gives its table a full grid of placeholder text. handleUserPortData
        // later overwrites cells by row and column index, so these rows fix the positions every
        // update depends on. Adding, removing or reordering a cell here shifts the indices used in
        // the change methods below.
        initReportPersonalityTest();

        initThoughtTendencyTest();

        initLearningPotentialTest();

        // These four calls can run in any order, because each fills its own grid and they share no
        // state.
        initMultipleIntelligenceTest();

    }


    @Override
    protected void registerListener() {
        super.registerListener();
        // Only a click that reports R.id.left_layout is handled, and it closes the page. Any other
        // resId from the title bar is ignored.
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int resId) {
                if (resId == R.id.left_layout) {
                    finish();
                }
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                // Tapping the error view runs getReportData again. That method switches back to
                // loading and sends the same mOrderId.
                getReportData();
            }
        });

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                // The empty view retries in the same way as the error view, so either failure
                // state leads to a fresh request.
                getReportData();
            }
        });

    }

    @Override
    protected void bindData() {
        super.bindData();
        // The first load starts here. Later loads come only from the retry listeners set up in
        // registerListener.
        getReportData();
    }

    /**
     * 初始化报告个性测试
     */
    private void initReportPersonalityTest() {
        // The outer list holds rows from top to bottom, and each inner list holds cells from left
        // to right. A cell's position in these lists is the index that changeData uses later.
        List<List<UserReportGridView.UserReportItemEntity>> data = new ArrayList<>();
        // 第一行
        List<UserReportGridView.UserReportItemEntity> firstRow = new ArrayList<>();
        // Row 0, column 0. Every row label in these tables uses the black background.
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "大脑分区",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        // Row 0 has only three cells: the label, the blue 左脑 header and the pink 右脑 header. The
        // response never rewrites them.
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                5,
                "左脑（理性脑）",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                5,
                "右脑（感性脑）",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(firstRow);

        // 第二行
        List<UserReportGridView.UserReportItemEntity> secondRow = new ArrayList<>();
        // Row 1 lists the fingers in the order R1 to R5, then L1 to L5, which places them in
        // columns 1 to 10. handleReportPersonalityTestData passes these same column numbers.
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "指    位",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        // A blue background marks the R fingers and pink marks the L fingers, matching the colours
        // of the two row 0 headers.
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "R1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "R2",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "R3",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "R4",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "R5",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        // L1 sits at column 6, right after R5 at column 5. Every left-hand finger is therefore
        // five columns to the right of the matching R finger.
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "L1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "L2",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "L3",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "L4",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "L5",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        // The row is added only after all its cells are built, so its position in data matches its
        // header comment, counting from row 0.
        data.add(secondRow);

        // 第三行
        List<UserReportGridView.UserReportItemEntity> thirdRow = new ArrayList<>();
        // Row 2. These placeholders are replaced by finger.getFcode() when that finger's entry is
        // present; otherwise Wt stays visible.
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "纹型代码",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "Wt",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "Wt",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "Wt",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "Wt",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "Wt",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "Wt",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "Wt",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "Wt",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "Wt",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "Wt",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(thirdRow);

        // 第四行
        List<UserReportGridView.UserReportItemEntity> fourthRow = new ArrayList<>();
        // Row 3. These are replaced by finger.getFname(), under the same presence condition as row
        // 2.
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "纹型名称",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "靶心斗",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "靶心斗",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "靶心斗",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "靶心斗",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "靶心斗",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "靶心斗",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "靶心斗",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "靶心斗",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "靶心斗",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "靶心斗",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(fourthRow);

        // 第五行
        List<UserReportGridView.UserReportItemEntity> fifthRow = new ArrayList<>();
        // Row 4 holds the notes. changeSingleReportPersonality writes / for an empty note, so this
        // placeholder already matches what an empty note shows.
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "纹型备注",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "/",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "/",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "/",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "/",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "/",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "/",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "/",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "/",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "/",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "/",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(fifthRow);

        // 第六行
        List<UserReportGridView.UserReportItemEntity> sixthRow = new ArrayList<>();
        // Row 5 holds the strength values. They are overwritten with the qdz string exactly as
        // received.
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "强度值",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(sixthRow);

        // 第七行
        List<UserReportGridView.UserReportItemEntity> seventhRow = new ArrayList<>();
        // Row 6 holds the ordering. It is overwritten with the sort string exactly as received.
        seventhRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "排序",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        seventhRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        seventhRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        seventhRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        seventhRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        seventhRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        seventhRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        seventhRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        seventhRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        seventhRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        seventhRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                1,
                "1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(seventhRow);

        // Hands the complete grid to the view. Later changeData calls on this view use row and
        // column positions inside this data.
        viewUserReportPersonalityTest.setData(data);
    }


    /**
     * 初始化报告思维倾向测试
     */
    private void initThoughtTendencyTest() {
        // Same list-of-rows structure as the personality table, but row 0 has three cells and rows
        // 1 to 3 have six each.
        List<List<UserReportGridView.UserReportItemEntity>> data = new ArrayList<>();
        // 第一行
        List<UserReportGridView.UserReportItemEntity> firstRow = new ArrayList<>();
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "思维倾向",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        // Row 0, columns 1 and 2. handleThoughtTendencyTestData rebuilds their text around the
        // percentages from the response.
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                5,
                "左脑（55%）",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                5,
                "右脑（45%）",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(firstRow);

        // 第二行
        List<UserReportGridView.UserReportItemEntity> secondRow = new ArrayList<>();
        // Row 1 names five dimensions at columns 1 to 5, with backgrounds alternating blue and
        // pink. These labels never change, and they set the column order for the swPi and swLg
        // fields F1 to F5.
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "五维评价",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "对人",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "对事",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "肢体",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "声音",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "视像",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));

        data.add(secondRow);

        // 第三行
        List<UserReportGridView.UserReportItemEntity> thirdRow = new ArrayList<>();
        // Row 2 holds the PI values. Column n receives swPi.getFn(), so F2 lands under 对事.
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "PI 值",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "0.98",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "0.98",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "0.98",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "0.98",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "0.98",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));

        data.add(thirdRow);

        // 第四行
        List<UserReportGridView.UserReportItemEntity> fourthRow = new ArrayList<>();
        // Row 3 holds the 理性/感性 values. Column n receives swLg.getFn().
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "理性/感性",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "45/51",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "45/51",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "45/51",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "45/51",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "45/51",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));

        data.add(fourthRow);
        // After this call, the row indices 0, 2 and 3 used by the thought-tendency updates point
        // at the three rows built here.
        viewUserReportThoughtTendencyTest.setData(data);
    }

    /**
     * 初始化报告学习潜能测试
     */
    private void initLearningPotentialTest() {
        // The rows in this table do not share one column layout. Rows 0 and 1 have four cells,
        // rows 2, 3 and 5 have three, and row 4 has four cells including two label cells.
        List<List<UserReportGridView.UserReportItemEntity>> data = new ArrayList<>();
        // 第一行
        List<UserReportGridView.UserReportItemEntity> firstRow = new ArrayList<>();
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "学习风格",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        // The headers 视觉, 听觉 and 体觉 at columns 1 to 3 line up with the three percentages written
        // into row 1.
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                3,
                "视觉",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                3,
                "听觉",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                3,
                "体觉",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));

        data.add(firstRow);

        // 第二行
        List<UserReportGridView.UserReportItemEntity> secondRow = new ArrayList<>();
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "学习风格",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        // Row 1, columns 1 to 3, receive shijueBFB, tingjueBFB and tijueBFB in that order. They
        // are written as received, with no % appended.
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                3,
                "41.02%",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                3,
                "41.02%",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                3,
                "41.02%",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));

        data.add(secondRow);

        // 第三行
        List<UserReportGridView.UserReportItemEntity> thirdRow = new ArrayList<>();
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "行为动机",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        // Row 2 headers: 构思 at column 1 and 动机 at column 2, above the values in row 3.
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                5,
                "构思",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                5,
                "动机",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(thirdRow);

        // 第四行
        List<UserReportGridView.UserReportItemEntity> fourthRow = new ArrayList<>();
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "百分比",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        // Row 3, columns 1 and 2, receive goushiBFB and dongjiBFB.
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                5,
                "34.21%",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        fourthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                5,
                "54.32%",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(fourthRow);

        // 第五行
        List<UserReportGridView.UserReportItemEntity> fifthRow = new ArrayList<>();
        // Row 4 mixes labels and values: the TFRC label at column 0, its value at column 1, the
        // AFRC label at column 2 and its value at column 3. The update writes only columns 1 and
        // 3, so both labels stay as built.
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "TFRC",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        // The only cell in these tables built with the six-argument constructor. The extra value
        // is passed to UserReportItemEntity unchanged.
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                5,
                "34.21",
                R.drawable.shape_user_report_blue_bg,
                R.color.white,
                49
        ));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "AFRC",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        fifthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                3,
                "54.32",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(fifthRow);

        List<UserReportGridView.UserReportItemEntity> sixthRow = new ArrayList<>();
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "∠ADT",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        // Row 5, columns 1 and 2. These are rebuilt from leftHron and rightHron, and the LIFT( and
        // RIGHT( text around the number is kept.
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                5,
                "LIFT(40.05)",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        sixthRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                5,
                "RIGHT(54.98)",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(sixthRow);
        viewUserReportLearningPotentialTest.setData(data);
    }

    /**
     * 初始化报告多元智能测试
     */
    private void initMultipleIntelligenceTest() {
        // Every row has nine cells: the label plus eight intelligences, with backgrounds
        // alternating and blue at column 1.
        List<List<UserReportGridView.UserReportItemEntity>> data = new ArrayList<>();
        // 第一行
        List<UserReportGridView.UserReportItemEntity> firstRow = new ArrayList<>();
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "多元智能",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "人际智能",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "内省智能",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "音乐智能",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "语言智能",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "逻辑数理",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "视觉空间",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "肢体动作",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        firstRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "自然观察",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(firstRow);

        // 第二行
        List<UserReportGridView.UserReportItemEntity> secondRow = new ArrayList<>();
        // Row 1 holds the values. Column n takes the number of the nth entity passed to
        // handleMultipleIntelligenceTestData.
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "数   值",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "1.35",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "1.35",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "1.35",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "1.35",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "1.35",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "1.35",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "1.35",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        secondRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "1.35",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(secondRow);

        // 第三行
        List<UserReportGridView.UserReportItemEntity> thirdRow = new ArrayList<>();
        // Row 2 holds the ranks. Each placeholder is replaced with that entity's sort string, so
        // the sample 1, 1, 3 sequence is replaced in full on load.
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "排   序",
                R.drawable.shape_user_report_black_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "1",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "1",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "3",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "4",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "5",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "6",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "7",
                R.drawable.shape_user_report_blue_bg,
                R.color.white));
        thirdRow.add(new UserReportGridView.UserReportItemEntity(
                0,
                2,
                "9",
                R.drawable.shape_user_report_light_pink_bg,
                R.color.white));

        data.add(thirdRow);
        viewUserReportMultipleIntelligenceTest.setData(data);
    }

    /**
     * 获取用户报告数据
     */
    private void getReportData() {
        // Switches to the loading state first. A retry from the error or empty view therefore
        // leaves that state before the request goes out.
        mEmptyLayout.showLoading();

        // Uses androidx ArrayMap for this small parameter map, which holds a single entry,
        // orderId.
        Map<String, String> paramMap = new ArrayMap<>(3);
        paramMap.put("orderId", mOrderId);
        // 发送请求
        AutoNetUtil.doGet("/api/order/getOrderAnalysisInfo", paramMap, new ReportCallback());
    }


    /**
     * Handles the result of the GET sent by getReportData, and each request creates a new
     * instance. As an inner class it reaches the activity's grids and mEmptyLayout directly. Each
     * of onSuccess, onFailed and onEmpty ends by setting the matching EmptyLayout state.
     */
    private class ReportCallback extends AbsAutoNetCallback<UserReportResponse, UserReportBody> {

        /**
         * The type arguments name UserReportResponse as the raw response and UserReportBody as the
         * value onSuccess receives.
         */
        @Override
        public boolean handlerBefore(UserReportResponse bindResponse, FlowableEmitter emitter) {
            // Sends the wrapped data to the emitter instead of the whole response. That body is
            // what onSuccess later receives.
            emitter.onNext(bindResponse.getData());
            return true;
        }

        @Override
        public void onSuccess(UserReportBody body) {
            // The base class handler runs before the tables are filled.
            super.onSuccess(body);
            // 解析，赋值
            handleUserPortData(body);
            // Content is shown only after handleUserPortData has written every table. The user
            // therefore sees the real values, not the placeholders, as soon as loading ends.
            mEmptyLayout.showContent();
            // Changed only on this success path. The failure and empty paths leave the flag as it
            // was.
            mEmptyLayout.setIsLoadingTransparent(true);
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            // Error reporting goes to HandlerError before the error view appears. Tapping that
            // view calls getReportData again.
            HandlerError.handlerError(throwable);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // Reports the fixed text 加载失败 through HandlerError, then shows the empty view, whose
            // click listener also retries.
            HandlerError.handlerCustom("加载失败");
            mEmptyLayout.showEmpty();
        }
    }

    /**
     * Splits the response body into four groups of fields, one per table, and passes each group to
     * its handler. The handlers only rewrite cells in grids built by initViews, so this must run
     * after initViews.
     */
    private void handleUserPortData(UserReportBody data) {

        // Four per-finger objects, one for each personality row the response fills: the pattern
        // entity for rows 2 and 3, then the note, the strength and the sort.
        handleReportPersonalityTestData(
                data.getFingerMap(),
                data.getSubFingerMap(),
                data.getQdzMap(),
                data.getQdzSortMap()
        );

        // The left and right brain percentages, plus the two five-field entities for the PI row
        // and the 理性/感性 row.
        handleThoughtTendencyTestData(
                data.getLeftHeadBFB(),
                data.getRightHeadBFB(),
                data.getSwPI(),
                data.getSwLG());

        // Nine strings. Their position in this argument list decides which cell each one lands in,
        // so reordering them moves values between columns.
        handleLearningPotentialTestData(
                data.getShijueBFB(),
                data.getTingjueBFB(),
                data.getTijueBFB(),
                data.getGousiBFB(),
                data.getDongjiBFB(),
                data.getTFRC(),
                data.getAFRC(),
                data.getLeftHron(),
                data.getRightHron()
        );

        // Eight entities, in the same order as the intelligence headers in row 0, columns 1 to 8.
        handleMultipleIntelligenceTestData(
                data.getZhiNengRenJi(),
                data.getZhiNengNeiSheng(),
                data.getZhiNengYinYue(),
                data.getZhiNengYuYan(),
                data.getZhiNengLuoJi(),
                data.getZhiNengShiJue(),
                data.getZhiNengZhiTi(),
                data.getZhiNengZiRan()
        );
    }

    /**
     * 处理量化报告 - 个性测试数据
     *
     * @param fm  指纹数据
     * @param sub sub指纹数据
     * @param qdz 强度值数据
     * @param sz  排序数据
     */
    private void handleReportPersonalityTestData(FingerMapEntity fm,
                                                 SubFingerMapEntity sub,
                                                 QdzMapEntity qdz,
                                                 QdzSortMapEntity sz) {
        // The second argument is the column: 1 to 5 for R1 to R5 and 6 to 10 for L1 to L5,
        // matching the headers in row 1. Every call passes -1 as the first argument. fm, sub, qdz
        // and sz are all dereferenced here, so all four must be present in the body.
        changeSingleReportPersonality(-1, 1, fm.getR1(), sub.getR1(), qdz.getR1(), sz.getR1());
        changeSingleReportPersonality(-1, 2, fm.getR2(), sub.getR2(), qdz.getR2(), sz.getR2());
        changeSingleReportPersonality(-1, 3, fm.getR3(), sub.getR3(), qdz.getR3(), sz.getR3());
        changeSingleReportPersonality(-1, 4, fm.getR4(), sub.getR4(), qdz.getR4(), sz.getR4());
        changeSingleReportPersonality(-1, 5, fm.getR5(), sub.getR5(), qdz.getR5(), sz.getR5());
        // The left hand starts at column 6. For example, L3 goes to column 8, under the L3 header.
        changeSingleReportPersonality(-1, 6, fm.getL1(), sub.getL1(), qdz.getL1(), sz.getL1());
        changeSingleReportPersonality(-1, 7, fm.getL2(), sub.getL2(), qdz.getL2(), sz.getL2());
        changeSingleReportPersonality(-1, 8, fm.getL3(), sub.getL3(), qdz.getL3(), sz.getL3());
        changeSingleReportPersonality(-1, 9, fm.getL4(), sub.getL4(), qdz.getL4(), sz.getL4());
        changeSingleReportPersonality(-1, 10, fm.getL5(), sub.getL5(), qdz.getL5(), sz.getL5());
    }


    /**
     * 修改某一个手指数据
     *
     * @param row      行数索引
     * @param column   列数索引
     * @param finger   指纹对象
     * @param firstSub 纹型备注
     * @param qdz      强度值
     * @param sort     排序
     */
    private void changeSingleReportPersonality(int row, int column,
                                               FingerMapEntity.FingerEntity finger,
                                               String firstSub,
                                               String qdz,
                                               String sort) {
        // When the finger entry is null, only rows 2 and 3 are skipped. They keep their earlier
        // text, which on the first load is the Wt and 靶心斗 placeholders, while rows 4 to 6 are
        // still written.
        if (null != finger) {
            // Counting from row 0 as built in initReportPersonalityTest, row 2 is the 纹型代码 row and
            // row 3 is the 纹型名称 row. For R2, column 2 gets its code and replaces the second Wt.
            viewUserReportPersonalityTest.changeData(2, column, finger.getFcode());
            viewUserReportPersonalityTest.changeData(3, column, finger.getFname());
        }
        // 纹型备注

        viewUserReportPersonalityTest.changeData(4, column,
                TextUtils.isEmpty(firstSub) ? "/" : firstSub);
        // Unlike the note above, strength and sort get no / substitution. They go to rows 5 and 6
        // exactly as received.
        viewUserReportPersonalityTest.changeData(5, column, qdz);
        viewUserReportPersonalityTest.changeData(6, column, sort);
    }


    /**
     * 处理思维倾向测试数据
     *
     * @param leftHeadBfb  左脑比例
     * @param rightHeadBfb 右脑比例
     * @param swPi         swPi数据
     * @param swLg         swLg数据
     */
    private void handleThoughtTendencyTestData(String leftHeadBfb,
                                               String rightHeadBfb,
                                               SwPIEntity swPi,
                                               SwLGEntity swLg) {

        // Builds the header text from the raw percentage. For example, leftHeadBfb 55 gives
        // 左脑(55%) in row 0, column 1. A value that already ends in % would show as 55%%.
        viewUserReportThoughtTendencyTest.changeData(0, 1, "左脑(" + leftHeadBfb + "%)");
        viewUserReportThoughtTendencyTest.changeData(0, 2, "右脑(" + rightHeadBfb + "%)");

        // Indices 1 to 5 select the column under 对人, 对事, 肢体, 声音 and 视像 in row 1. F1 goes to column
        // 1 and F5 to column 5.
        changeSingleThoughtTendency(1, swPi.getF1(), swLg.getF1());
        changeSingleThoughtTendency(2, swPi.getF2(), swLg.getF2());
        changeSingleThoughtTendency(3, swPi.getF3(), swLg.getF3());
        changeSingleThoughtTendency(4, swPi.getF4(), swLg.getF4());
        changeSingleThoughtTendency(5, swPi.getF5(), swLg.getF5());

    }

    /**
     * 修改单个大脑思维倾向数据
     *
     * @param row index
     * @param pi  pi数值
     * @param lg  lg数值
     */
    private void changeSingleThoughtTendency(int row, String pi, String lg) {
        // The index passed in becomes the column argument, and the rows are fixed at 2 for PI and
        // 3 for 理性/感性. For example, index 3 puts pi under 肢体 in row 2.
        viewUserReportThoughtTendencyTest.changeData(2, row, pi);
        viewUserReportThoughtTendencyTest.changeData(3, row, lg);
    }

    /**
     * 处理学习与潜能测试数据
     *
     * @param shijueBFB    视觉
     * @param tingjueBFB   听觉
     * @param tijueBFB     体觉
     * @param goushiBFB    构思
     * @param dongjiBFB    动机
     * @param tFRC         TFRC
     * @param aFRC         AFRC
     * @param leftHron     LIFT
     * @param rightHron    RIGHT
     */
    private void handleLearningPotentialTestData(String shijueBFB,
                                                 String tingjueBFB,
                                                 String tijueBFB,
                                                 String goushiBFB,
                                                 String dongjiBFB,
                                                 String tFRC,
                                                 String aFRC,
                                                 String leftHron,
                                                 String rightHron) {
        // Row 1, columns 1 to 3, under 视觉, 听觉 and 体觉.
        viewUserReportLearningPotentialTest.changeData(1, 1, shijueBFB);
        viewUserReportLearningPotentialTest.changeData(1, 2, tingjueBFB);
        viewUserReportLearningPotentialTest.changeData(1, 3, tijueBFB);

        // Row 3, columns 1 and 2, under the 构思 and 动机 headers of row 2.
        viewUserReportLearningPotentialTest.changeData(3, 1, goushiBFB);
        viewUserReportLearningPotentialTest.changeData(3, 2, dongjiBFB);

        // Columns 1 and 3 of row 4. Column 2 keeps the AFRC label.
        viewUserReportLearningPotentialTest.changeData(4, 1, tFRC);
        viewUserReportLearningPotentialTest.changeData(4, 3, aFRC);

        // For example, leftHron 40.05 becomes LIFT(40.05), the same shape as the placeholder.
        // rightHron fills column 2 in the same way.
        viewUserReportLearningPotentialTest.changeData(5, 1, "LIFT(" + leftHron + ")");
        viewUserReportLearningPotentialTest.changeData(5, 2, "RIGHT(" + rightHron + ")");
    }

    /**
     * 处理多元智能测试数据
     * @param zhiNengRenJi  人际智能
     * @param zhiNengNeiSheng 内省智能
     * @param zhiNengYinYue 音乐智能
     * @param zhiNengYuYan  语言智能
     * @param zhiNengLuoJi  逻辑数理
     * @param zhiNengShiJue 视觉空间
     * @param zhiNengZhiTi  肢体智能
     * @param zhiNengZiRan  自然观察
     */
    private void handleMultipleIntelligenceTestData(MultipleIntelligenceEntity zhiNengRenJi,
                                                    MultipleIntelligenceEntity zhiNengNeiSheng,
                                                    MultipleIntelligenceEntity zhiNengYinYue,
                                                    MultipleIntelligenceEntity zhiNengYuYan,
                                                    MultipleIntelligenceEntity zhiNengLuoJi,
                                                    MultipleIntelligenceEntity zhiNengShiJue,
                                                    MultipleIntelligenceEntity zhiNengZhiTi,
                                                    MultipleIntelligenceEntity zhiNengZiRan) {
        // The column order follows the row 0 headers: 人际 1, 内省 2, 音乐 3, 语言 4, 逻辑数理 5, 视觉空间 6, 肢体动作
        // 7, 自然观察 8. Every entity is dereferenced, so all eight must be present in the body.
        changeSingleMultipleIntelligence(1, zhiNengRenJi.getNumber(), zhiNengRenJi.getSort());
        changeSingleMultipleIntelligence(2, zhiNengNeiSheng.getNumber(), zhiNengNeiSheng.getSort());
        changeSingleMultipleIntelligence(3, zhiNengYinYue.getNumber(), zhiNengYinYue.getSort());
        changeSingleMultipleIntelligence(4, zhiNengYuYan.getNumber(), zhiNengYuYan.getSort());
        changeSingleMultipleIntelligence(5, zhiNengLuoJi.getNumber(), zhiNengLuoJi.getSort());
        changeSingleMultipleIntelligence(6, zhiNengShiJue.getNumber(), zhiNengShiJue.getSort());
        changeSingleMultipleIntelligence(7, zhiNengZhiTi.getNumber(), zhiNengZhiTi.getSort());
        changeSingleMultipleIntelligence(8, zhiNengZiRan.getNumber(), zhiNengZiRan.getSort());
    }

    /**
     * 修改单个多元智能数据
     *
     * @param row 索引
     * @param number 数值
     * @param sort 排序
     */
    private void changeSingleMultipleIntelligence(int row, String number, String sort) {
        // The index is the column. Row 1 gets the number and row 2 gets the sort, so index 4 fills
        // the 语言智能 column.
        viewUserReportMultipleIntelligenceTest.changeData(1, row, number);
        viewUserReportMultipleIntelligenceTest.changeData(2, row, sort);
    }

    @Override
    protected int onLayoutInflater() {
        // Layout that provides every @BindView id used above.
        return R.layout.activity_my_quantitative_report;
    }

}
