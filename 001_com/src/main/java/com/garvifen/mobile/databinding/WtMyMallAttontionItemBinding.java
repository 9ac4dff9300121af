/*
 * Binds one list row to a row view model and an event handler: an image from the model's img, the
 * amount text, the title text, and a click listener on a second image. The setters and
 * onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits under the lock, reads only the getters whose bits are set, and pushes the
 * values to the views. Property changes on the view model come back through its slot-0
 * registration, while the handler is read only when it is set again.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.utils.ViewModelUtil;
import com.garvifen.mobile.mall.adapter.MallAttontionListAdapter;
import com.garvifen.mobile.mall.viewmodel.MallAttontionItemViewModel;

public class WtMyMallAttontionItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag go here; account_content fills slot 5 of the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Cached listener, created on the first bind with a handler and reused afterwards so rebinds
     * don't allocate a new one.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    public final LinearLayout accountContent;
    public final ImageView mallAttontion;
    private MallAttontionItemViewModel mRowItemViewModel;
    private MallAttontionListAdapter mEventHandler;
    /**
     * Bit meanings are in the flag mapping at the end of the class; invalidateAll in the
     * constructor replaces this starting value.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    public final TextView myfavoritePoint;
    public final TextView myfavoriteTitle;

    static {
        sViewsWithIds.put(R.id.account_content, 5);
    }

    public WtMyMallAttontionItemBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields; only slot 0, the row view
        // model, is used.
        super(bindingComponent, root, 1);
        // The layout has 6 views: slots 0 to 4 come from binding tags and slot 5 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.accountContent = (LinearLayout) bindings[5];
        this.mallAttontion = (ImageView) bindings[2];
        // Clearing each tagged view's tag removes the binding marker once the view has been
        // resolved into its field.
        this.mallAttontion.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.myfavoritePoint = (TextView) bindings[3];
        this.myfavoritePoint.setTag(null);
        this.myfavoriteTitle = (TextView) bindings[4];
        this.myfavoriteTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 belongs to every mask tested in executeBindings (0x3d, 0x29, 0x31, 0x25,
            // 0x22), so a full invalidate refreshes every view.
            mDirtyFlags = 0x20L;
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

    /**
     * Returns false for any variable id other than 89 (row view model) or 18 (event handler), so
     * callers can tell the variable was not for this layout.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (89 == variableId) {
            setRowItemViewModel((MallAttontionItemViewModel) variable);
        }
        else if (18 == variableId) {
            setEventHandler((MallAttontionListAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRowItemViewModel(MallAttontionItemViewModel RowItemViewModel) {
        // Registering in slot 0 makes later property changes on this view model arrive at
        // onFieldChange with localFieldId 0; passing a new model replaces the old registration.
        updateRegistration(0, RowItemViewModel);
        this.mRowItemViewModel = RowItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public MallAttontionItemViewModel getRowItemViewModel() {
        return mRowItemViewModel;
    }

    /**
     * The handler is not observed, so only calling this setter again rebinds the click listener.
     */
    public void setEventHandler(MallAttontionListAdapter EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public MallAttontionListAdapter getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRowItemViewM((MallAttontionItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks the whole model dirty (0x1); 25, 1 and 109 mark img, amount and title.
     * Returning true tells the base class a rebind is needed, and any other id is ignored.
     */
    private boolean onChangeRowItemViewM(MallAttontionItemViewModel RowItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 109) {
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
            // Bits are copied and cleared under the lock, so a change that arrives during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MallAttontionItemViewModel RowItemViewModel = mRowItemViewModel;
        java.lang.String RowItemViewModelAmount = null;
        java.lang.String RowItemViewModelTitle = null;
        MallAttontionListAdapter EventHandler = mEventHandler;
        java.lang.String RowItemViewModelImg = null;
        OnClickListenerImpl AndroidViewViewOnClickANDEventHandler = null;

        // 0x3d covers the model bits 0x1, 0x4, 0x8, 0x10 and the full-invalidate bit 0x20; only
        // the handler bit 0x2 is left out.
        if ((dirtyFlags & 0x3dL) != 0) {

                // Example: an amount change sets 0x8. 0x8 & 0x29 is nonzero, but 0x8 & 0x31 and
                // 0x8 & 0x25 are zero, so only getAmount is read and only myfavoritePoint is
                // updated.
                if ((dirtyFlags & 0x29L) != 0) {
                    // With a null model the strings stay null, and those nulls are still pushed to
                    // the views.
                    if (RowItemViewModel != null) {
                        // read rowItemViewModel.amount
                        RowItemViewModelAmount = RowItemViewModel.getAmount();
                    }
                }

                if ((dirtyFlags & 0x31L) != 0) {
                    if (RowItemViewModel != null) {
                        // read rowItemViewModel.title
                        RowItemViewModelTitle = RowItemViewModel.getTitle();
                    }
                }

                if ((dirtyFlags & 0x25L) != 0) {
                    if (RowItemViewModel != null) {
                        // read rowItemViewModel.img
                        RowItemViewModelImg = RowItemViewModel.getImg();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

                // With a null handler the listener stays null, and the null is then set on the
                // view, which removes its click handling.
                if (EventHandler != null) {
                    // read eventHandler::click
                    AndroidViewViewOnClickANDEventHandler = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(EventHandler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            // The click target is the mallAttontion image, not the row root.
            this.mallAttontion.setOnClickListener(AndroidViewViewOnClickANDEventHandler);
        }
        if ((dirtyFlags & 0x25L) != 0) {

                // The other image view, slot 1, shows img through the app's image loader.
                ViewModelUtil.imageLoader(this.mboundView1, RowItemViewModelImg);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.myfavoritePoint, RowItemViewModelAmount);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.myfavoriteTitle, RowItemViewModelTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MallAttontionListAdapter value;
        /**
         * Returning null for a null handler lets the caller assign the listener directly and clear
         * the click.
         */
        public OnClickListenerImpl setValue(MallAttontionListAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the adapter's click method.
            this.value.click(arg0);
        }
    }

    public static WtMyMallAttontionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static WtMyMallAttontionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WtMyMallAttontionItemBinding>inflate(inflater, com.garvifen.mobile.R.layout.wt_my_mall_attontion_item, root, attachToRoot, bindingComponent);
    }
    public static WtMyMallAttontionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static WtMyMallAttontionItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag check still runs.
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.wt_my_mall_attontion_item, null, false), bindingComponent);
    }
    public static WtMyMallAttontionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static WtMyMallAttontionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws instead of being
        // cast into the wrong fields.
        if (!"layout/wt_my_mall_attontion_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WtMyMallAttontionItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): rowItemViewModel._all
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): rowItemViewModel.img
        flag 3 (0x8L): rowItemViewModel.amount
        flag 4 (0x10L): rowItemViewModel.title
        flag 5 (0x20L): null
    flag mapping end*/
}
