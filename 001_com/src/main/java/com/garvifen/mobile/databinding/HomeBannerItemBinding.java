/*
 * Binds the home_banner_item layout, a LinearLayout root holding one ImageView, to fields. It
 * declares no variables and binds no data, so callers set the image through pageItemImageView
 * themselves after inflate or bind.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;

public class HomeBannerItemBinding extends ViewDataBinding {

    private final LinearLayout mboundView0;
    public final ImageView pageItemImageView;
    /**
     * Only bit 0x1 is used; -1 at start means a rebind is pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places page_item_image_view in slot 1; the constructor reads slot 0, the root, by index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.page_item_image_view, 1);
    }

    public HomeBannerItemBinding(DataBindingComponent bindingComponent, View root) {
        // No observable local fields.
        super(bindingComponent, root, 0);
        // Two slots, the root and the image view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.pageItemImageView = ((ImageView) bindings[1]);
        setRootTag(root);
        // Marks the binding dirty; the resulting pass only clears the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has consumed the single pending bit.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id returns false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change is rejected.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bits under the lock and applies nothing, because no expressions are
        // bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static HomeBannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeBannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeBannerItemBinding)DataBindingUtil.inflate(inflater, com.garvifen.mobile.R.layout.home_banner_item, root, attachToRoot, bindingComponent);
    }
    public static HomeBannerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeBannerItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then calls bind, which enforces the tag check.
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.home_banner_item, null, false), bindingComponent);
    }
    public static HomeBannerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeBannerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root's tag is missing or names another layout.
        if (!"layout/home_banner_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeBannerItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
