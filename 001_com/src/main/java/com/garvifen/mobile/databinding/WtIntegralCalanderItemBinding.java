/*
 * Binds one points-record row to an IntegralCalanderViewModel, showing its amount in text and
 * colour, its title and its date in three TextViews under a RelativeLayout root. Each observed
 * property has its own dirty bit: field ids 1, 108, 109 and 14 set 0x4, 0x8, 0x10 and 0x20, while
 * a new model or a whole-object change sets 0x1 and invalidateAll sets 0x40. executeBindings
 * clears the bits under the lock, then reads and writes only the properties whose masks match. As
 * a result, a single property change updates a single view attribute.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.mall.adapter.IntegralCalanderAdapter;
import com.garvifen.mobile.mall.viewmodel.IntegralCalanderViewModel;

public class WtIntegralCalanderItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is reached through its binding tag, and none is looked up by id
     * alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView integralCalanderAmount;
    public final TextView integralCalanderDate;
    public final TextView integralCalanderDes;
    private final RelativeLayout mboundView0;
    // variables
    private IntegralCalanderViewModel mRowItemViewModel;

    public WtIntegralCalanderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: the root at 0, the amount view at 1, the description view at 2 and the date
        // view at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.integralCalanderAmount = (TextView) bindings[1];
        this.integralCalanderAmount.setTag(null);
        this.integralCalanderDate = (TextView) bindings[3];
        this.integralCalanderDate.setTag(null);
        this.integralCalanderDes = (TextView) bindings[2];
        this.integralCalanderDes.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x40 so the first pass fills all three text views and the amount colour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x40, a bit included in every mask in
            // executeBindings.
            mDirtyFlags = 0x40L;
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
        // Id 18 is accepted and ignored. Id 89 must carry an IntegralCalanderViewModel, or the
        // cast throws ClassCastException. Any other id returns false.
        switch (variableId) {
            // event handler: accepted but not used by this layout
            case 18 :
                break;
            // rowItemViewModel
            case 89 :
                setRowItemViewModel((IntegralCalanderViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEventHandler(IntegralCalanderAdapter EventHandler) {
        // not used by this layout
    }

    public IntegralCalanderAdapter getEventHandler() {
        return null;
    }

    public void setRowItemViewModel(IntegralCalanderViewModel RowItemViewModel) {
        // Registers the new model under local field id 0 and replaces any listener on the previous
        // one; bit 0x1 set below forces all four properties to be read again.
        updateRegistration(0, RowItemViewModel);
        this.mRowItemViewModel = RowItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public IntegralCalanderViewModel getRowItemViewModel() {
        return mRowItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRowItemViewM((IntegralCalanderViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRowItemViewM(IntegralCalanderViewModel RowItemViewM, int fieldId) {
        // Each property notification maps to its own bit so executeBindings can update just that
        // view attribute; a field id not listed here returns false and requests no rebind.
        switch (fieldId) {
            // any property of the view model changed
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            // amount
            case 1:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            // textColor
            case 108:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
            // title
            case 109:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
            // date
            case 14:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so notifications that arrive during
        // the writes below set fresh bits for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvifen.mobile.mall.viewmodel.IntegralCalanderViewModel rowItemViewModel = mRowItemViewModel;
        int rowItemViewModelTextColor = 0;
        java.lang.String rowItemViewModelAmount = null;
        java.lang.String rowItemViewModelDate = null;
        java.lang.String rowItemViewModelTitle = null;

        // 0x7d is the union of every bit tested below (0x1, 0x4, 0x8, 0x10, 0x20 and 0x40), so no
        // getter is called when none of them is set.
        if ((dirtyFlags & 0x7dL) != 0) {
            // Each inner mask is one property bit plus 0x1 and 0x40. For example, a textColor
            // notification sets only 0x8: 0x8 & 0x49 is non-zero, but 0x8 & 0x45, 0x8 & 0x51 and
            // 0x8 & 0x61 are zero, so only getTextColor is read.
            if ((dirtyFlags & 0x45L) != 0) {
                // A null model leaves the defaults, null text and colour 0, to be written to the
                // views below.
                if (rowItemViewModel != null) {
                    // read rowItemViewModel.amount
                    rowItemViewModelAmount = rowItemViewModel.getAmount();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (rowItemViewModel != null) {
                    // read rowItemViewModel.title
                    rowItemViewModelTitle = rowItemViewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (rowItemViewModel != null) {
                    // read rowItemViewModel.date
                    rowItemViewModelDate = rowItemViewModel.getDate();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (rowItemViewModel != null) {
                    // read rowItemViewModel.textColor
                    rowItemViewModelTextColor = rowItemViewModel.getTextColor();
                }
            }
        }
        // The writes use the same masks as the reads, so each view attribute changes only when its
        // value was read in this pass.
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.integralCalanderAmount, rowItemViewModelAmount);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // The colour is applied to the amount view only; the title and date views keep their
            // own colours.
            this.integralCalanderAmount.setTextColor(rowItemViewModelTextColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.integralCalanderDate, rowItemViewModelDate);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.integralCalanderDes, rowItemViewModelTitle);
        }
    }

    public static WtIntegralCalanderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WtIntegralCalanderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (WtIntegralCalanderItemBinding) DataBindingUtil.inflate(inflater, R.layout.wt_integral_calander_item,
                root, attachToRoot, bindingComponent);
    }

    public static WtIntegralCalanderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WtIntegralCalanderItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent view, then relies on bind to check the root's tag.
        return bind(inflater.inflate(R.layout.wt_integral_calander_item, null, false), bindingComponent);
    }

    public static WtIntegralCalanderItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WtIntegralCalanderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view is this layout's tagged root, which also covers
        // a null tag.
        if (!"layout/wt_integral_calander_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WtIntegralCalanderItemBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rowItemViewModel
        flag 2 (0x4L): rowItemViewModel.amount
        flag 3 (0x8L): rowItemViewModel.textColor
        flag 4 (0x10L): rowItemViewModel.title
        flag 5 (0x20L): rowItemViewModel.date
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
