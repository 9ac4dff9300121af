// Stand-in for turbo-recyclerview-helper (cc.solart.turbo), written from this app's calls:
// told when a TurboRecyclerView is scrolled to its end and should load more.
package cc.solart.turbo;

public interface OnLoadingMoreListener {

    void onLoadingMore();
}
