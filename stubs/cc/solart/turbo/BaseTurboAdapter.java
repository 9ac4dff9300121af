// Stand-in for turbo-recyclerview-helper (cc.solart.turbo), written from this app's calls:
// a RecyclerView adapter over a list of data, with header views before the data and a loading footer after it while
// loading more is enabled. Subclasses make and fill the data rows.
package cc.solart.turbo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTurboAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    /** View types of headers start here; the footer has its own type. */
    private static final int TYPE_HEADER = 0x10000;
    private static final int TYPE_FOOTER = 0x20000;

    protected final Context mContext;
    private final List<T> data = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private final List<OnItemClickListener> clickListeners = new ArrayList<>();
    private boolean loadMoreEnabled;

    public BaseTurboAdapter(Context context) {
        mContext = context;
    }

    /** Makes the holder of a data row of this type. */
    protected abstract VH onCreateDefViewHolder(ViewGroup parent, int viewType);

    /** Fills a data row. */
    protected abstract void convert(VH holder, T item);

    /** The type of the data row at this adapter position (headers included). */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Makes the loading footer shown while loading more is enabled. */
    protected BaseViewHolder onCreateLoadingFooter(ViewGroup parent) {
        android.widget.ProgressBar progress = new android.widget.ProgressBar(parent.getContext());
        progress.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(progress);
    }

    protected View inflateItemView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    public List<T> getData() {
        return data;
    }

    /** The data item at this index of the data, or null. */
    public T getItem(int index) {
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    public void addData(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        if (items != null) {
            data.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void remove(T item) {
        if (data.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    /** Whether the loading footer is shown after the data. */
    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        clickListeners.add(listener);
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + (loadMoreEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        if (position >= headers.size() + data.size()) {
            return TYPE_FOOTER;
        }
        return getDefItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return onCreateLoadingFooter(parent);
        }
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            View header = headers.get(viewType - TYPE_HEADER);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new BaseViewHolder(header);
        }
        final VH holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - headers.size();
                if (index >= 0 && index < data.size()) {
                    for (OnItemClickListener listener : new ArrayList<>(clickListeners)) {
                        listener.onItemClick(holder, index);
                    }
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int index = position - headers.size();
        if (index >= 0 && index < data.size()) {
            convert((VH) holder, data.get(index));
        }
    }
}
