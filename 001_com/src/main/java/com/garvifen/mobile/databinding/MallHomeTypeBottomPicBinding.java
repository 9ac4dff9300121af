package com.garvifen.mobile.databinding;

import android.view.View;

import com.garvifen.mobile.R;

/**
 * Binds the bottom picture section layout of the mall home. It exposes bottomPicList and its root but binds no
 * values. Written in the form of MallHomeTypeBigPicBinding (this generated binding was missing).
 */
public class MallHomeTypeBottomPicBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The list is reached by id at slot 1, so mapBindings needs an array of 2.
        sViewsWithIds.put(R.id.bottom_pic_list, 1);
    }
    // views
    public final android.widget.ListView bottomPicList;
    private final android.widget.RelativeLayout mboundView0;

    public MallHomeTypeBottomPicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot (0) for the row view model. Nothing in this class ever registers an
        // object there.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.bottomPicList = (android.widget.ListView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout bit. It still leads to no view updates, because
                // executeBindings binds nothing.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 91 (rowViewModel) reports success but stores nothing. Other ids return false.
            case 91 :
                return true;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setters are no-ops and the getters always return null.
     */
    public void setRowViewModel(com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel RowViewModel) {
    }
    public com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel getRowViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        synchronized(this) {
            // Only clears the pending flags, so hasPendingBindings turns false after each pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static MallHomeTypeBottomPicBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBottomPicBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MallHomeTypeBottomPicBinding>inflate(inflater, com.garvifen.mobile.R.layout.mall_home_type_bottom_pic, root, attachToRoot, bindingComponent);
    }
    public static MallHomeTypeBottomPicBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBottomPicBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.mall_home_type_bottom_pic, null, false), bindingComponent);
    }
    public static MallHomeTypeBottomPicBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBottomPicBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from mall_home_type_bottom_pic by throwing a
        // RuntimeException.
        if (!"layout/mall_home_type_bottom_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallHomeTypeBottomPicBinding(bindingComponent, view);
    }
}
