/*
 * Decides whether pull-to-refresh may start, with a stricter check than the library default when
 * the content is a LoadMoreRecylerContainer holding a RecyclerView. Subclasses inherit this check,
 * and setIshandleFuck can switch refreshing off entirely.
 */
package com.valretor.adtapp.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 默认的刷新处理(主要是修复子容器为recyclerview时候的处理)
 */
public abstract class DefaultHandler extends PtrDefaultHandler {

    /**
     * When false, checkCanDoRefresh rejects every pull, whatever the content.
     */
    private boolean ishandleFuck = true;

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        boolean ret = true;
        if (!ishandleFuck) {
            return false;
        } else if (content instanceof LoadMoreRecylerContainer) {
            // fuck:修复refresh与recyclerview的逻辑冲突
            try {
                // Expects the container's first child to be a RecyclerView with a
                // LinearLayoutManager; any cast or null failure lands in the catch and leaves ret
                // true.
                LoadMoreRecylerContainer loadMoreRecylerContainer = ((LoadMoreRecylerContainer) content);
                RecyclerView recyclerView = (RecyclerView) loadMoreRecylerContainer.getChildAt(0);
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Refresh is allowed only when item 0 is fully visible. For example, a list
                // scrolled so that item 3 comes first gives false, and an empty list yields -1,
                // which is also false.
                int firstVisiblePosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                ret = firstVisiblePosition == 0;
            } catch (Exception e) {
                // 无法判断时允许刷新
            }
        } else {
            ret = super.checkCanDoRefresh(frame, content, header);
        }
        return ret;
    }

    public void setIshandleFuck(boolean ishandleFuck) {
        this.ishandleFuck = ishandleFuck;
    }
}
