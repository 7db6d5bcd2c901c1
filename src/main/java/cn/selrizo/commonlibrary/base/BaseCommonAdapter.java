package cn.selrizo.commonlibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T. Subclasses give the row layout and the holder; the
 * holder implements IViewHolder and is bound with bindData, bindImg and bindEvent in that order.
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mDatas = new ArrayList<>();

    protected OnItemOptListener<T> mOnItemOptListener;

    private LayoutInflater mInflater;

    public BaseCommonAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(onLayoutInflater(viewType), parent, false);
        return onCreateHolder(viewType, convertView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IViewHolder<T> viewHolder = (IViewHolder<T>) holder;
        T entity = mDatas.get(position);
        viewHolder.bindData(position, entity);
        viewHolder.bindImg(position, entity);
        viewHolder.bindEvent(position, entity);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Replaces the whole list; null empties it.
     */
    public void replaceAll(List<T> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the row and rebinds all rows, so the positions the rows captured stay right.
     */
    public void remove(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes the row that holds this item, wherever it stands now; an item no longer listed is
     * ignored.
     */
    public void remove(T item) {
        int position = mDatas.indexOf(item);
        if (position >= 0) {
            remove(position);
        }
    }

    public void setOnItemOptListener(OnItemOptListener<T> listener) {
        mOnItemOptListener = listener;
    }

    protected abstract RecyclerView.ViewHolder onCreateHolder(int viewType, View convertView);

    protected abstract int onLayoutInflater(int viewType);

    public interface IViewHolder<T> {
        void bindData(int position, T entity);

        void bindImg(int position, T entity);

        void bindEvent(int position, T entity);
    }

    public interface OnItemOptListener<T> {
        void onOpt(View view, T data, int optType, int position);
    }
}
