/*
 * Stand-in for in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerHandler (a load-more
 * add-on to ultra-ptr; the served ultra-ptr does not hold it). Own code written from its callers.
 */
package in.srain.cube.ultra.loadmore.recylerview;

public interface LoadMoreRecylerHandler {

    /**
     * The list was scrolled to its end: load the next page, then call
     * {@link LoadMoreContainerRecyler#loadMoreFinish(boolean, boolean)}.
     */
    void onLoadMore(LoadMoreContainerRecyler container);
}
