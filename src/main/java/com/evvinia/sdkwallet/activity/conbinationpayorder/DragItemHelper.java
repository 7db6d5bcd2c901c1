package com.evvinia.sdkwallet.activity.conbinationpayorder;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a vertical list be dragged up and down; moves and swipes go to the callback.
 */
public class DragItemHelper {

    public interface DragCallback {
        /**
         * @return true when the rows were moved
         */
        boolean onItemMove(int fromPos, int toPos);

        void onItemSwipe(int pos);
    }

    private final ItemTouchHelper touchHelper;

    public DragItemHelper(Context context, final DragCallback callback) {
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                return callback.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                callback.onItemSwipe(viewHolder.getAdapterPosition());
            }
        });
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(recyclerView);
    }
}
