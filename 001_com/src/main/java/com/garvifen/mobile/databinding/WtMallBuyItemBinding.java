/*
 * Binds one list row: a row view model supplies a name and an amount, which are written into two
 * text views. Setting the view model, or receiving its change notifications, only records bits in
 * mDirtyFlags and requests a rebind. executeBindings then calls only the getters whose bits are
 * set. Bit 0x1 means a new model, 0x4 the amount, 0x8 the name and 0x10 a full refresh.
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
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.mall.adapter.MallCanBuyListAdapter;
import com.garvifen.mobile.mall.viewmodel.MallBuyItemViewModel;

public class WtMallBuyItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image and the value container have no binding expressions and are reached by id in
        // slots 3 and 4; the text views in slots 1 and 2 are found through layout tags.
        sViewsWithIds.put(R.id.mallbuyimg, 3);
        sViewsWithIds.put(R.id.value, 4);
    }

    public final TextView canbuyName;

    public final TextView canbuyPoint;

    public final ImageView mallbuyimg;

    public final LinearLayout value;
    private MallBuyItemViewModel mRowItemViewModel;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public WtMallBuyItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by the row view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.canbuyName = (TextView) bindings[2];
        this.canbuyName.setTag(null);
        this.canbuyPoint = (TextView) bindings[1];
        this.canbuyPoint.setTag(null);
        this.mallbuyimg = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Bound views have their layout tags cleared after mapping.
        this.mboundView0.setTag(null);
        this.value = (LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both view masks, so a full refresh rewrites both text views.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 89 stores the view model; id 18 returns true without storing anything; any other id
        // returns false.
        switch (variableId) {
            case 89:
                setRowItemViewModel((com.garvifen.mobile.mall.viewmodel.MallBuyItemViewModel) variable);
                break;
            case 18:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(MallCanBuyListAdapter EventHandler) {
    }

    /**
     * Always returns null, since setEventHandler stores nothing.
     */
    public MallCanBuyListAdapter getEventHandler() {
        return null;
    }

    public void setRowItemViewModel(MallBuyItemViewModel RowItemViewModel) {
        // Registers the model in observable slot 0 so its notifications reach onFieldChange.
        updateRegistration(0, RowItemViewModel);
        this.mRowItemViewModel = RowItemViewModel;
        synchronized (this) {
            // 0x1 is in both view masks, so a new or null model rewrites both text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public MallBuyItemViewModel getRowItemViewModel() {
        return mRowItemViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRowItemViewM((MallBuyItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRowItemViewM(MallBuyItemViewModel RowItemViewModel, int fieldId) {
        // Maps a notification to one bit: field id 0 marks the whole model, id 1 sets 0x4 and id
        // 62 sets 0x8. For example id 62 matches only the name mask 0x19, so only canbuyName is
        // rewritten. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String rowItemViewModelName = null;

        java.lang.String rowItemViewModelAmount = null;

        com.garvifen.mobile.mall.viewmodel.MallBuyItemViewModel rowItemViewModel = mRowItemViewModel;

        // 0x1d joins the model, amount, name and refresh bits. With a null model both getters are
        // skipped and both views receive null text.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.amount
                        rowItemViewModelAmount = rowItemViewModel.getAmount();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (rowItemViewModel != null) {
                        // read rowItemViewModel.name
                        rowItemViewModelName = rowItemViewModel.getName();
                    }
            }
        }
        // Each view write uses the same mask as its getter, so it never writes a value not read in
        // this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.canbuyName, rowItemViewModelName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.canbuyPoint, rowItemViewModelAmount);
        }
    }

    public static WtMallBuyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WtMallBuyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<WtMallBuyItemBinding>inflate(inflater, R.layout.wt_mall_buy_item, root, attachToRoot, bindingComponent);
    }

    public static WtMallBuyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WtMallBuyItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.wt_mall_buy_item, null, false), bindingComponent);
    }

    public static WtMallBuyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WtMallBuyItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view whose tag is not this layout's root tag.
        if (!"layout/wt_mall_buy_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WtMallBuyItemBinding(bindingComponent, view);
    }
}
