package com.evvinia.sdkwallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The row of a TemplateAdapter: a recycled row keeps its holder in its tag.
 */
public class ItemHolder {
    private final View convertView;

    private ItemHolder(ViewGroup parent, int layoutRes) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        convertView.setTag(this);
    }

    public static ItemHolder get(View convertView, ViewGroup parent, int layoutRes, int position) {
        return convertView == null ? new ItemHolder(parent, layoutRes) : (ItemHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }
}
