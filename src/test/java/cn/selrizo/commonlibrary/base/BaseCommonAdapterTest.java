/*
 * Runs BaseCommonAdapter inside a real RecyclerView. NameAdapter's holder logs every bindData,
 * bindImg and bindEvent call into binds and forwards row clicks to the adapter's
 * mOnItemOptListener. This lets the test see the bind order and which position a click reports
 * after a removal.
 */
package cn.selrizo.commonlibrary.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseCommonAdapterTest {

    static class NameAdapter extends BaseCommonAdapter<String> {
        final List<String> binds = new ArrayList<>();

        NameAdapter(Context context) {
            super(context);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateHolder(int viewType, View convertView) {
            return new Holder(convertView);
        }

        @Override
        protected int onLayoutInflater(int viewType) {
            return android.R.layout.simple_list_item_1;
        }

        /**
         * An inner class, so the holder can write to binds and reach its adapter's
         * mOnItemOptListener.
         */
        class Holder extends RecyclerView.ViewHolder implements IViewHolder<String> {
            Holder(View itemView) {
                super(itemView);
            }

            @Override
            public void bindData(int position, String entity) {
                binds.add("data " + entity);
                ((TextView) itemView).setText(entity);
            }

            @Override
            public void bindImg(int position, String entity) {
                binds.add("img " + entity);
            }

            @Override
            public void bindEvent(final int position, final String entity) {
                binds.add("event " + entity);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured at the last bind, so a click reports an
                        // up-to-date position only if the row was bound again after items moved.
                        mOnItemOptListener.onOpt(v, entity, 1, position);
                    }
                });
            }
        }
    }

    @Test
    public void rowsBindInOrderAndARemovalRebindsThePositionsThatFollow() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        NameAdapter adapter = new NameAdapter(context);
        recyclerView.setAdapter(adapter);
        // With no window, the fixed 480 by 800 parent gives the helper's measure and layout a size
        // to fill with rows.
        FrameLayout root = new FrameLayout(context);
        root.addView(recyclerView, new FrameLayout.LayoutParams(480, 800));
        final List<String> opts = new ArrayList<>();
        adapter.setOnItemOptListener(new BaseCommonAdapter.OnItemOptListener<String>() {
            @Override
            public void onOpt(View view, String data, int optType, int position) {
                opts.add(data + "@" + position);
            }
        });

        adapter.replaceAll(Arrays.asList("a", "b", "c"));
        layout(root);
        // Each row is bound as data, then img, then event. Only the first row's three entries are
        // checked, since later rows append theirs afterwards.
        assertEquals(Arrays.asList("data a", "img a", "event a"), adapter.binds.subList(0, 3));

        adapter.remove(0);
        layout(root);
        // After "a" is removed, the first row shows "b". Its click reporting position 0 shows that
        // the adapter rebound the row with its new position instead of keeping position 1.
        recyclerView.getChildAt(0).performClick();
        assertEquals(Arrays.asList("b@0"), opts);
        assertEquals(2, adapter.getItemCount());
    }

    private static void layout(View root) {
        // Idling first runs any update posted by replaceAll or remove before the rows are measured
        // and laid out.
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }
}
