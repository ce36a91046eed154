package unnamed;

/** A list's load-more listener (BaseRecyclerViewAdapterHelper's), under the name the pages use. */
public interface OnLoadMoreListener extends com.chad.library.adapter.base.listener.OnLoadMoreListener {
}
