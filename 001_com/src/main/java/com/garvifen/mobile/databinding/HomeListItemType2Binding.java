/*
 * Binds one list-row layout to a RowViewModel and a HomeFragment handler, copying properties of
 * the row's loan and of the loan's privileges into text views and visibilities. Setters and
 * observable change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits, rereads only the loan properties whose bits are set and pushes them into
 * the views. Three observed slots are kept: 0 for the row model, 1 for the privileges and 2 for
 * the loan, and each is re-registered when a pass reads its object, so observation follows
 * whatever objects are current. An included title binding gets the same row model and handler and
 * is flushed at the end of every pass.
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
import com.garvifen.mobile.home.view.HomeFragment;
import com.garvifen.mobile.home.viewmodel.HomeLoanPrivilegesViewModel;
import com.garvifen.mobile.home.viewmodel.HomeLoanViewModel;
import com.garvifen.mobile.home.viewmodel.RowViewModel;

/**
 * Instances come from the static inflate and bind methods, all of which end in the constructor
 * below.
 */
public class HomeListItemType2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots match the 15 passed to mapBindings: indices 0 to 9 are views with bound
        // values, 10 is the included title binding, and 11 to 14 are views that only have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits inside the root view at index 0, and its binding is stored at index 10.
        sIncludes.setIncludes(0, new String[]{"home_list_item_title"}, new int[]{10}, new int[]{
                R.layout.home_list_item_title
        });
        // These views are found by resource id, not by binding tag; they get public fields but no
        // bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.rate_content, 12);
        sViewsWithIds.put(R.id.des, 13);
        sViewsWithIds.put(R.id.qitou_duration_content, 14);
    }

    public final TextView des;
    public final View divider;
    public final TextView extraRate;
    /**
     * The included title binding has its own dirty flags; it receives the row model and handler in
     * executeBindings and is invalidated and flushed together with this binding.
     */
    private final HomeListItemTitleBinding mboundView0;
    private final LinearLayout mboundView01;
    public final TextView mainPercent;
    public final LinearLayout newTodayContent;
    public final TextView qitou;
    public final LinearLayout qitouDurationContent;
    public final TextView qixian;
    public final TextView rateAdd;
    public final LinearLayout rateContent;
    public final TextView rateLabel;
    public final TextView statusOpen;
    public final TextView statusSoldAll;

    /**
     * Dirty bits: 0x1 row model, 0x2 privileges object, 0x4 loan object, 0x8 handler, 0x10 to
     * 0x800 single observed properties, and 0x1000 everything. The value starts at -1, which sets
     * all bits, until the constructor's invalidateAll narrows it to 0x1000.
     */
    private long mDirtyFlags = -1;
    private HomeFragment mEventHandler;
    private RowViewModel mRowViewModel;
    /**
     * One listener is reused across passes, so a new handler only swaps the listener's target
     * instead of allocating a new one.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;

    public HomeListItemType2Binding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots used with updateRegistration: 0 for the row model, 1
        // for the privileges, 2 for the loan.
        super(bindingComponent, root, 3);
        // mapBindings walks the view tree and fills the array by tag index and by sViewsWithIds.
        // The casts below rely on the layout placing the matching view types at those indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes,
                sViewsWithIds);
        this.des = (TextView) bindings[13];
        this.divider = (View) bindings[11];
        this.extraRate = (TextView) bindings[5];
        // Views at indices 0 to 9 have their tag cleared once mapped; the id-only views at 11 to
        // 14 are left as they are.
        this.extraRate.setTag(null);
        this.mainPercent = (TextView) bindings[2];
        this.mainPercent.setTag(null);
        this.mboundView0 = (HomeListItemTitleBinding) bindings[10];
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.newTodayContent = (LinearLayout) bindings[1];
        this.newTodayContent.setTag(null);
        this.qitou = (TextView) bindings[6];
        this.qitou.setTag(null);
        this.qitouDurationContent = (LinearLayout) bindings[14];
        this.qixian = (TextView) bindings[7];
        this.qixian.setTag(null);
        this.rateAdd = (TextView) bindings[4];
        this.rateAdd.setTag(null);
        this.rateContent = (LinearLayout) bindings[12];
        this.rateLabel = (TextView) bindings[3];
        this.rateLabel.setTag(null);
        this.statusOpen = (TextView) bindings[8];
        this.statusOpen.setTag(null);
        this.statusSoldAll = (TextView) bindings[9];
        this.statusSoldAll.setTag(null);
        // The root is linked to this binding, and invalidateAll then schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x1000 is part of every mask in executeBindings, so
            // this one bit alone forces every view to refresh.
            mDirtyFlags = 0x1000l;
        }
        // The included binding is invalidated separately because it keeps its own flags.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending if either this binding or the included title still has unbound
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 72 and 12 are the same ids that these setters pass to notifyPropertyChanged. Any other
        // id returns false, which tells the caller the variable does not belong to this layout.
        if (72 == variableId) {
            setRowViewModel((RowViewModel) variable);
        } else if (12 == variableId) {
            setEventHandler((HomeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRowViewModel(RowViewModel RowViewModel) {
        // The observer in slot 0 moves from the previous row model to the new one before the field
        // is stored, so changes on the old object stop marking this binding dirty.
        updateRegistration(0, RowViewModel);
        this.mRowViewModel = RowViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public RowViewModel getRowViewModel() {
        return mRowViewModel;
    }

    public void setEventHandler(HomeFragment eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized (this) {
            // Only bit 0x8 is set. The handler is not observed, so calling this setter is the only
            // way its click listener is updated.
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public HomeFragment getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An observed object in one of the three slots reports a change here. A true result means
        // a dirty bit was set and a rebind follows; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeRowViewModel((RowViewModel) object, fieldId);
            case 1:
                return onChangePrivilegesLo((HomeLoanPrivilegesViewModel) object, fieldId);
            case 2:
                return onChangeLoanRowViewM((HomeLoanViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRowViewModel(RowViewModel RowViewModel, int fieldId) {
        // Field 0 means the whole row model changed and sets 0x1. Field 29 sets the loan bit 0x4,
        // which is in every loan mask, so the loan and all views derived from it are reread.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
            case 29: {
                synchronized (this) {
                    mDirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePrivilegesLo(HomeLoanPrivilegesViewModel PrivilegesLo, int fieldId) {
        // Both 0 (the whole privileges object) and 93 lead to rereading privileges.value, because
        // mask 0x1017 holds both 0x2 and 0x10.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
            }
            case 93: {
                synchronized (this) {
                    mDirtyFlags |= 0x10l;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoanRowViewM(HomeLoanViewModel LoanRowViewM, int fieldId) {
        // Each loan property id sets one bit that only its own view update tests. For example, 85
        // sets 0x400, which only mask 0x1405 for the status texts includes. 63 shares bit 0x2 with
        // a privileges replacement, so the privileges object is fetched again.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4l;
                }
                return true;
            }
            case 13: {
                synchronized (this) {
                    mDirtyFlags |= 0x80l;
                }
                return true;
            }
            case 63: {
                synchronized (this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
            }
            case 84: {
                synchronized (this) {
                    mDirtyFlags |= 0x40l;
                }
                return true;
            }
            case 88: {
                synchronized (this) {
                    mDirtyFlags |= 0x100l;
                }
                return true;
            }
            case 89: {
                synchronized (this) {
                    mDirtyFlags |= 0x200l;
                }
                return true;
            }
            case 85: {
                synchronized (this) {
                    mDirtyFlags |= 0x400l;
                }
                return true;
            }
            case 53: {
                synchronized (this) {
                    mDirtyFlags |= 0x800l;
                }
                return true;
            }
            case 55: {
                synchronized (this) {
                    mDirtyFlags |= 0x20l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If the row model or its loan is null, these defaults stay and are still pushed: the
        // texts become null, and the int visibilities stay 0, which is View.VISIBLE.
        int rowViewModelLoanHasPrivilegs = 0;
        HomeLoanPrivilegesViewModel rowViewModelLoanPrivileges = null;
        String rowViewModelLoanPercentDisplayRate = null;
        RowViewModel rowViewModel = mRowViewModel;
        android.view.View.OnClickListener androidViewViewOnClSetValueEventHa = null;
        String rowViewModelLoanStatus = null;
        HomeFragment eventHandler = mEventHandler;
        HomeLoanViewModel rowViewModelLoan = null;
        int rowViewModelLoanShowMainRate = 0;
        String rowViewModelLoanTitle2 = null;
        String rowViewModelLoanTitle1 = null;
        boolean rowViewModelLoanOpened = false;
        String rowViewPrivilegesLoValue = null;
        int rowViewModelLoanOpenedViewStatus = 0;
        int rowViewModelLoanOpenedViewStatusViewG = 0;

        // 0x1ff7 covers every bit except the handler's 0x8, so a change of handler alone skips
        // reading the loan.
        if ((dirtyFlags & 0x1ff7l) != 0) {


            if (rowViewModel != null) {
                // read rowViewModel.loan
                rowViewModelLoan = rowViewModel.getLoan();
            }
            // Slot 2 is pointed at the current loan, which may be null, so property changes on a
            // replaced loan no longer mark this binding.
            updateRegistration(2, rowViewModelLoan);


            // Example: loan property 13 fires and sets 0x80. Mask 0x1085 matches and hasPrivilegs
            // is reread, while blocks with other masks, such as 0x1405, are skipped. The int read
            // here is used directly as a visibility value.
            if ((dirtyFlags & 0x1085l) != 0) {

                if (rowViewModelLoan != null) {
                    // read rowViewModel.loan.hasPrivilegs
                    rowViewModelLoanHasPrivilegs = rowViewModelLoan.getHasPrivilegs();
                }
            }
            if ((dirtyFlags & 0x1017l) != 0) {

                if (rowViewModelLoan != null) {
                    // read rowViewModel.loan.privileges
                    rowViewModelLoanPrivileges = rowViewModelLoan.getPrivileges();
                }
                // Slot 1 is registered only inside this block, so it follows the privileges object
                // only on passes where the privileges mask matched.
                updateRegistration(1, rowViewModelLoanPrivileges);


                if (rowViewModelLoanPrivileges != null) {
                    // read rowViewModel.loan.privileges.value
                    rowViewPrivilegesLoValue = rowViewModelLoanPrivileges.getValue();
                }
            }
            if ((dirtyFlags & 0x1025l) != 0) {

                if (rowViewModelLoan != null) {
                    // read rowViewModel.loan.percentDisplayRate
                    rowViewModelLoanPercentDisplayRate = rowViewModelLoan.getPercentDisplayRate();
                }
            }
            if ((dirtyFlags & 0x1405l) != 0) {

                if (rowViewModelLoan != null) {
                    // read rowViewModel.loan.status
                    rowViewModelLoanStatus = rowViewModelLoan.getStatus();
                }
            }
            if ((dirtyFlags & 0x1045l) != 0) {

                if (rowViewModelLoan != null) {
                    // read rowViewModel.loan.showMainRateLabel
                    rowViewModelLoanShowMainRate = rowViewModelLoan.getShowMainRateLabel();
                }
            }
            // opened drives two opposite visibilities: true shows statusOpen and hides
            // statusSoldAll, and false does the reverse.
            if ((dirtyFlags & 0x1805l) != 0) {

                if (rowViewModelLoan != null) {
                    // read rowViewModel.loan.opened
                    rowViewModelLoanOpened = rowViewModelLoan.getOpened();
                }


                // Bits 0x2000 to 0x10000 are set only in the local copy, and no mask later in this
                // method tests them.
                if ((dirtyFlags & 0x1805l) != 0) {
                    if (rowViewModelLoanOpened) {
                        dirtyFlags |= 0x4000l;
                        dirtyFlags |= 0x10000l;
                    } else {
                        dirtyFlags |= 0x2000l;
                        dirtyFlags |= 0x8000l;
                    }
                }
                // read rowViewModel.loan.opened ? View.GONE : View.VISIBLE
                rowViewModelLoanOpenedViewStatus = rowViewModelLoanOpened ? View.GONE
                        : View.VISIBLE;
                // read rowViewModel.loan.opened ? View.VISIBLE : View.GONE
                rowViewModelLoanOpenedViewStatusViewG = rowViewModelLoanOpened ? View.VISIBLE
                        : View.GONE;
            }
            if ((dirtyFlags & 0x1105l) != 0) {

                if (rowViewModelLoan != null) {
                    // read rowViewModel.loan.title1
                    rowViewModelLoanTitle1 = rowViewModelLoan.getTitle1();
                }
            }
            if ((dirtyFlags & 0x1205l) != 0) {

                if (rowViewModelLoan != null) {
                    // read rowViewModel.loan.title2
                    rowViewModelLoanTitle2 = rowViewModelLoan.getTitle2();
                }
            }
        }
        // The listener is built only for a non-null handler. With a null handler the local value
        // stays null and the click listener on newTodayContent is removed.
        if ((dirtyFlags & 0x1008l) != 0) {

            if (eventHandler != null) {
                // read (eventHandler::onRowViewClick)
                OnClickListenerImpl androidViewViewOnCl = (mAndroidViewViewOnCl == null)
                        ? (mAndroidViewViewOnCl = new OnClickListenerImpl())
                        : mAndroidViewViewOnCl;
                // setValue returns the shared instance, now pointing at this handler.
                androidViewViewOnClSetValueEventHa = androidViewViewOnCl.setValue(eventHandler);
            }
        }

        if ((dirtyFlags & 0x1017l) != 0) {

            TextViewBindingAdapter.setText(this.extraRate, rowViewPrivilegesLoValue);
        }
        if ((dirtyFlags & 0x1085l) != 0) {

            // One hasPrivilegs value controls the visibility of both the extra rate text and
            // rateAdd.
            this.extraRate.setVisibility(rowViewModelLoanHasPrivilegs);
            this.rateAdd.setVisibility(rowViewModelLoanHasPrivilegs);
        }
        if ((dirtyFlags & 0x1025l) != 0) {

            TextViewBindingAdapter.setText(this.mainPercent, rowViewModelLoanPercentDisplayRate);
        }
        if ((dirtyFlags & 0x1001l) != 0) {

            // The included title gets the row model only on a row-model change or a full
            // invalidate (0x1001), not on loan property changes.
            this.mboundView0.setRowViewModel(rowViewModel);
        }
        if ((dirtyFlags & 0x1008l) != 0) {

            this.mboundView0.setEventHandler(eventHandler);
            // The same handler goes to the included title and, as a click target, to
            // newTodayContent.
            this.newTodayContent.setOnClickListener(androidViewViewOnClSetValueEventHa);
        }
        if ((dirtyFlags & 0x1105l) != 0) {

            TextViewBindingAdapter.setText(this.qitou, rowViewModelLoanTitle1);
        }
        if ((dirtyFlags & 0x1205l) != 0) {

            TextViewBindingAdapter.setText(this.qixian, rowViewModelLoanTitle2);
        }
        if ((dirtyFlags & 0x1045l) != 0) {

            this.rateLabel.setVisibility(rowViewModelLoanShowMainRate);
        }
        if ((dirtyFlags & 0x1405l) != 0) {

            // Both status views show the same status text; only their visibility, set below from
            // opened, differs.
            TextViewBindingAdapter.setText(this.statusOpen, rowViewModelLoanStatus);
            TextViewBindingAdapter.setText(this.statusSoldAll, rowViewModelLoanStatus);
        }
        if ((dirtyFlags & 0x1805l) != 0) {

            this.statusOpen.setVisibility(rowViewModelLoanOpenedViewStatusViewG);
            this.statusSoldAll.setVisibility(rowViewModelLoanOpenedViewStatus);
        }
        // The included binding's pending work runs now, so the title refreshes in the same pass as
        // the row.
        mboundView0.executePendingBindings();
    }

    public static HomeListItemType2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, optionally attaching it to
        // root.
        return DataBindingUtil.<HomeListItemType2Binding>inflate(inflater, R.layout.home_list_item_type_2, root, attachToRoot, bindingComponent);
    }

    public static HomeListItemType2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, and bind then checks its tag before building
        // the binding.
        return bind(inflater.inflate(R.layout.home_list_item_type_2, null, false), bindingComponent);
    }

    public static HomeListItemType2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType2Binding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag written for this layout identifies it. A view from another layout, or a
        // view with no tag, throws instead of having the wrong views mapped.
        if (!"layout/home_list_item_type_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeListItemType2Binding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private HomeFragment value;

        public OnClickListenerImpl setValue(HomeFragment value) {
            this.value = value;
            // A null handler yields null, so the caller clears the listener instead of attaching
            // one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the current handler's onRowViewClick.
            this.value.onRowViewClick(view);
        }
    }
}
