/*
 * Binds one home-list row layout to a RowViewModel and a HomeFragment click handler. The
 * constructor maps seven views from the inflated layout and calls invalidateAll, which requests a
 * full refresh. Setters and observed model property changes OR bits into the shared mDirtyFlags
 * word under the object's lock. executeBindings takes a snapshot of that word, clears it, and
 * re-reads model getters and updates views only where a view's mask overlaps the snapshot. The
 * static inflate and bind methods create instances from the home_list_item_type_0 layout.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.home.view.HomeFragment;
import com.garvifen.mobile.home.viewmodel.RowViewModel;

public class HomeListItemType0Binding extends ViewDataBinding  {

    /**
     * Both tables stay null, so mapBindings gets no included layouts and no separate
     * views-with-ids table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    public final LinearLayout layoutUserLoginArea;
    public final RelativeLayout loginImage;
    private final LinearLayout rootLinearLayout;
    public final TextView showLable1;
    public final TextView showLable2;
    public final TextView showLable3;
    public final TextView showLable4Amount;
    // variables
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private HomeFragment mEventHandler;
    /**
     * Registered for change callbacks in slot 0 by setRowViewModel, unlike mEventHandler, which is
     * only read when its setter runs.
     */
    private RowViewModel mRowViewModel;

    public HomeListItemType0Binding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed to the superclass is the local field count, matching the single
        // registration slot 0 used for the row model.
        super(bindingComponent, root, 1);
        // The array holds the layout's seven views by index: 0 is the root, and 1 to 6 are the
        // login area, labels and image as assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutUserLoginArea = (LinearLayout) bindings[1];
        // Each mapped view's tag is cleared once it is held in a field.
        this.layoutUserLoginArea.setTag(null);
        this.loginImage = (RelativeLayout) bindings[5];
        this.loginImage.setTag(null);
        this.rootLinearLayout = (LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.showLable1 = (TextView) bindings[2];
        this.showLable1.setTag(null);
        this.showLable2 = (TextView) bindings[3];
        this.showLable2.setTag(null);
        this.showLable3 = (TextView) bindings[6];
        this.showLable3.setTag(null);
        this.showLable4Amount = (TextView) bindings[4];
        this.showLable4Amount.setTag(null);
        // The root tag lets the binding be found from the root view later, and invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x800 appears in every mask that
                // executeBindings tests, so this single bit already forces every view update.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including a bit raised by a property change after the
            // last executeBindings snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // The ids 72 and 12 are the same ids these setters pass to notifyPropertyChanged; any
            // other id returns false and leaves both fields untouched.
            if (72 == variableId) { // rowViewModel
                setRowViewModel((RowViewModel) variable);
            }
            else if (12 == variableId) { // eventHandler
                setEventHandler((HomeFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setRowViewModel(RowViewModel RowViewModel) {
        // Slot 0 moves the change listener to the new model, so later property changes on it
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, RowViewModel);
        this.mRowViewModel = RowViewModel;
        synchronized(this) {
            // Bit 0x1 is part of all nine model-driven masks in executeBindings, so a new model,
            // including null, refreshes every label and visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public RowViewModel getRowViewModel() {
        return mRowViewModel;
    }

    public void setEventHandler(HomeFragment EventHandler) {
        // Bit 0x2 is tested only by mask 0x802, so a new handler rewires the click listener
        // without re-reading any model getter.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public HomeFragment getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, so any other localFieldId reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRowViewModel((RowViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowViewModel(RowViewModel RowViewModel, int fieldId) {
        // fieldId 0 means the whole object changed and maps to the same 0x1 bit as replacing the
        // model.
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) { // loginAreaLable1
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 33) { // loginAreaLable2
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 34) { // loginAreaLable3
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 35) { // loginAreaLable4
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 79) { // showLable1
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 80) { // showLable2
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 81) { // showLable3
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 82) { // showLable4Amount
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 83) { // showLoginImage
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Unrecognised property ids return false and set no bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change arriving during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean rowViewModelShowLable4Amount = false;
        int rowViewModelShowLable4AmountBoolean0Int8Int0 = 0;
        boolean rowViewModelShowLable3 = false;
        java.lang.String rowViewModelLoginAreaLable3 = null;
        java.lang.String rowViewModelLoginAreaLable2 = null;
        boolean rowViewModelShowLoginImage = false;
        int rowViewModelShowLoginImageBoolean0Int8Int0 = 0;
        boolean rowViewModelShowLable2 = false;
        java.lang.String rowViewModelLoginAreaLable4 = null;
        java.lang.String rowViewModelLoginAreaLable1 = null;
        boolean rowViewModelShowLable1 = false;
        int rowViewModelShowLable1Boolean0Int8Int0 = 0;
        int rowViewModelShowLable3Boolean0Int8Int0 = 0;
        android.view.View.OnClickListener eventHandlerOnRowViewClickAndroidViewViewOnClickListener = null;
        int rowViewModelShowLable2Boolean0Int8Int0 = 0;
        // Both variables are read once into locals, so every view in this pass sees the same model
        // and handler even if a setter runs concurrently.
        RowViewModel rowViewModel = mRowViewModel;
        HomeFragment eventHandler = mEventHandler;

        // 0xffd is every bit up to 0x800 except the handler bit 0x2, so a handler-only change
        // skips all model reads.
        if ((dirtyFlags & 0xffdL) != 0) {
                // 0x841 combines full refresh 0x800, the showLable4Amount property 0x40 and the
                // model bit 0x1. Any one of them triggers the read.
                if((dirtyFlags & 0x841L) != 0) {
                        // With a null model the boolean stays false, so the view is set to GONE
                        // rather than hidden by INVISIBLE.
                        if (rowViewModel != null) {
                            // read rowViewModel.showLable4Amount
                            rowViewModelShowLable4Amount = rowViewModel.isShowLable4Amount();
                        }
                        if(rowViewModelShowLable4Amount) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    // val rowViewModel.showLable4Amount ? View.VISIBLE : View.GONE
                    rowViewModelShowLable4AmountBoolean0Int8Int0 = ((rowViewModelShowLable4Amount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0xa01L) != 0) {
                        if (rowViewModel != null) {
                            // read rowViewModel.showLable3
                            rowViewModelShowLable3 = rowViewModel.isShowLable3();
                        }
                        if(rowViewModelShowLable3) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    // val rowViewModel.showLable3 ? View.VISIBLE : View.GONE
                    rowViewModelShowLable3Boolean0Int8Int0 = ((rowViewModelShowLable3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Text reads follow the same pattern without a visibility choice. A null model
                // leaves the string null, and that null is passed to setText.
                if((dirtyFlags & 0xc01L) != 0) {
                        if (rowViewModel != null) {
                            // read rowViewModel.loginAreaLable3
                            rowViewModelLoginAreaLable3 = rowViewModel.getLoginAreaLable3();
                        }
                }
                if((dirtyFlags & 0x821L) != 0) {
                        if (rowViewModel != null) {
                            // read rowViewModel.loginAreaLable2
                            rowViewModelLoginAreaLable2 = rowViewModel.getLoginAreaLable2();
                        }
                }
                if((dirtyFlags & 0x901L) != 0) {
                        if (rowViewModel != null) {
                            // read rowViewModel.showLoginImage
                            rowViewModelShowLoginImage = rowViewModel.isShowLoginImage();
                        }
                        if(rowViewModelShowLoginImage) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    // val rowViewModel.showLoginImage ? View.VISIBLE : View.GONE
                    rowViewModelShowLoginImageBoolean0Int8Int0 = ((rowViewModelShowLoginImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0x811L) != 0) {
                        if (rowViewModel != null) {
                            // read rowViewModel.showLable2
                            rowViewModelShowLable2 = rowViewModel.isShowLable2();
                        }
                        if(rowViewModelShowLable2) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    // val rowViewModel.showLable2 ? View.VISIBLE : View.GONE
                    rowViewModelShowLable2Boolean0Int8Int0 = ((rowViewModelShowLable2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0x881L) != 0) {
                        if (rowViewModel != null) {
                            // read rowViewModel.loginAreaLable4
                            rowViewModelLoginAreaLable4 = rowViewModel.getLoginAreaLable4();
                        }
                }
                if((dirtyFlags & 0x805L) != 0) {
                        if (rowViewModel != null) {
                            // read rowViewModel.showLable1
                            rowViewModelShowLable1 = rowViewModel.isShowLable1();
                        }
                        if(rowViewModelShowLable1) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    // val rowViewModel.showLable1 ? View.VISIBLE : View.GONE
                    rowViewModelShowLable1Boolean0Int8Int0 = ((rowViewModelShowLable1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0x809L) != 0) {
                        if (rowViewModel != null) {
                            // read rowViewModel.loginAreaLable1
                            rowViewModelLoginAreaLable1 = rowViewModel.getLoginAreaLable1();
                        }
                }
        }
        if ((dirtyFlags & 0x802L) != 0) {
                // One listener instance is kept and pointed at the current handler. A null handler
                // leaves the local listener null.
                if (eventHandler != null) {
                    // read eventHandler::onRowViewClick
                    eventHandlerOnRowViewClickAndroidViewViewOnClickListener = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(eventHandler));
                }
        }

        // Setting a null listener here removes any click handling left from a previous handler.
        if ((dirtyFlags & 0x802L) != 0) {
            this.layoutUserLoginArea.setOnClickListener(eventHandlerOnRowViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            // The image visibility uses mask 0x901, the same one that gated reading
            // isShowLoginImage above, so the computed value is always fresh when applied.
            this.loginImage.setVisibility(rowViewModelShowLoginImageBoolean0Int8Int0);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.showLable1.setVisibility(rowViewModelShowLable1Boolean0Int8Int0);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            // The first label view shows loginAreaLable1, while its visibility comes from the
            // separate showLable1 flag. Text and visibility are updated independently.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.showLable1, rowViewModelLoginAreaLable1);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.showLable2.setVisibility(rowViewModelShowLable2Boolean0Int8Int0);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.showLable2, rowViewModelLoginAreaLable2);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // Although the view sits at mapped index 6, it is driven by the showLable3 and
            // loginAreaLable3 properties like the other labels.
            this.showLable3.setVisibility(rowViewModelShowLable3Boolean0Int8Int0);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.showLable3, rowViewModelLoginAreaLable3);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            this.showLable4Amount.setVisibility(rowViewModelShowLable4AmountBoolean0Int8Int0);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            // The amount label's text comes from loginAreaLable4, gated by bit 0x80, separately
            // from its visibility bit 0x40.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.showLable4Amount, rowViewModelLoginAreaLable4);
        }
    }
    // click listener that forwards to the event handler
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private HomeFragment value;
        /**
         * Returning null for a null handler lets executeBindings install no listener rather than
         * one with nothing to forward to.
         */
        public OnClickListenerImpl setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Installed only when setValue returned this, so value was non-null when the listener
            // was last set.
            this.value.onRowViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passes the parent to DataBindingUtil.inflate with the default binding component.
     */
    public static HomeListItemType0Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemType0Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeListItemType0Binding)DataBindingUtil.inflate(inflater, com.garvifen.mobile.R.layout.home_list_item_type_0, root, attachToRoot, bindingComponent);
    }
    public static HomeListItemType0Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemType0Binding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then validates and wraps the result through
        // bind.
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.home_list_item_type_0, null, false), bindingComponent);
    }
    public static HomeListItemType0Binding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemType0Binding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's tag, which rejects views inflated from any other layout
        // before the constructor casts mapped views.
        if (!"layout/home_list_item_type_0_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeListItemType0Binding(bindingComponent, view);
    }
}
