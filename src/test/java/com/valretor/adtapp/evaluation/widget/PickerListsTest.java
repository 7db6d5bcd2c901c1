/*
 * Checks two picker views built directly on the application context, with no server involved. In
 * MechanismView, a tapped row becomes the only checked one. In EvaluatorListView, getChickedData
 * returns the checked entries. setData makes one child per entry in list order, so rows are read
 * by index.
 */
package com.valretor.adtapp.evaluation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.response.AuthorizedBodiesEntity;
import com.valretor.adtapp.evaluation.response.EvaluatorEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Choosing the authorized body (one) and the people assessed (several) for an order.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerListsTest {

    /**
     * The Robolectric application context is all the views need to inflate their rows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets only the id and name, the fields these checks read.
     */
    private static AuthorizedBodiesEntity body(String id, String name) {
        AuthorizedBodiesEntity entity = new AuthorizedBodiesEntity();
        entity.setSupplierId(id);
        entity.setSupplierName(name);
        return entity;
    }

    private static boolean checked(android.view.View row) {
        return ((CheckBox) row.findViewById(R.id.checkbox)).isChecked();
    }

    @Test
    public void aTappedBodyIsTheOnlyOneChecked() {
        MechanismView view = new MechanismView(context);
        view.setData(Arrays.asList(body("S1", "北京示例教育"), body("S2", "上海示例教育")));
        // The view prefixes the body name with three spaces in the checkbox label.
        assertEquals("   上海示例教育", ((CheckBox) view.getChildAt(1).findViewById(R.id.checkbox)).getText().toString());

        // Tapping row 1 and then row 0 shows that each tap clears the earlier choice instead of
        // adding to it.
        view.getChildAt(1).performClick();
        assertFalse(checked(view.getChildAt(0)));
        assertTrue(checked(view.getChildAt(1)));

        view.getChildAt(0).performClick();
        assertTrue(checked(view.getChildAt(0)));
        assertFalse(checked(view.getChildAt(1)));
    }

    @Test
    public void theCheckedPeopleAreTheOnesPicked() {
        // Evaluators are built from JSON holding only collectId and collectName.
        Gson gson = new Gson();
        List<EvaluatorEntity> people = Arrays.asList(
                gson.fromJson("{\"collectId\":\"C1\",\"collectName\":\"李雷\"}", EvaluatorEntity.class),
                gson.fromJson("{\"collectId\":\"C2\",\"collectName\":\"韩梅梅\"}", EvaluatorEntity.class),
                gson.fromJson("{\"collectId\":\"C3\",\"collectName\":\"王明\"}", EvaluatorEntity.class));
        EvaluatorListView view = new EvaluatorListView(context);
        view.setData(people);
        // Nothing is checked straight after setData.
        assertTrue(view.getChickedData().isEmpty());

        view.getChildAt(0).findViewById(R.id.checkbox).performClick();
        view.getChildAt(2).findViewById(R.id.checkbox).performClick();

        // The picked list follows row order, so checking rows 0 and 2 gives C1 then C3, with C2
        // left out.
        List<EvaluatorEntity> picked = view.getChickedData();
        assertEquals(2, picked.size());
        assertEquals("C1", picked.get(0).getCollectId());
        assertEquals("C3", picked.get(1).getCollectId());
    }
}
