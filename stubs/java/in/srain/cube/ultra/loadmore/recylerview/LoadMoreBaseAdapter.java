/*
 * Stand-in for in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter (a load-more add-on
 * to ultra-ptr; the served ultra-ptr does not hold it). Own code written from its callers: a
 * RecyclerView adapter holding the list. A subclass names the row layout and makes the holder;
 * the holder, an IViewHolder, fills the row with the item's data, images and click handlers.
 */
package in.srain.cube.ultra.loadmore.recylerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A row holder: called in this order each time its row is bound. */
    public interface IViewHolder<T> {
        void bindData(int position, T data);

        void bindImg(int position, T data);

        void bindEvent(int position, T data);
    }

    /** An action on a row: opt tells which (the subclass's own codes), position the row's. */
    public interface OnItemOptListener<T> {
        void onOpt(View view, T data, int opt, int position);
    }

    private final LayoutInflater mInflater;
    protected List<T> mDatas = new ArrayList<>();
    protected OnItemOptListener<T> mOnItemOptListener;

    public LoadMoreBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /** The layout resource for rows of this view type. */
    protected abstract int onLayoutInflater(int viewType);

    /** The holder for a row inflated from {@link #onLayoutInflater(int)}. */
    protected abstract RecyclerView.ViewHolder onCreateHolder(int viewType, View convertView);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(onLayoutInflater(viewType), parent, false);
        return onCreateHolder(viewType, view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IViewHolder) {
            IViewHolder<T> viewHolder = (IViewHolder<T>) holder;
            T data = mDatas.get(position);
            viewHolder.bindData(position, data);
            viewHolder.bindImg(position, data);
            viewHolder.bindEvent(position, data);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public int getDataSize() {
        return mDatas.size();
    }

    /** The list becomes exactly these items (none for null). */
    public void replaceAll(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /** These items go after the ones shown. */
    public void addAll(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void setOnItemOptListener(OnItemOptListener<T> listener) {
        mOnItemOptListener = listener;
    }
}
