/*
 * Checks a text view with custom drawable states. The background is a StateListDrawable with one
 * item for state1, one for state10 and an empty fallback. showState1 and showState10 must each
 * select their own item, and clearState must fall back to the default.
 */
package cn.selrizo.commonlibrary.widget.statetextview;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

import cn.selrizo.commonlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class State10TextViewTest {

    @Test
    public void eachStatePicksItsOwnItemOfAStateList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorDrawable first = new ColorDrawable(0xFF0000FF);
        ColorDrawable tenth = new ColorDrawable(0xFF00FF00);
        ColorDrawable none = new ColorDrawable(0xFFCCCCCC);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{R.attr.state1}, first);
        background.addState(new int[]{R.attr.state10}, tenth);
        // An empty state set matches any state. StateListDrawable takes the first matching entry
        // in order, so this entry has to come after the two custom states to act as the fallback.
        background.addState(new int[0], none);
        State10TextView textView = new State10TextView(activity);
        textView.setBackground(background);

        textView.showState1();
        // getCurrent returns the item the StateListDrawable picked for the view's current drawable
        // state.
        assertSame(first, textView.getBackground().getCurrent());
        textView.showState10();
        assertSame(tenth, textView.getBackground().getCurrent());
        textView.clearState();
        assertSame(none, textView.getBackground().getCurrent());
    }
}
