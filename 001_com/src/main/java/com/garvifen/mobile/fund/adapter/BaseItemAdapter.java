/*
 * Shows the items of a caller-supplied List in list rows and reuses row views through a ViewHolder
 * kept in each row's tag. getView inflates the layout from getLayoutResId only when no recycled
 * view is passed in. Otherwise it reads the holder back from the tag, and either way it hands the
 * holder, position and item to bindItem. The holder caches child views by id, so a recycled row
 * does not repeat its findViewById lookups. appendItems and replaceItems change the same List
 * object the adapter reads, then notify the attached view.
 */
package com.garvifen.mobile.fund.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public BaseItemAdapter(Context context,List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Wraps one inflated row, and its cache lives as long as that row view is recycled, so each id
     * looked up once serves every later bind of the row.
     */
    public static class ViewHolder {
        private View view;
        private SparseArray<View> views;
        private boolean flag;
        public ViewHolder(View view) {
            this.view = view;
            this.views = new SparseArray<>();
        }

        // looks a child view up once and caches it by id
        private <T extends View> T findView(int resId) {
            T resView;
            // The cast is unchecked, so asking for the wrong view type for an id fails with
            // ClassCastException where the caller assigns the result, not here.
            resView = (T) this.views.get(resId);
            if (resView == null) {
                resView = (T) this.view.findViewById(resId);
                this.views.put(resId, resView);
            }
            return resView;
        }

        /**
         * The flag is kept in this holder, so the row view's tag stays free for the ViewHolder.
         */
        public void setFlag(boolean flag) {
            this.flag = flag;
        }
        /**
         * Returns the flag last set, or false if none was set.
         */
        public boolean isFlag() {
            return flag;
        }

        public View getViewById(int id){
            return findView(id);
        }

        /**
         * Each typed getter casts the cached view, so the id must belong to a view of that type in
         * the row layout.
         */
        public TextView getTextView(int id){
            return (TextView) getViewById(id);
        }

        public Button getButton(int id){
            return (Button) getViewById(id);
        }

        public ImageView getImageView(int id){
            return (ImageView) getViewById(id);
        }

        public ImageButton getImageButton(int id){
            return (ImageButton) getViewById(id);
        }

        public EditText getEditText(int id){
            return (EditText) getViewById(id);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Only a null list yields null here; an out-of-range position on a real list still throws.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(null == convertView) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it; the AdapterView adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindItem(viewHolder, position, getItem(position));
        return convertView;
    }

    /**
     * Needs a non-null backing list even though getCount accepts null; a null argument is ignored
     * and causes no refresh.
     */
    public void appendItems(List<T> items) {
        if(items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents in place, keeping the List object the adapter was built with, and
     * refreshes once.
     */
    public void replaceItems(List<T> items) {
        if(items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * These abstract methods are package-private, so a subclass must live in this package to
     * override them.
     */
    abstract int getLayoutResId();

    /**
     * Runs on every getView call, for new and recycled rows alike, so it must set every view state
     * it relies on.
     */
    abstract void bindItem(ViewHolder viewHolder, int position, T item);

}
