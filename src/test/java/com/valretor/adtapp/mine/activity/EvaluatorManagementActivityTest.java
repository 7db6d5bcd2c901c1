/*
 * Tests EvaluatorManagementActivity against the reset server, which seeds three people. It
 * deletes, edits and adds rows, checking both the list shown and the server's list. It also fires
 * two deletes close together and checks that the add form refuses the "other" identity without a
 * specific occupation. Each test sets token and management, directly or through openList, and the
 * helpers read them. Add and edit forms are closed through submit, which hands their result back.
 */
package com.valretor.adtapp.mine.activity;

import static com.valretor.adtapp.JobTestSupport.await;
import static com.valretor.adtapp.JobTestSupport.data;
import static com.valretor.adtapp.JobTestSupport.dev;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valretor.adtapp.JobTestSupport;
import com.valretor.adtapp.R;
import com.valretor.adtapp.widget.RightEditItemView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The people assessed: listed, deleted, edited and added, each change kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EvaluatorManagementActivityTest {

    /**
     * Login token for the dev queries in serverNames.
     */
    private String token;
    private EvaluatorManagementActivity management;

    @Test
    public void listDeleteEditAndAdd() {
        JobTestSupport.resetServer();
        token = JobTestSupport.login().getToken();
        management = JobTestSupport.open(EvaluatorManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluatorManagementActivity.class));
        awaitRows("李雷", "韩梅梅", "王建国");

        // Deleting the middle row must change both the list shown and the server's list.
        row(1).findViewById(R.id.tvDel).performClick();
        awaitRows("李雷", "王建国");
        assertEquals(List.of("李雷", "王建国"), serverNames());

        // The edit form opens from row 0; only the name is changed.
        row(0).findViewById(R.id.tvEdit).performClick();
        Activity edit = JobTestSupport.follow(management);
        ((RightEditItemView) edit.findViewById(R.id.viewName)).setInput("李小雷");
        submit(edit);
        awaitRows("李小雷", "王建国");

        management.findViewById(R.id.tvAddEvaluator).performClick();
        Activity add = JobTestSupport.follow(management);
        ((RightEditItemView) add.findViewById(R.id.viewName)).setInput("小红");
        add.findViewById(R.id.viewBirthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // clickText reports whether a view with that text was found and clicked; the assert makes
        // a missing button fail at this point.
        assertTrue(JobTestSupport.clickText(picker.getWindow().getDecorView(), "确定"));
        ((RightEditItemView) add.findViewById(R.id.viewPhone)).setInput("13900000009");
        ((RightEditItemView) add.findViewById(R.id.viewAttendingSchool)).setInput("实验小学");
        ((RightEditItemView) add.findViewById(R.id.viewAttendingClasses)).setInput("一年级一班");
        submit(add);
        // The added person is appended after the existing rows, on screen and on the server.
        awaitRows("李小雷", "王建国", "小红");
        assertEquals(List.of("李小雷", "王建国", "小红"), serverNames());
    }

    @Test
    public void twoQuickDeletesRemoveTheirOwnRows() {
        openList();
        View second = row(1);
        row(0).findViewById(R.id.tvDel).performClick();
        // The first reply waits on the main thread while the second row, bound before it, is tapped.
        for (int i = 0; i < 2000 && (serverNames().size() > 2 || shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            Thread.yield();
        }
        // second still holds the original row 1, so each delete must remove its own person and
        // leave only the third.
        second.findViewById(R.id.tvDel).performClick();
        awaitRows("王建国");
        assertEquals(List.of("王建国"), serverNames());
    }

    @Test
    public void otherIdentityIsNotSubmittedWithoutAnOccupation() {
        openList();
        management.findViewById(R.id.tvAddEvaluator).performClick();
        Activity add = JobTestSupport.follow(management);
        ((RightEditItemView) add.findViewById(R.id.viewName)).setInput("小红");
        add.findViewById(R.id.viewBirthday).performClick();
        assertTrue(JobTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ((RightEditItemView) add.findViewById(R.id.viewPhone)).setInput("13900000009");
        ((ViewGroup) add.findViewById(R.id.viewIdentity).findViewById(R.id.cmFlItemRightContainer)).getChildAt(0).performClick();
        Dialog identity = ShadowDialog.getLatestDialog();
        assertTrue(JobTestSupport.clickText(identity.getWindow().getDecorView(), "其他"));
        identity.findViewById(R.id.cmFlBottomContainer).performClick();

        add.findViewById(R.id.tvSubmit).performClick();
        // The refused submit shows a toast and leaves the form open.
        assertEquals("请选择具体的个人身份", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    private void openList() {
        JobTestSupport.resetServer();
        token = JobTestSupport.login().getToken();
        management = JobTestSupport.open(EvaluatorManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluatorManagementActivity.class));
        awaitRows("李雷", "韩梅梅", "王建国");
    }

    /** Submits the add/edit form and hands its result back, as the system does when it closes. */
    private void submit(Activity form) {
        form.findViewById(R.id.tvSubmit).performClick();
        // Saving is asynchronous, so the result is handed back only after the form finishes.
        await(form::isFinishing);
        JobTestSupport.giveResult(form, management);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so positions must
        // be among the rows on screen.
        return ((RecyclerView) management.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits until the visible rows' names equal the given list exactly and in order, so a missing
     * or extra row keeps it waiting.
     */
    private void awaitRows(String... names) {
        RecyclerView list = management.findViewById(R.id.recyclerView);
        await(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
            }
            return shown.equals(List.of(names));
        });
    }

    /**
     * Reads collectName from each entry the server returns for this token, in the server's order.
     */
    private List<String> serverNames() {
        List<String> names = new ArrayList<>();
        data(dev("GET", "/api/userClient/getCollectUsers?token=" + token, null)).getAsJsonArray()
                .forEach(e -> names.add(e.getAsJsonObject().get("collectName").getAsString()));
        return names;
    }
}
