/*
 * Base adapter for lists whose rows all use one layout resource. Subclasses write only bindView,
 * while getCount and getItem read the given list directly. getView gets an ItemHolder for
 * layoutRes from the recycled or new view, has bindView fill it, and returns its view.
 */
package com.evvinia.sdkwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 *
 * Description:模板适配器
 *
 */
public abstract class TemplateAdapter<T> extends BaseAdapter {
    public static final String TAG = "m";
    public Context context;
    public int layoutRes;
    public List<T> items;
    public LayoutInflater inflater;

    /**
     * 构造方法
     */
    public TemplateAdapter(Context context, List<T> items, int layoutRes) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not stay with its item when the list is
        // reordered or changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is obtained before binding, so bindView always gets a holder for this
        // position's view, whether or not convertView was reused.
        ItemHolder holder = obtainHolder(position, convertView, parent);
        bindView(holder, getItem(position), position);
        return holder.getConvertView();
    }

    private ItemHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        return ItemHolder.get(convertView, parent, this.layoutRes, position);
    }

    public abstract void bindView(ItemHolder holder, T obj, int position);

    public ItemClickListener listener = null;

    public interface ItemClickListener {
    }

}
