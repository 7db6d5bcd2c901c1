/*
 * Stand-in for in.srain.cube.ultra.loadmore.recylerview.LoadMoreContainerRecyler (a load-more
 * add-on to ultra-ptr; the served ultra-ptr does not hold it). Own code written from its callers:
 * the container that a LoadMoreRecylerHandler is asked to fill.
 */
package in.srain.cube.ultra.loadmore.recylerview;

public interface LoadMoreContainerRecyler {

    void setLoadMoreHandler(LoadMoreRecylerHandler handler);

    /**
     * Ends the load that the handler was asked for. emptyResult: the load brought nothing;
     * hasMore: there may be a further page.
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
