/*
 * Covers my reports against a reset server with a logged-in user: the paged list, a recreated
 * screen, and each report type opened by position. openReport relies on the newest-first order,
 * which puts a simple report at 0, a student report at 1 and a complex report at 2. Several tests
 * first replace an order's report through dev, to check the same screens with empty strengths or
 * an sdgy entry without groups. assertReportBindsWithoutSdgyGroups holds the steps those two cases
 * share.
 */
package com.valretor.adtapp.order.activity;

import static com.valretor.adtapp.JobTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.login.response.UserLoginEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** My reports: the paged list, and each report type opened from its row, with the screens they lead to. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {

    /**
     * Ordered so that the click at index i must send param_type i + 1.
     */
    private static final int[] INTERPRETATIONS = {R.id.tvPersonalityTraitsDataInterpretation,
            R.id.tvThinkingTendencyDataInterpretation, R.id.tvLearningPowerDataInterpretation,
            R.id.tvMultipleIntelligenceDataInterpretation};

    /**
     * Login result; its token places orders and appears in the H5 URL.
     */
    private UserLoginEntity user;

    @Before
    public void setUp() {
        resetServer();
        user = login();
    }

    /** Opens my reports from the 我的 tab and the report of the row at that position (newest first). */
    private static Activity openReport(int position) {
        Activity reports = fromMine(R.id.viewPresentation);
        // The row at that position in the reports list; its button opens the report.
        row(reports.findViewById(R.id.recyclerView), position).findViewById(R.id.tvSeePresentation).performClick();
        return follow(reports);
    }

    @Test
    public void reportsArePaged() {
        // After these four orders the list reaches 12 rows, so it spans a first page of 10 and a
        // second page.
        for (int i = 0; i < 4; i++) {
            String id = createOrder(user.getToken(), "P2", "C1,C2").get("orderId").getAsString();
            dev("POST", "/dev/orders/" + id + "/status", "{\"status\":33}");
        }
        Activity reports = fromMine(R.id.viewPresentation);
        assertTrue(reports instanceof MyPresentationActivity);
        RecyclerView list = reports.findViewById(R.id.recyclerView);
        // The first page holds 10, and scrolling far past the end loads the other 2.
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 12);
        // Row 11 is the last and so the oldest report.
        assertTrue(text(row(list, 11)).contains("订单编号:\nO1008-2\n"));
    }

    @Test
    public void recreatedReportsScreenHoldsOneList() {
        ActivityController<MyPresentationActivity> controller = Robolectric.buildActivity(MyPresentationActivity.class).setup();
        // After recreation, the saved fragment must come back on its own, not next to a second
        // one.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * xhdpi is 2 px per dp, which the 98 px cell width asserted below depends on.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void simpleReportLeadsToItsDataAndInterpretations() {
        Activity report = openReport(0);
        assertTrue(report instanceof PreviewPresentationActivity);
        await(() -> text(report.findViewById(R.id.scrollView)).contains("姓名\n韩梅梅\n"));
        assertTrue(text(report.findViewById(R.id.titleBar)).contains("演示报告"));

        report.findViewById(R.id.tvSeeMoreAllData).performClick();
        Activity data = follow(report);
        assertTrue(data instanceof MyQuantitativeReportActivity);
        View grid = data.findViewById(R.id.viewUserReportLearningPotentialTest);
        // Waits until the grid shows this value, marking the data bound.
        await(() -> viewWithText(grid, "135") != null);
        // The TFRC cell is 49dp wide: 98px at xhdpi.
        assertEquals(98, viewWithText(grid, "135").getLayoutParams().width);

        // Keeps the last intent, the type 4 one, so the H5 screen is opened with it.
        Intent interpretation = null;
        for (int i = 0; i < INTERPRETATIONS.length; i++) {
            report.findViewById(INTERPRETATIONS[i]).performClick();
            // Each call takes the start made by this click only.
            interpretation = shadowOf(report).getNextStartedActivity();
            assertEquals(MyReportH5Activity.class.getName(), interpretation.getComponent().getClassName());
            assertEquals("演示报告", interpretation.getStringExtra("param_id"));
            assertEquals(i + 1, interpretation.getIntExtra("param_type", 0));
        }
        // Opened with the type 4 intent, so its URL carries type 4.
        Activity h5 = open(MyReportH5Activity.class, interpretation);
        String url = shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL carries the type, an empty code, the user id and the token.
        assertTrue(url, url.startsWith("http://portal.example/#/detail?type=4&code=&userId=10001&token=" + user.getToken()));
        // Shared to WeChat, which isn't here: nothing is sent and nothing opens.
        h5.findViewById(R.id.right_layout).performClick();
        assertNull(shadowOf(h5).getNextStartedActivity());
    }

    @Test
    public void complexReportOpensATabItem() {
        Activity report = openReport(2);
        assertTrue(report instanceof AdvancedReportActivity);
        // A known score appearing marks the report as bound.
        await(() -> text(report.findViewById(R.id.scrollView)).contains("14.1"));
        String all = text(report.findViewById(R.id.scrollView));
        assertTrue(all.contains("语言智能\n14.1\n2\n"));
        assertFalse(all.contains("语音智能"));

        TextView item = viewWithText(report.findViewById(R.id.viewCharacterTraits), "目标明确，行动力强。");
        item.performClick();
        Activity detail = follow(report);
        assertTrue(detail instanceof ReportTabItemDetailActivity);
        assertEquals("返回\n优势\n", text(detail.findViewById(R.id.titleBar)));
        // The detail shows the tapped item's text unchanged.
        assertEquals(item.getText().toString(), ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void complexReportShowsWhenItsFirstSdgyEntryHasNoGroups() {
        // Position 2 holds this order's complex report.
        assertReportBindsWithoutSdgyGroups("O1008", 2, AdvancedReportActivity.class);
    }

    @Test
    public void studentReportShowsItsOwnStrengths() {
        Activity report = openReport(1);
        assertTrue(report instanceof StudentReportActivity);
        await(() -> text(report.findViewById(R.id.scrollView)).contains("14.1"));
        String all = text(report.findViewById(R.id.scrollView));
        assertTrue(all.contains("语言智能\n14.1\n2\n"));
        assertFalse(all.contains("语音智能"));
        String strengths = text(report.findViewById(R.id.llSdysContainer));
        // The strengths block must start with this report's own strength group and first item.
        assertTrue(strengths, strengths.startsWith("思维优势\n逻辑推理\n"));
        assertFalse(strengths.contains("语文"));
    }

    @Test
    public void studentReportShowsWhenItsFirstSdgyEntryHasNoGroups() {
        assertReportBindsWithoutSdgyGroups("O1007", 1, StudentReportActivity.class);
    }

    @Test
    public void studentReportWithoutStrengthsHidesThem() {
        // Replaces the report with one whose sdys list is empty.
        dev("POST", "/dev/orders/O1007/report", "{\"senior\":{\"settings\":{\"sdys\":[]}}}");
        Activity report = openReport(1);
        await(() -> text(report.findViewById(R.id.scrollView)).contains("14.1"));
        // With no strengths the container is hidden, not shown empty.
        assertFalse(report.findViewById(R.id.llSdysContainer).isShown());
    }

    /** Opens a report whose first sdgy entry has no inner groups; it binds with no loading or error state left over it. */
    private static void assertReportBindsWithoutSdgyGroups(String orderId, int type, Class<? extends Activity> screen) {
        // The sdgy data holds a single empty object, so its first entry has no groups.
        dev("POST", "/dev/orders/" + orderId + "/report", "{\"senior\":{\"settings\":{\"sdgy\":{\"label\":[{\"title\":\"理性\",\"number\":40}],\"data\":[{}]}}}}");
        Activity report = openReport(type);
        assertTrue(screen.isInstance(report));
        // The scroll view's parent also holds any loading or error view shown over it.
        View page = (View) report.findViewById(R.id.scrollView).getParent();
        // Equal texts mean nothing outside the scroll view adds text, so no loading or error view
        // is left. The score shows the report itself is bound.
        await(() -> text(page).contains("14.1") && text(page).equals(text(report.findViewById(R.id.scrollView))));
    }
}
