package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for one mall_home_type_bottom_pic_item row (a picture of the mall home's bottom row): the row view model's
 * image goes to the picture. Written in the form of the other generated mall bindings (this one was missing).
 */
public class MallHomeTypeBottomPicItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both views carry binding expressions, so no untagged ids need mapping.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView pageItemImageView;
    // variables
    private com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel mRowItemViewModel;
    // runtime
    private long mDirtyFlags = -1;

    public MallHomeTypeBottomPicItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field, local id 0, holds the row view model registered in
        // setRowItemViewModel.
        super(bindingComponent, root, 1);
        // Slot 0 is the root and slot 1 is the image view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pageItemImageView = (android.widget.ImageView) bindings[1];
        this.pageItemImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 is the row view model and 0x4 is full invalidation.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 89 : // rowItemViewModel
                    setRowItemViewModel((com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setRowItemViewModel(com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel RowItemViewModel) {
        // Listening moves to the new model, or stops when it is null.
        updateRegistration(0, RowItemViewModel);
        this.mRowItemViewModel = RowItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel getRowItemViewModel() {
        return mRowItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRowItemViewModel((com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-model change marks work. Changes to single fields return false, so the image is
     * not reloaded for them.
     */
    private boolean onChangeRowItemViewModel(com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel RowItemViewModel, int fieldId) {
        // 0: whole model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change during this pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rowItemViewModelImage = null;
        com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel rowItemViewModel = mRowItemViewModel;

        // 0x5 is 0x1 or 0x4: a new model instance or full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {



                if (rowItemViewModel != null) {
                    // read rowItemViewModel.image
                    rowItemViewModelImage = rowItemViewModel.getImage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With no view model set, this receives a null image string.
            com.garvifen.mobile.home.utils.ViewModelUtil.imageLoader(this.pageItemImageView, rowItemViewModelImage);
        }
    }
    public static MallHomeTypeBottomPicItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBottomPicItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MallHomeTypeBottomPicItemBinding>inflate(inflater, com.garvifen.mobile.R.layout.mall_home_type_bottom_pic_item, root, attachToRoot, bindingComponent);
    }
    public static MallHomeTypeBottomPicItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBottomPicItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.mall_home_type_bottom_pic_item, null, false), bindingComponent);
    }
    public static MallHomeTypeBottomPicItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBottomPicItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of mall_home_type_bottom_pic_item, identified by its layout tag. Any other
        // view throws.
        if (!"layout/mall_home_type_bottom_pic_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallHomeTypeBottomPicItemBinding(bindingComponent, view);
    }
}
