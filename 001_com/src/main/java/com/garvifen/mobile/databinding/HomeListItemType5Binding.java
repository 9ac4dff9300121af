/*
 * Binds one notification row to a RowViewModel and a HomeFragment. The model supplies the text and
 * its colour, and the fragment receives clicks on the text. Setters and model change callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings then copies and clears those bits and
 * updates only the text, colour or click listener whose mask matches. A single reused
 * OnClickListenerImpl forwards clicks to the handler's onRowViewClick.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

public class HomeListItemType5Binding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.TextView notificationText;
    // variables
    private com.garvifen.mobile.home.viewmodel.RowViewModel mRowViewModel;
    private com.garvifen.mobile.home.view.HomeFragment mEventHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10, a bit that
     * every mask in executeBindings contains.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 0, the row container; only its tag is cleared and nothing is bound to it.
     */
    private final android.widget.LinearLayout notificationRow;

    public HomeListItemType5Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed slot, used by the row model. The handler is not observed.
        super(bindingComponent, root, 1);
        // Two views, the row at slot 0 and the text at slot 1, and no includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.notificationRow = (android.widget.LinearLayout) bindings[0];
        this.notificationRow.setTag(null);
        this.notificationText = (android.widget.TextView) bindings[1];
        this.notificationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 72 and 12 match the ids the setters pass to notifyPropertyChanged. Any other id
            // returns false.
            if (72 == variableId) {
                setRowViewModel((com.garvifen.mobile.home.viewmodel.RowViewModel) variable);
            }
            else if (12 == variableId) {
                setEventHandler((com.garvifen.mobile.home.view.HomeFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setRowViewModel(com.garvifen.mobile.home.viewmodel.RowViewModel RowViewModel) {
        // Moves the slot-0 listener onto the new model. Bit 0x1 then makes both the text and the
        // colour reload.
        updateRegistration(0, RowViewModel);
        this.mRowViewModel = RowViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public com.garvifen.mobile.home.viewmodel.RowViewModel getRowViewModel() {
        return mRowViewModel;
    }
    public void setEventHandler(com.garvifen.mobile.home.view.HomeFragment EventHandler) {
        // Only bit 0x2 is set, so only the click listener is rebuilt, under mask 0x12.
        this.mEventHandler = EventHandler;
        synchronized(this) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeRowViewModel((com.garvifen.mobile.home.viewmodel.RowViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowViewModel(com.garvifen.mobile.home.viewmodel.RowViewModel RowViewModel, int fieldId) {
        // Field id 0 (the flag map's "all") sets 0x1. Id 50 sets the colour bit 0x4 and id 49 the
        // text bit 0x8, so a colour-only change never resets the text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 50: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 49: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive mid-pass set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rowViewModelNotificationColor = 0;
        java.lang.String rowViewModelNotification = null;
        com.garvifen.mobile.home.view.HomeFragment eventHandler = mEventHandler;
        com.garvifen.mobile.home.viewmodel.RowViewModel rowViewModel = mRowViewModel;
        android.view.View.OnClickListener androidViewViewOnCl = null;


        // Mask 0x1d covers the model (0x1), colour (0x4), text (0x8) and full refresh (0x10).
        if ((dirtyFlags & 0x1dL) != 0) {


            // Example: a text-only change gives 0x8. 0x8 & 0x19 is nonzero but 0x8 & 0x15 is zero,
            // so only getNotification is read and only setText runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (rowViewModel != null) {
                        // read rowViewModel.notification
                        rowViewModelNotification = rowViewModel.getNotification();
                    }
            }


            if ((dirtyFlags & 0x15L) != 0) {

                    // With a null model the colour stays 0, which is fully transparent, and the
                    // text stays null.
                    if (rowViewModel != null) {
                        // read rowViewModel.notificationColor
                        rowViewModelNotificationColor = rowViewModel.getNotificationColor();
                    }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // The listener object is created on first use and reused after that. A null
                // handler leaves the listener null, so setOnClickListener(null) removes click
                // handling.
                if (eventHandler != null) {
                    // read eventHandler::onRowViewClick
                    androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(eventHandler));
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Goes through the library adapter, which skips setting the text again when it has not
            // changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.notificationText, rowViewModelNotification);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.notificationText.setTextColor(rowViewModelNotificationColor);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.notificationText.setOnClickListener(androidViewViewOnCl);
        }
    }

    public static HomeListItemType5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemType5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeListItemType5Binding) DataBindingUtil.inflate(inflater, R.layout.home_list_item_type_5, root, attachToRoot, bindingComponent);
    }
    public static HomeListItemType5Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemType5Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the result through bind.
        return bind(inflater.inflate(R.layout.home_list_item_type_5, null, false), bindingComponent);
    }
    public static HomeListItemType5Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemType5Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from home_list_item_type_5 carries this root tag. Any other view
        // throws.
        if (!"layout/home_list_item_type_5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeListItemType5Binding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.garvifen.mobile.home.view.HomeFragment value;
        /**
         * Stores the handler and returns this only when the handler is non-null, so the caller can
         * pass the result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.garvifen.mobile.home.view.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler stored by the most recent setValue.
            this.value.onRowViewClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): all
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): rowViewModel.notificationColor
        flag 3 (0x8L): rowViewModel.notification
        flag 4 (0x10L): null
    flag mapping end*/
}
