/*
 * Base RecyclerView adapter that keeps its rows in one list, mDatas, and turns list edits into the
 * matching notify calls. Subclasses create and fill the view holders. Their onBindViewHolder must
 * call super so that each row's item is stored as the view's tag and a click listener is set.
 * Clicks then report the row's position and that tagged item.
 */
package com.garvifen.ui.listview.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局 adapter 的封装
 *
 * @param <V> ViewHolder
 * @param <D> 数据类，javabean
 */
public abstract class BaseAdapter<V extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<V> {

    protected List<D> mDatas = new ArrayList<>();

    /**
     * Only setData reads this flag. When it is false, setDatas replaces the list without
     * notifying, and the caller must notify. appendData and the add and remove methods notify
     * regardless.
     */
    protected boolean isNotify = true;

    protected OnItemClickListener onItemClickListener;

    public interface OnItemClickListener<A> {
        void onClick(View view, int position, A data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置要显示的数据
     */
    @CallSuper
    public void setDatas(List<D> datas) {
        setData(mDatas, datas);
    }

    /**
     * 在mDatas之后添加数据
     */
    public void appendData(List<D> datas) {
        // This always notifies the whole set, whatever isNotify says.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces target's contents in place, so the field keeps the same list object. The method is
     * generic so subclasses can use it for other lists they hold.
     */
    protected <E> void setData(List<E> target, List<E> resource) {
        target.clear();
        target.addAll(resource);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public void setIsAutoNotify(boolean isNotify) {
        this.isNotify = isNotify;
    }

    public View getView(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the returned view itself. parent is
        // still passed so the layout params from layoutId apply.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * 插入一条数据在指定位置
     */
    public void addData(D d, int position) {
        if (mDatas == null || position < 0) return;
        // Only negative positions are skipped. A position above mDatas.size() makes List.add
        // throw.
        mDatas.add(position, d);
        notifyItemInserted(position);
    }

    public void removeData(D d) {
        if (mDatas == null) return;
        // indexOf matches with equals, so the first equal item is removed. For an absent item it
        // gives -1, which the overload below ignores.
        int position = mDatas.indexOf(d);
        removeData(position);
    }

    /**
     * 删除一条数据
     */
    public void removeData(int position) {
        if (mDatas == null || position < 0) return;
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public List<D> getDatas() {
        return mDatas;
    }

    public D getData(int position) {
        return mDatas.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    @CallSuper
    public void onBindViewHolder(final V holder, final int position) {
        // Rows that an outer adapter such as WrapperAdapter puts before these.
        final int bindPosition = holder.getAdapterPosition();
        // Example: inside a wrapper with 2 headers, inner position 3 has adapter position 5, so
        // offset is 2. When the holder has no adapter position yet, an offset of 0 is assumed.
        final int offset = bindPosition == RecyclerView.NO_POSITION ? 0 : bindPosition - position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    // The listener gets the item stored as the view's tag, not
                    // mDatas.get(position). position is the holder's current adapter position
                    // at click time, less that offset.
                    onItemClickListener.onClick(v, currentPosition - offset, v.getTag());
                }
            }
        });
        // Rows beyond mDatas get no tag here. Their clicks pass whatever tag the recycled view
        // already had.
        if (position < mDatas.size()) {
            holder.itemView.setTag(mDatas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
