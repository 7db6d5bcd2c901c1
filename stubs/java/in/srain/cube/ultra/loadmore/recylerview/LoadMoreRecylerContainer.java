/*
 * Stand-in for in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer (a load-more
 * add-on to ultra-ptr; the served ultra-ptr does not hold it). Own code written from its callers:
 * a vertical layout whose first child is the RecyclerView; when the list is scrolled to its end it
 * asks its handler for the next page, and a footer line under the list tells that a page is
 * loading, that the load brought nothing, or that there is no more.
 */
package in.srain.cube.ultra.loadmore.recylerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreRecylerContainer extends LinearLayout implements LoadMoreContainerRecyler {

    private final TextView mFooter;
    private RecyclerView mRecyclerView;
    private LoadMoreRecylerHandler mHandler;
    private boolean mLoading;
    private boolean mHasMore = true;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public LoadMoreRecylerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mFooter.setTextColor(0xFF888888);
        int padding = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        mFooter.setPadding(0, padding, 0, padding);
        mFooter.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachList();
    }

    /** Hooks the first child, the RecyclerView, and puts the footer under it. */
    private void attachList() {
        if (mRecyclerView != null || getChildCount() == 0 || !(getChildAt(0) instanceof RecyclerView)) {
            return;
        }
        mRecyclerView = (RecyclerView) getChildAt(0);
        // The list takes the height the footer leaves.
        LayoutParams params = (LayoutParams) mRecyclerView.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        mRecyclerView.setLayoutParams(params);
        mRecyclerView.addOnScrollListener(mScrollListener);
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setLoadMoreHandler(LoadMoreRecylerHandler handler) {
        mHandler = handler;
        attachList();
    }

    private void loadMore() {
        if (mLoading || !mHasMore || mHandler == null) {
            return;
        }
        mLoading = true;
        showFooter("正在加载…");
        mHandler.onLoadMore(this);
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
        if (emptyResult) {
            showFooter("暂无数据");
        } else if (!hasMore) {
            showFooter("没有更多了");
        } else {
            mFooter.setVisibility(GONE);
        }
    }

    private void showFooter(String text) {
        mFooter.setText(text);
        mFooter.setVisibility(VISIBLE);
    }
}
