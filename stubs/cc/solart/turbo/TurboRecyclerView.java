// Stand-in for turbo-recyclerview-helper (cc.solart.turbo), written from this app's calls:
// a RecyclerView that calls its OnLoadingMoreListeners when it is scrolled to its last row while loading more is
// enabled; loadMoreComplete hands the loaded rows to its BaseTurboAdapter and allows the next load.
package cc.solart.turbo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class TurboRecyclerView extends RecyclerView {

    private final List<OnLoadingMoreListener> loadingMoreListeners = new ArrayList<>();
    private boolean loadMoreEnabled;
    private boolean loadingMore;

    public TurboRecyclerView(Context context) {
        this(context, null);
    }

    public TurboRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurboRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void addOnLoadingMoreListener(OnLoadingMoreListener listener) {
        loadingMoreListeners.add(listener);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Ends a load: the loaded rows (may be null) are added to the adapter's data. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadMoreComplete(List data) {
        loadingMore = false;
        if (data != null && getAdapter() instanceof BaseTurboAdapter) {
            ((BaseTurboAdapter) getAdapter()).addData(data);
        }
    }

    private void checkLoadMore() {
        if (!loadMoreEnabled || loadingMore || loadingMoreListeners.isEmpty() || getAdapter() == null) {
            return;
        }
        if (getAdapter() instanceof BaseTurboAdapter && !((BaseTurboAdapter<?, ?>) getAdapter()).isLoadMoreEnabled()) {
            return;
        }
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= 0 && last >= getAdapter().getItemCount() - 1) {
            loadingMore = true;
            for (OnLoadingMoreListener listener : new ArrayList<>(loadingMoreListeners)) {
                listener.onLoadingMore();
            }
        }
    }
}
