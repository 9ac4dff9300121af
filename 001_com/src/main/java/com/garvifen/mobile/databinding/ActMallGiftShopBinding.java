/*
 * Binds the act_mall_gift_shop layout's views to public fields and binds no data. It declares no
 * variables and observes nothing, and its executeBindings only clears the dirty flags. Callers
 * create it through the static inflate or bind methods and then use the view fields directly.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;

public class ActMallGiftShopBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final android.widget.TextView emptyView;
    public final com.garvifen.mobile.view.GarvifenLoadingView loading;
    private final FrameLayout mboundView0;
    public final com.handmark.pulltorefresh.library.PullToRefreshListView pullToRefreshListView;
    /**
     * Only bit 0x1, the full-refresh bit, is used; it starts at -1, so a rebind is pending from
     * the start.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the views found by id slots 2 to 4; the constructor reads slots 0 and 1, the root and
     * container, by index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pullToRefreshListView, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }

    public ActMallGiftShopBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, since nothing here is observed.
        super(bindingComponent, root, 0);
        // Five slots, indexes 0 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = ((LinearLayout) bindings[1]);
        this.container.setTag(null);
        this.emptyView = ((android.widget.TextView) bindings[3]);
        this.loading = ((com.garvifen.mobile.view.GarvifenLoadingView) bindings[4]);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.pullToRefreshListView = ((com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[2]);
        setRootTag(root);
        // Sets the pending bit so hasPendingBindings reports true until the first executeBindings
        // runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change is ever accepted.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the pending bits under the lock; there is nothing to apply to the views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActMallGiftShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActMallGiftShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActMallGiftShopBinding)DataBindingUtil.inflate(inflater, com.garvifen.mobile.R.layout.act_mall_gift_shop, root, attachToRoot, bindingComponent);
    }
    public static ActMallGiftShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActMallGiftShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check also runs here.
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.act_mall_gift_shop, null, false), bindingComponent);
    }
    public static ActMallGiftShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActMallGiftShopBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or is not this layout's marker string makes bind throw a
        // RuntimeException.
        if (!"layout/act_mall_gift_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActMallGiftShopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
