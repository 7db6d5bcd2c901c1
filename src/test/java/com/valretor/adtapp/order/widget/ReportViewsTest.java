/*
 * Checks report widgets whose output is computed from their data: pie slices, a split progress
 * bar, a personality table, a finger grid and a two-per-row digest. Drawing tests call onDraw
 * directly with a RecordingCanvas. Instead of drawing, it keeps the sweep angles, texts and round
 * rects it is given, in call order. Layout tests set data and then walk the child views by index,
 * so any change to the order of a widget's children changes these indices.
 */
package com.valretor.adtapp.order.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valretor.adtapp.R;
import com.valretor.adtapp.order.response.FingerMapEntity;
import com.valretor.adtapp.order.response.QdzMapEntity;
import com.valretor.adtapp.order.response.QdzSortMapEntity;
import com.valretor.adtapp.order.response.RcMapEntity;
import com.valretor.adtapp.order.response.SdysEntity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The report views that compute what they show from their data.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    /** Records the arcs, texts and round rects a view draws. */
    private static class RecordingCanvas extends Canvas {
        /**
         * One sweep angle for each drawArc call, in the order the view draws its slices.
         */
        final List<Float> sweeps = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        final List<RectF> roundRects = new ArrayList<>();

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            sweeps.add(sweepAngle);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            // Copied because the view may reuse one RectF for several calls; without the copy,
            // every recorded entry would show its last value.
            roundRects.add(new RectF(rect));
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void ratePieGivesEachLabelItsShareOfTheCircle() {
        // Values 25 and 75 sum to 100, so the slices sweep 25/100*360 = 90 and 75/100*360 = 270
        // degrees.
        ReportRateView view = new ReportRateView(context);
        view.setData(Arrays.asList(
                new ReportRateView.RateEntity(25, "理性", R.color.white, R.color.adtAppBlueBg),
                new ReportRateView.RateEntity(75, "感性", R.color.back, R.color.gray_d8)));
        RecordingCanvas canvas = new RecordingCanvas();
        // Called without measuring, so the sweeps and texts can depend only on the data. For each
        // slice the percentage is drawn with one decimal, then its label.
        view.onDraw(canvas);

        assertEquals(Arrays.asList(90f, 270f), canvas.sweeps);
        assertEquals(Arrays.asList("25.0%", "理性", "75.0%", "感性"), canvas.texts);
    }

    @Test
    public void progressSplitsTheBarAndLabelsBothSides() {
        ProgressView2 bar = new ProgressView2(context);
        // Measured at exactly 400 by 40, so the rects follow from the measured width.
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.setLeftProgress(25);
        RecordingCanvas canvas = new RecordingCanvas();
        bar.onDraw(canvas);
        // the background pill, then the right 75% share from 400 * 25% = 100
        assertEquals(new RectF(0, 0, 400, 40), canvas.roundRects.get(0));
        assertEquals(new RectF(100, 0, 400, 40), canvas.roundRects.get(1));

        // Child 0 is the title and child 1 a FrameLayout whose children 1 and 2 show the two
        // shares. A left share of 30 gives 100 - 30 = 70 on the right, both written without
        // decimals.
        InclinationProgressView view = new InclinationProgressView(context);
        view.setTitle("对人");
        view.setLeftProgress(30f);
        FrameLayout progress = (FrameLayout) view.getChildAt(1);
        assertEquals("对人", text(view.getChildAt(0)));
        assertEquals("30%", text(progress.getChildAt(1)));
        assertEquals("70%", text(progress.getChildAt(2)));
    }

    @Test
    public void barAndPieRedrawNewDataAtAnUnchangedSize() {
        // Both views are laid out at 400 by 400, and then their invalidated flag is cleared. A
        // true flag afterwards can then come only from the setter. This shows that new data is
        // redrawn even though no size change triggers a layout.
        ProgressView2 bar = new ProgressView2(context);
        ReportRateView pie = new ReportRateView(context);
        for (View view : new View[]{bar, pie}) {
            view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 400, 400);
            shadowOf(view).clearWasInvalidated();
        }
        bar.setLeftProgress(60);
        pie.setData(Arrays.asList(new ReportRateView.RateEntity(100, "理性", R.color.white, R.color.adtAppBlueBg)));
        assertTrue(shadowOf(bar).wasInvalidated());
        assertTrue(shadowOf(pie).wasInvalidated());
    }

    @Test
    public void personalityScalePutsTheRightHandFingersOnTop() {
        // Builds two JSON maps keyed R1 to R5 and L1 to L5. Finger names are the key plus "型", and
        // each value is the key in lower case, so every cell shows which finger it belongs to.
        StringBuilder fingers = new StringBuilder("{");
        StringBuilder values = new StringBuilder("{");
        for (String f : new String[]{"R1", "R2", "R3", "R4", "R5", "L1", "L2", "L3", "L4", "L5"}) {
            fingers.append('"').append(f).append("\":{\"fname\":\"").append(f).append("型\"},");
            values.append('"').append(f).append("\":\"").append(f.toLowerCase()).append("\",");
        }
        // Cuts the trailing comma before closing the object.
        String fingerJson = fingers.substring(0, fingers.length() - 1) + "}";
        String valueJson = values.substring(0, values.length() - 1) + "}";
        FingerMapEntity fingerMap = gson.fromJson(fingerJson, FingerMapEntity.class);

        PersonalityAssessmentScaleView view = new PersonalityAssessmentScaleView(context);
        // The same value JSON fills the three value maps, so the strength, order and RC cells of a
        // finger all hold its lower-cased key.
        view.setData(fingerMap, gson.fromJson(valueJson, QdzMapEntity.class), gson.fromJson(valueJson, QdzSortMapEntity.class),
                gson.fromJson(valueJson, RcMapEntity.class));
        // The top table holds the right-hand fingers under the left-brain title, and the bottom
        // table holds the left hand.
        ViewGroup top = (ViewGroup) view.getChildAt(0);
        ViewGroup bottom = (ViewGroup) view.getChildAt(1);
        assertEquals("左脑（理性脑）", text(top.getChildAt(0)));
        assertEquals("右脑（感性脑）", text(bottom.getChildAt(0)));
        // rows after the title and line: 指位, 名称, RC值, 纹型强度值, 排序; cells start after label and divider
        ViewGroup names = (ViewGroup) top.getChildAt(3);
        assertEquals("名称", text(names.getChildAt(0)));
        assertEquals("R1型", text(names.getChildAt(2)));
        assertEquals("R5型", text(names.getChildAt(6)));
        assertEquals("RC值", text(((ViewGroup) top.getChildAt(4)).getChildAt(0)));
        // Bottom row 6, cell 4, is the third left finger, so it shows "l3".
        assertEquals("l3", text(((ViewGroup) bottom.getChildAt(6)).getChildAt(4)));

        // without ridge counts there is no RC row
        PersonalityAssessmentScaleView noRc = new PersonalityAssessmentScaleView(context);
        // The three-argument setData has no RC map, so row 4 becomes the strength row and the RC
        // row disappears.
        noRc.setData(fingerMap, gson.fromJson(valueJson, QdzMapEntity.class), gson.fromJson(valueJson, QdzSortMapEntity.class));
        assertEquals("纹型\n强度值", text(((ViewGroup) ((ViewGroup) noRc.getChildAt(0)).getChildAt(4)).getChildAt(0)));
    }

    @Test
    public void sdysGridSortsRightHandFirstWithASpacerBeforeTheLeftHand() {
        // Given in mixed hand order, L1 and R1 first, to show that the view sorts them.
        List<SdysEntity2> list = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"finger\":\"L1\"}", SdysEntity2.class),
                gson.fromJson("{\"finger\":\"R1\"}", SdysEntity2.class),
                gson.fromJson("{\"finger\":\"L2\"}", SdysEntity2.class),
                gson.fromJson("{\"finger\":\"R2\"}", SdysEntity2.class)));
        GridSdysView view = new GridSdysView(context);
        view.setData(list);

        LinearLayout container = view.findViewById(R.id.llContainer);
        // Four fingers plus one spacer between the hands make five children.
        assertEquals(5, container.getChildCount());
        String[] expected = {"R1", "R2", null, "L1", "L2"};
        // The spacer has no tvFinger, so findViewById returns null at index 2.
        for (int i = 0; i < expected.length; i++) {
            TextView finger = container.getChildAt(i).findViewById(R.id.tvFinger);
            if (expected[i] == null) {
                assertTrue(finger == null);
            } else {
                assertEquals(expected[i], finger.getText().toString());
            }
        }
    }

    @Test
    public void dataDigestShowsTwoItemsARow() {
        DataDigestView view = new DataDigestView(context);
        view.setData(Arrays.asList(new DataDigestView.DataDigestData(0, "先天优势", "逻辑"),
                new DataDigestView.DataDigestData(1, "学习类型", "视觉型"),
                new DataDigestView.DataDigestData(2, "性格", "外向")));
        // row (0,1), dashed divider, row (2, empty)
        assertEquals(3, view.getChildCount());
        // The second row holds item 2 on the left. With an odd count, its right cell at child 2
        // has no children, while the left cell is filled.
        ViewGroup lastRow = (ViewGroup) view.getChildAt(2);
        assertEquals(0, ((ViewGroup) lastRow.getChildAt(2)).getChildCount());
        assertFalse(((ViewGroup) lastRow.getChildAt(0)).getChildCount() == 0);
    }
}
