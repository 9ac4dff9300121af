/*
 * Binds a home_function_item row to a RowItemViewModel and a HomeFragment. The row's image,
 * red-dot visibility and title come from the view model, and a tap on the root goes to the
 * fragment's onRowViewClick. Each setter and each observed property change sets its own bit in
 * mDirtyFlags. executeBindings snapshots those bits and, through a mask per view, rereads and
 * reapplies only the values whose bits are set. The view model is observed as local field 0, so
 * its property notifications reach onChangeRowItemViewM, while the fragment is only stored.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;

public class HomeFunctionItemBinding extends ViewDataBinding {

    public final ImageView image1;
    public final FrameLayout imageContent;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private com.garvifen.mobile.home.viewmodel.RowItemViewModel mRowItemViewModel;
    private com.garvifen.mobile.home.view.HomeFragment mEventHandler;
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Bits follow the flag mapping below: 0x1 whole view model, 0x2 handler, 0x4 image, 0x8
     * redotVisible, 0x10 title, 0x20 full refresh. The field is guarded by this and starts at -1.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only image_content is found by id, at slot 4; the constructor reads slots 0 to 3, the root
     * and the three bound views, by index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_content, 4);
    }

    public HomeFunctionItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, the view model.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.image1 = ((ImageView) bindings[1]);
        this.image1.setTag(null);
        this.imageContent = ((FrameLayout) bindings[4]);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView2 = ((ImageView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((TextView) bindings[3]);
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x20, which every mask in executeBindings includes, so every
            // view is refreshed.
            mDirtyFlags = 0x20L;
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
        // Accepts id 70 for the view model and 12 for the handler; any other id returns false.
        switch (variableId) {
            case 70:
                setRowItemViewModel((com.garvifen.mobile.home.viewmodel.RowItemViewModel) variable);
                return true;
            case 12:
                setEventHandler((com.garvifen.mobile.home.view.HomeFragment) variable);
                return true;
        }
        return false;
    }

    public void setRowItemViewModel(com.garvifen.mobile.home.viewmodel.RowItemViewModel RowItemViewModel) {
        // Moves this binding's change listener from the previous view model to the new one under
        // local field 0.
        updateRegistration(0, RowItemViewModel);
        this.mRowItemViewModel = RowItemViewModel;
        synchronized (this) {
            // Bit 0x1 lies in the image, title and redotVisible masks, so a new view model rereads
            // all three.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public com.garvifen.mobile.home.viewmodel.RowItemViewModel getRowItemViewModel() {
        return mRowItemViewModel;
    }

    public void setEventHandler(com.garvifen.mobile.home.view.HomeFragment eventHandler) {
        // Only stored, not observed; bit 0x2 makes the next pass rebuild the click listener.
        this.mEventHandler = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public com.garvifen.mobile.home.view.HomeFragment getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setRowItemViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeRowItemViewM((com.garvifen.mobile.home.viewmodel.RowItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRowItemViewM(com.garvifen.mobile.home.viewmodel.RowItemViewModel RowItemViewModel, int fieldId) {
        // Maps the changed property id to its bit: 0 (all properties) to 0x1, 18 to image 0x4, 66
        // to redotVisible 0x8 and 87 to title 0x10. Unknown ids return false and trigger no
        // rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 18:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 66:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 87:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under one lock, so changes made while the views update set fresh
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvifen.mobile.home.viewmodel.RowItemViewModel rowItemViewModel = mRowItemViewModel;
        java.lang.String rowItemViewModelImage = null;
        java.lang.String rowItemViewModelTitle = null;
        com.garvifen.mobile.home.view.HomeFragment eventHandler = mEventHandler;
        int rowItemViewModelRedotVisible = 0;
        android.view.View.OnClickListener androidViewViewOnClickEventHandler = null;

        // 0x3d is every bit except the handler bit 0x2, so a handler-only change skips all view
        // model reads.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x25 means full refresh, view model or image. Example: a title change sets only
            // 0x10; 0x10 & 0x25 = 0 and 0x10 & 0x29 = 0, so only the title is read and set.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.image
                        rowItemViewModelImage = rowItemViewModel.getImage();
                    }
            }
            // 0x31 means full refresh, view model or title.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.title
                        rowItemViewModelTitle = rowItemViewModel.getTitle();
                    }
            }
            // 0x29 means full refresh, view model or redotVisible.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.redotVisible
                        rowItemViewModelRedotVisible = rowItemViewModel.getRedotVisible();
                    }
            }
        }
        // 0x22 means full refresh or handler.
        if ((dirtyFlags & 0x22L) != 0) {

                // With no handler the listener stays null, and the root's click listener is
                // cleared below.
                if (eventHandler != null) {
                    // read eventHandler::onRowViewClick
                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    androidViewViewOnClickEventHandler = mAndroidViewViewOnCl.setValue(eventHandler);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x25L) != 0) {
            // Runs even when the view model is null, passing a null image.
            com.garvifen.mobile.home.utils.ViewModelUtil.imageLoader(this.image1, rowItemViewModelImage);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView0.setOnClickListener(androidViewViewOnClickEventHandler);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // With a null view model the value stays 0, which is View.VISIBLE, so the dot shows.
            this.mboundView2.setVisibility(rowItemViewModelRedotVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null view model passes a null title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, rowItemViewModelTitle);
        }
    }
    public static HomeFunctionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeFunctionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeFunctionItemBinding)DataBindingUtil.inflate(inflater, com.garvifen.mobile.R.layout.home_function_item, root, attachToRoot, bindingComponent);
    }
    public static HomeFunctionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeFunctionItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.home_function_item, null, false), bindingComponent);
    }
    public static HomeFunctionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeFunctionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root's tag names this layout.
        if (!"layout/home_function_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFunctionItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): rowItemViewModel
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): rowItemViewModel.image
        flag 3 (0x8L): rowItemViewModel.redotVisible
        flag 4 (0x10L): rowItemViewModel.title
        flag 5 (0x20L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.garvifen.mobile.home.view.HomeFragment value;
        /**
         * Returns itself only for a non-null fragment, so a null fragment yields no listener at
         * all.
         */
        public OnClickListenerImpl setValue(com.garvifen.mobile.home.view.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRowViewClick(arg0);
        }
    }
}
