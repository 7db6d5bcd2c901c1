/*
 * Checks BaseFragment's lifecycle hooks. Adding the fragment inflates its layout, lets the
 * ButterKnife binder HookFragment_ViewBinding bind it, then runs initParams, initViews,
 * registerListener and bindData in that order. A detach followed by an attach keeps the same root
 * view and runs none of these steps again.
 */
package cn.selrizo.commonlibrary.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class HookFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int onLayoutInflater() {
            calls.add("layout");
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initParams() {
            super.initParams();
            // Arguments are set before the fragment is added, so they can be read here, and the
            // value v appears in the expected list.
            calls.add("params:" + getArguments().getString("key"));
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            super.initViews(savedInstanceState);
            // The fragment is attached to its activity by the time initViews runs.
            assertNotNull(getContext());
            calls.add("views");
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

    public static class HookFragment_ViewBinding implements Unbinder {
        public HookFragment_ViewBinding(HookFragment target, View source) {
            // The inflated view must already contain text1 when binding happens.
            assertNotNull(source.findViewById(android.R.id.text1));
            target.calls.add("bind");
        }

        @Override
        public void unbind() {
        }
    }

    @Test
    public void hooksRunInOrderOncePerFragmentEvenWhenItsViewIsRecreated() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HookFragment fragment = new HookFragment();
        Bundle args = new Bundle();
        args.putString("key", "v");
        fragment.setArguments(args);
        // commitNow runs the transaction synchronously, so every hook has run by the time calls is
        // checked.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<String> expected = Arrays.asList("layout", "bind", "params:v", "views", "listener", "data");
        assertEquals(expected, fragment.calls);
        View root = fragment.getView();

        // Detach and attach destroy and recreate the view, as a pager does.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Recreating the view added nothing to calls, and getView returns the same object, so
        // BaseFragment reuses its first view instead of inflating again.
        assertEquals(expected, fragment.calls);
        assertSame(root, fragment.getView());
    }
}
