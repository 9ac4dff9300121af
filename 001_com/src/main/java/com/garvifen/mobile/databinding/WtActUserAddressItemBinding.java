/*
 * Binds one address row: it shows the consignee name, mobile and address from a
 * UserAddressViewModel, and sends taps on the delete, edit and set-default buttons to
 * UserAddresslistAdapter.click. The setters and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes those bits under a lock, clears
 * them, and updates only the views whose bits are set. Instances come from inflate or bind, and
 * bind rejects any root view whose tag does not match this layout.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.mall.adapter.UserAddresslistAdapter;
import com.garvifen.mobile.mall.viewmodel.UserAddressViewModel;

public class WtActUserAddressItemBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id defaultBtn is found by id and stored in slot 7 of the array the
        // constructor reads; no binding expression writes to it.
        sViewsWithIds.put(R.id.defaultBtn, 7);
    }
    public final TextView defaultBtn;
    public final TextView deleteBtn;
    public final TextView editBtn;
    private final LinearLayout mboundView0;
    private final TextView mboundView3;
    public final TextView mobile;
    public final TextView name;
    public final TextView setDefaultBtn;
    /**
     * One listener instance is created lazily in executeBindings and pointed at the current
     * handler on later rebinds.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private UserAddresslistAdapter mEventHandler;
    private UserAddressViewModel mRowItemViewModel;
    /**
     * Bits: 0x1 model replaced or all its fields changed, 0x2 handler replaced, 0x4 model field 7,
     * 0x8 model field 6, 0x10 everything; -1 keeps all bits set until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public WtActUserAddressItemBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observable slot, which setRowItemViewModel uses as slot 0.
        super(bindingComponent, root, 1);
        // Eight views are mapped, indices 0 to 7, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.defaultBtn = (TextView) bindings[7];
        this.deleteBtn = (TextView) bindings[6];
        this.deleteBtn.setTag(null);
        this.editBtn = (TextView) bindings[5];
        this.editBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mobile = (TextView) bindings[2];
        this.mobile.setTag(null);
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.setDefaultBtn = (TextView) bindings[4];
        this.setDefaultBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 matches every mask in executeBindings, so the next pass refreshes every view.
            mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 70 and 12 match the ids passed to notifyPropertyChanged in the two setters; any
        // other id returns false so the caller knows the variable was not taken.
        switch (variableId) {
            case 70:
                setRowItemViewModel((UserAddressViewModel) variable);
                break;
            case 12:
                setEventHandler((UserAddresslistAdapter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setRowItemViewModel(UserAddressViewModel RowItemViewModel) {
        // Moves observation in slot 0 from the previous model to this one, so its later field
        // changes reach onFieldChange.
        updateRegistration(0, RowItemViewModel);
        this.mRowItemViewModel = RowItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public UserAddressViewModel getRowItemViewModel() {
        return mRowItemViewModel;
    }

    public void setEventHandler(UserAddresslistAdapter EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public UserAddresslistAdapter getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, the row view model.
                return onChangeRowItemViewM((UserAddressViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRowItemViewM(UserAddressViewModel RowItemViewModel, int fieldId) {
        // fieldId 0 is treated like a new model (0x1), field 7 marks only the name (0x4), field 6
        // only the mobile (0x8); other fields return false and cause no rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 7:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 6:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change made during this pass sets
        // fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserAddressViewModel rowItemViewModel = mRowItemViewModel;
        String consigneeName = null;
        String consigneeMobile = null;
        UserAddresslistAdapter eventHandler = mEventHandler;
        OnClickListenerImpl eventHandlerClickAndroidViewViewOnClickListener = null;
        String consigneeAddress = null;

        // 0x1d is 0x1|0x4|0x8|0x10; e.g. a field 6 change (0x8) enters here but fetches only the
        // mobile below.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x15 = 0x10|0x4|0x1: the name is refetched on invalidation, a new model, or a field
            // 7 change.
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (rowItemViewModel != null) {
                        consigneeName = rowItemViewModel.getConsigneeName();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (rowItemViewModel != null) {
                        consigneeMobile = rowItemViewModel.getConsigneeMobile();
                    }
            }
            // 0x11: the address is refetched only on invalidation or a new model, not on changes
            // to fields 6 or 7.
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (rowItemViewModel != null) {
                        consigneeAddress = rowItemViewModel.getAddress();
                    }
            }
        }
        // 0x12 = 0x10|0x2: listeners are rebuilt on invalidation or a new handler.
        if ((dirtyFlags & 0x12L) != 0) {

                if (eventHandler != null) {
                    // With a null handler the listener stays null, so the buttons below get a null
                    // listener.
                    eventHandlerClickAndroidViewViewOnClickListener = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(eventHandler));
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // All three buttons share one listener; the adapter's click tells them apart by the
            // view passed in.
            this.deleteBtn.setOnClickListener(eventHandlerClickAndroidViewViewOnClickListener);
            this.editBtn.setOnClickListener(eventHandlerClickAndroidViewViewOnClickListener);
            this.setDefaultBtn.setOnClickListener(eventHandlerClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // With a null model the text values stay null when passed to setText.
            TextViewBindingAdapter.setText(this.mboundView3, consigneeAddress);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mobile, consigneeMobile);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.name, consigneeName);
        }
    }

    public static WtActUserAddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WtActUserAddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (WtActUserAddressItemBinding) DataBindingUtil.inflate(inflater, R.layout.wt_act_user_address_item, root, attachToRoot, bindingComponent);
    }

    public static WtActUserAddressItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WtActUserAddressItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.wt_act_user_address_item, null, false), bindingComponent);
    }

    public static WtActUserAddressItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WtActUserAddressItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's binding tag is accepted; any other view throws a
        // RuntimeException.
        if (!"layout/wt_act_user_address_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WtActUserAddressItemBinding(bindingComponent, view);
    }

    /**
     * Forwards view clicks to the adapter held in value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private UserAddresslistAdapter value;

        public OnClickListenerImpl setValue(UserAddresslistAdapter value) {
            this.value = value;
            // Returning null for a null adapter lets the caller clear the buttons' listeners
            // instead of attaching one that has nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is set by setValue before the listener is attached, so clicks always have an
            // adapter.
            this.value.click(view);
        }
    }
}
