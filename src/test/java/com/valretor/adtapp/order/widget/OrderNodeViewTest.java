/*
 * Fills an OrderNodeView with four timeline steps and checks that it makes one child per step,
 * each showing only the rows that its status code calls for. Each step is an OrderNodeItemEntity
 * holding a status code, a colour resource, a title and an OrderNodeEntity parsed by Gson. text
 * and visibility read plain views of a child. leftText and centerText read the label and value
 * parts of a compound row through JobTestSupport.itemText. Fields missing from a step's JSON show
 * fallbacks such as a zero time or "未知".
 */
package com.valretor.adtapp.order.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valretor.adtapp.JobTestSupport;
import com.valretor.adtapp.R;
import com.valretor.adtapp.order.response.OrderNodeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The order timeline: one node a step, each showing the rows of its step.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderNodeViewTest {

    private final Gson gson = new Gson();

    /**
     * Casts to TextView, so it only suits ids that are plain text views.
     */
    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static int visibility(View item, int id) {
        return item.findViewById(id).getVisibility();
    }

    @Test
    public void eachStepShowsItsOwnRows() {
        // The collection node carries every reservation field: use time, booked time, changed
        // time, place, person and phone.
        OrderNodeEntity collection = gson.fromJson("{\"useTime\":\"00:30:00\",\"time\":\"2024-01-02 10:00:00\","
                + "\"updateTime\":\"2024-01-03 09:00:00\",\"address\":\"北京\",\"name\":\"王老师\",\"phone\":\"137\"}", OrderNodeEntity.class);
        // Each later node carries only the one field its step shows: a time, a remark or a
        // comment.
        OrderNodeEntity interpretation = gson.fromJson("{\"time\":\"2024-01-04 10:00:00\"}", OrderNodeEntity.class);
        OrderNodeEntity remark = gson.fromJson("{\"analysisRemark\":\"附言\"}", OrderNodeEntity.class);
        OrderNodeEntity comment = gson.fromJson("{\"commentContent\":\"很好\"}", OrderNodeEntity.class);

        OrderNodeView view = new OrderNodeView(RuntimeEnvironment.getApplication());
        // Status codes 10, 22, 33 and 40 decide the rows of each child; the children follow the
        // list order.
        view.setData(Arrays.asList(
                new OrderNodeView.OrderNodeItemEntity(10, R.color.adtAppBlueBg, "采集预约", collection),
                new OrderNodeView.OrderNodeItemEntity(22, R.color.adtAppBlueBg, "完成判读", interpretation),
                new OrderNodeView.OrderNodeItemEntity(33, R.color.adtAppBlueBg, "报告附言", remark),
                new OrderNodeView.OrderNodeItemEntity(40, R.color.adtAppBlueBg, "全部完成", comment)));
        assertEquals(4, view.getChildCount());

        // Step 10 shows its title and useTime, the position and phone rows, and no postscript.
        View reservation = view.getChildAt(0);
        assertEquals("采集预约", text(reservation, R.id.tvStatusDesc));
        assertEquals("00:30:00", text(reservation, R.id.tvTime));
        assertEquals(View.VISIBLE, visibility(reservation, R.id.viewPosition));
        assertEquals(View.VISIBLE, visibility(reservation, R.id.viewProfessionalTeacherPhone));
        assertEquals(View.GONE, visibility(reservation, R.id.tvPostscript));
        // the changed time wins over the booked one
        assertEquals("2024-01-03 09:00:00", centerText(reservation, R.id.viewTime));
        // The label half of the time row names the collection reservation time.
        assertEquals("采集预约时间:", leftText(reservation, R.id.viewTime));

        // Step 22 has no useTime, so tvTime falls back to "00:00:00". It hides the position row,
        // shows the teacher rows, and shows "未知" for the missing phone.
        View read = view.getChildAt(1);
        assertEquals("00:00:00", text(read, R.id.tvTime));
        assertEquals(View.GONE, visibility(read, R.id.viewPosition));
        assertEquals(View.VISIBLE, visibility(read, R.id.viewProfessionalTeacherId));
        assertEquals("未知", centerText(read, R.id.viewProfessionalTeacherPhone));

        // Step 33 shows the postscript row filled from analysisRemark under a postscript label,
        // and hides the teacher rows.
        View postscript = view.getChildAt(2);
        assertEquals(View.VISIBLE, visibility(postscript, R.id.tvPostscript));
        assertEquals(View.GONE, visibility(postscript, R.id.viewProfessionalTeacherId));
        assertEquals("附言内容:", leftText(postscript, R.id.viewPostscript));
        assertEquals("附言", text(postscript, R.id.tvPostscript));

        // Step 40 reuses the postscript row with a comment label and commentContent. With no time
        // of any kind, its time row shows the all-zero date-time.
        View done = view.getChildAt(3);
        assertEquals("评论内容:", leftText(done, R.id.viewPostscript));
        assertEquals("很好", text(done, R.id.tvPostscript));
        assertEquals("0000-00-00 00:00:00", centerText(done, R.id.viewTime));
    }

    /**
     * Reads the label part of the compound row with the given id.
     */
    private static String leftText(View item, int rowId) {
        return JobTestSupport.itemText(item.findViewById(rowId), R.id.cmFlItemLeftContainer);
    }

    /**
     * Reads the value part of the compound row with the given id.
     */
    private static String centerText(View item, int rowId) {
        return JobTestSupport.itemText(item.findViewById(rowId), R.id.cmFlItemCenterContainer);
    }
}
