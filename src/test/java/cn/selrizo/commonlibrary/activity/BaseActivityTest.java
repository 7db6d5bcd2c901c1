package cn.selrizo.commonlibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import butterknife.Unbinder;
import cn.selrizo.commonlibrary.util.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class HookActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        Bundle viewsState;

        @Override
        protected int onLayoutInflater() {
            calls.add("layout");
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initParams() {
            super.initParams();
            calls.add("params");
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            super.initViews(savedInstanceState);
            calls.add("views");
            viewsState = savedInstanceState;
        }

        @Override
        protected void registerListener() {
            super.registerListener();
            calls.add("listener");
        }

        @Override
        protected void bindData() {
            super.bindData();
            calls.add("data");
        }
    }

    /** Found by ButterKnife under the name HookActivity_ViewBinding, as the app's binders are. */
    public static class HookActivity_ViewBinding implements Unbinder {
        public HookActivity_ViewBinding(HookActivity target, View source) {
            // The layout must already be set when the fields are bound.
            assertNotNull(source.findViewById(android.R.id.text1));
            target.calls.add("bind");
        }

        @Override
        public void unbind() {
        }
    }

    public static class OtherActivity extends HookActivity {
    }

    @Test
    public void onCreateRunsTheHooksInOrderWithTheSavedState() {
        Bundle state = new Bundle();
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).create(state).get();
        assertEquals(Arrays.asList("layout", "bind", "params", "views", "listener", "data"), activity.calls);
        assertSame(state, activity.viewsState);
    }

    @Test
    public void appManagerClosesTrackedActivitiesByClass() {
        HookActivity hook = Robolectric.buildActivity(HookActivity.class).create().get();
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class).create().get();

        AppManager.getInstance().removeAllExcludeAppoint(HookActivity.class);
        assertTrue(other.isFinishing());
        assertFalse(hook.isFinishing());

        AppManager.getInstance().remove(HookActivity.class);
        assertTrue(hook.isFinishing());
    }

    @Test
    public void aDestroyedActivityIsNoLongerTracked() {
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class).create();
        HookActivity first = controller.get();
        controller.destroy();
        HookActivity second = Robolectric.buildActivity(HookActivity.class).create().get();

        AppManager.getInstance().remove(HookActivity.class);
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
    }
}
