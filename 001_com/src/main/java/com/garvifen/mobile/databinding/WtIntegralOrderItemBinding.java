/*
 * Binds one row of an order list to its views. A row view model supplies the texts, the status
 * colour and an image address, and an adapter handles taps on the row's button. Setters and change
 * callbacks only record work as bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes those bits, calls only the getters whose bits are set and writes the values into the
 * matching views. Bit 0x1 means a new view model, 0x2 a new event handler, 0x4 to 0x200 single
 * properties and 0x400 a full refresh.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.utils.ViewModelUtil;
import com.garvifen.mobile.mall.adapter.IntegralOrderAdapter;
import com.garvifen.mobile.mall.viewmodel.IntegralOrderItenViewModel;

public class WtIntegralOrderItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the ids of views that have no binding expression to their slots (8 to 12) in the
     * bindings array, so the constructor reaches them by id; the other slots are filled from
     * layout tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstLine, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.second_line, 10);
        sViewsWithIds.put(R.id.shifuLabel, 11);
        sViewsWithIds.put(R.id.jifen, 12);
    }

    public final View divider;

    public final RelativeLayout firstLine;

    public final TextView integralOrderBtn;

    public final ImageView integralOrderImg;

    public final TextView jifen;

    public final TextView orderNumber;

    public final TextView orderStatus;

    public final TextView price;

    public final RelativeLayout secondLine;

    public final TextView shifuLabel;

    public final TextView shifuValue;

    public final TextView title;
    private IntegralOrderItenViewModel mRowItemViewModel;
    private IntegralOrderAdapter mEventHandler;
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Pending work as a bit set; starting at -1 sets every bit until the constructor's
     * invalidateAll replaces it with 0x400.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public WtIntegralOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable objects this binding watches; only the row view model
        // is registered, in slot 0, by setRowItemViewModel.
        super(bindingComponent, root, 1);
        // Fills a 13-slot array from the root's views: ids listed in sViewsWithIds are looked up
        // directly, the rest are matched through their layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[9];
        this.firstLine = (RelativeLayout) bindings[8];
        this.integralOrderBtn = (TextView) bindings[7];
        // The bound views' layout tags are cleared once mapped; views reached by id keep their
        // tags.
        this.integralOrderBtn.setTag(null);
        this.integralOrderImg = (ImageView) bindings[2];
        this.integralOrderImg.setTag(null);
        this.jifen = (TextView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderNumber = (TextView) bindings[5];
        this.orderNumber.setTag(null);
        this.orderStatus = (TextView) bindings[1];
        this.orderStatus.setTag(null);
        this.price = (TextView) bindings[4];
        this.price.setTag(null);
        this.secondLine = (RelativeLayout) bindings[10];
        this.shifuLabel = (TextView) bindings[11];
        this.shifuValue = (TextView) bindings[6];
        this.shifuValue.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        // Tags the root with this binding, then marks everything dirty so the first pass fills
        // every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x400 is in every mask in executeBindings, so this one bit
            // makes the next pass refresh all views and reinstall the click listener.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-refresh bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 89 and 18 are accepted; any other id returns false and changes nothing, and a
        // value of the wrong type with an accepted id fails at the cast.
        switch (variableId) {
            case 89:
                setRowItemViewModel((com.garvifen.mobile.mall.viewmodel.IntegralOrderItenViewModel) variable);
                break;
            case 18:
                setEventHandler((com.garvifen.mobile.mall.adapter.IntegralOrderAdapter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setRowItemViewModel(IntegralOrderItenViewModel RowItemViewModel) {
        // Registers the model in observable slot 0, replacing any earlier registration there, so
        // its property notifications reach onFieldChange.
        updateRegistration(0, RowItemViewModel);
        this.mRowItemViewModel = RowItemViewModel;
        synchronized (this) {
            // 0x1 is part of every view model mask, so a new model, or null, rewrites all
            // model-driven views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public IntegralOrderItenViewModel getRowItemViewModel() {
        return mRowItemViewModel;
    }

    public void setEventHandler(IntegralOrderAdapter EventHandler) {
        // The handler is not observed; only bit 0x2 changes, which affects just the button's click
        // listener.
        this.mEventHandler = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public IntegralOrderAdapter getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; a true result means a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeRowItemViewM((IntegralOrderItenViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns one view model notification into one dirty bit: field id 0 marks the whole model
     * (0x1), and each listed property id marks its own bit. For example id 81 sets 0x40, which
     * only the price mask 0x441 contains, so the next pass calls getPrice and rewrites just the
     * price view. Unknown ids return false and request nothing.
     */
    private boolean onChangeRowItemViewM(IntegralOrderItenViewModel RowItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 104) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 109) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 81) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or 0; when the view model is null they stay that way, so the views
        // receive null texts and text colour 0.
        java.lang.String rowItemViewModelPrice = null;
        com.garvifen.mobile.mall.viewmodel.IntegralOrderItenViewModel rowItemViewModel = mRowItemViewModel;
        java.lang.String rowItemViewModelPayPrice = null;
        int rowItemViewModelStatusTextColor = 0;
        com.garvifen.mobile.mall.adapter.IntegralOrderAdapter eventHandler = mEventHandler;
        java.lang.String rowItemViewModelImgUrl = null;
        java.lang.String rowItemViewModelNum = null;
        java.lang.String rowItemViewModelBtnText = null;
        java.lang.String rowItemViewModelTitle = null;
        java.lang.String rowItemViewModelStatus = null;
        android.view.View.OnClickListener androidViewViewOnCl = null;

        // 0x7fd is every bit except the handler bit 0x2, so no getter runs when only the handler
        // changed.
        if ((dirtyFlags & 0x7fdL) != 0) {


            // Each getter runs only when its own property bit, 0x1 or 0x400 is set. The same masks
            // guard the writes below, so a view is written only with a value read in this pass.
            if ((dirtyFlags & 0x409L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.statusTextColor
                        rowItemViewModelStatusTextColor = rowItemViewModel.getStatusTextColor();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.title
                        rowItemViewModelTitle = rowItemViewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.price
                        rowItemViewModelPrice = rowItemViewModel.getPrice();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.payPrice
                        rowItemViewModelPayPrice = rowItemViewModel.getPayPrice();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.num
                        rowItemViewModelNum = rowItemViewModel.getNum();
                    }
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.status
                        rowItemViewModelStatus = rowItemViewModel.getStatus();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.btnText
                        rowItemViewModelBtnText = rowItemViewModel.getBtnText();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.imgUrl
                        rowItemViewModelImgUrl = rowItemViewModel.getImgUrl();
                    }
            }
        }
        // One listener object is created and then reused; setValue swaps in the current handler
        // and returns null for a null handler, so the button then gets a null listener.
        if ((dirtyFlags & 0x402L) != 0) {

            if (eventHandler != null) {
                if (mAndroidViewViewOnCl == null) {
                    mAndroidViewViewOnCl = new OnClickListenerImpl();
                }
                androidViewViewOnCl = mAndroidViewViewOnCl.setValue(eventHandler);
            }
        }
        if ((dirtyFlags & 0x402L) != 0) {

            this.integralOrderBtn.setOnClickListener(androidViewViewOnCl);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.integralOrderBtn, rowItemViewModelBtnText);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // Image loading is handed to ViewModelUtil.imageLoader with the address string from
            // the view model.
            ViewModelUtil.imageLoader(this.integralOrderImg, rowItemViewModelImgUrl);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumber, rowItemViewModelNum);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatus, rowItemViewModelStatus);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            // Status text and status colour have separate bits (0x4 and 0x8), so a colour-only
            // change leaves the text alone.
            this.orderStatus.setTextColor(rowItemViewModelStatusTextColor);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, rowItemViewModelPrice);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.shifuValue, rowItemViewModelPayPrice);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, rowItemViewModelTitle);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private IntegralOrderAdapter value;

        /**
         * Returns itself only when a handler is present, so the caller installs no listener for a
         * null handler.
         */
        public OnClickListenerImpl setValue(IntegralOrderAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on to the handler's click method; executeBindings installs
            // this object only after setValue returned non-null.
            this.value.click(arg0);
        }
    }
    public static WtIntegralOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static WtIntegralOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WtIntegralOrderItemBinding>inflate(inflater, R.layout.wt_integral_order_item, root, attachToRoot, bindingComponent);
    }

    public static WtIntegralOrderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static WtIntegralOrderItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view to bind, which checks its root tag.
        return bind(inflater.inflate(R.layout.wt_integral_order_item, null, false), bindingComponent);
    }

    public static WtIntegralOrderItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static WtIntegralOrderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, such as a view from another
        // layout, by throwing RuntimeException.
        if (!"layout/wt_integral_order_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WtIntegralOrderItemBinding(bindingComponent, view);
    }
}
