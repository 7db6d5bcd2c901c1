/*
 * Stand-in for in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter (a load-more add-on
 * to ultra-ptr; the served ultra-ptr does not hold it). Own code written from its callers: a
 * RecyclerView adapter holding the list. It is the common library's BaseCommonAdapter (the row
 * layout and holder from the subclass; the holder, an IViewHolder, bound with bindData, bindImg
 * and bindEvent; replaceAll, remove, the OnItemOptListener), plus the two calls of the load-more
 * pages: the size of the list and appending a page.
 */
package in.srain.cube.ultra.loadmore.recylerview;

import android.content.Context;

import cn.selrizo.commonlibrary.base.BaseCommonAdapter;

import java.util.List;

public abstract class LoadMoreBaseAdapter<T> extends BaseCommonAdapter<T> {

    public LoadMoreBaseAdapter(Context context) {
        super(context);
    }

    public int getDataSize() {
        return mDatas.size();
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
}
