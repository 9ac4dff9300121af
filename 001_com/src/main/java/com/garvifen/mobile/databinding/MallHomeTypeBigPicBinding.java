/*
 * Binds the mall home big-picture layout, whose only outside handle is the ListView found by id;
 * no variable is bound to any view. Its setters store nothing and its getters return null, and
 * executeBindings only clears the dirty bits, so a rebind changes no view.
 */
package com.garvifen.mobile.databinding;

import android.view.View;

import com.garvifen.mobile.R;

public class MallHomeTypeBigPicBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ListView is reached by id at slot 1, so the constructor leaves its tag as is.
        sViewsWithIds.put(R.id.big_pic_list, 1);
    }
    // views
    public final android.widget.ListView bigPicList;
    private final android.widget.RelativeLayout mboundView0;

    public MallHomeTypeBigPicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed slot, matching the single case in onFieldChange.
        super(bindingComponent, root, 1);
        // Two slots: 0 is the tagged root RelativeLayout, whose tag is cleared, and 1 is the
        // ListView from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.bigPicList = (android.widget.ListView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full invalidation bit; 0x1 comes from a change in slot 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 91 and 18 are accepted and reported as set without storing anything; any other id
     * returns false, so callers can tell the variable does not belong here.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 91 :
                return true;
            case 18 :
                return true;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setRowViewModel(com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel RowViewModel) {
    }
    public com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel getRowViewModel() {
        return null;
    }
    public void setEventHandler(com.garvifen.mobile.mall.activity.MallHomeActivity EventHandler) {
    }
    public com.garvifen.mobile.mall.activity.MallHomeActivity getEventHandler() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // A slot 0 change with field id 0 sets bit 0x1 and returns true; any other field id
            // returns false.
            case 0 :
                return onChangeRowViewModel((com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowViewModel(com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel RowViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock; with nothing bound, a pass only empties them,
        // which makes hasPendingBindings false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static MallHomeTypeBigPicBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBigPicBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MallHomeTypeBigPicBinding>inflate(inflater, com.garvifen.mobile.R.layout.mall_home_type_big_pic, root, attachToRoot, bindingComponent);
    }
    public static MallHomeTypeBigPicBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBigPicBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.mall_home_type_big_pic, null, false), bindingComponent);
    }
    public static MallHomeTypeBigPicBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBigPicBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying the root tag of mall_home_type_big_pic is accepted; anything else
        // throws a RuntimeException naming the tag it found.
        if (!"layout/mall_home_type_big_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallHomeTypeBigPicBinding(bindingComponent, view);
    }
}
