/*
 * Binds one home-list row layout to a RowViewModel and its nested HomeLoanViewModel. It fills a
 * rate text, two title texts and two status labels, and the loan's opened flag decides which label
 * is shown. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and refreshes only the views whose masks
 * match. The row model is observed in slot 0 and its current loan in slot 1, and the loan is
 * registered again on every pass that reads it. A nested title binding receives the same row model
 * and handler and is flushed at the end of each pass.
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
import com.garvifen.mobile.home.viewmodel.HomeLoanViewModel;
import com.garvifen.mobile.home.viewmodel.RowViewModel;

public class HomeListItemType8Binding extends ViewDataBinding {

    /**
     * Binding of the included title layout held in slot 7; it is invalidated, checked for pending
     * work and executed together with this binding.
     */
    private final HomeListItemTitleCurrentBinding mboundView0;
    /**
     * One include (slot 7 inside root slot 0), so mapBindings creates the nested title binding
     * there instead of a plain view.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 8 to 12 for views that have ids but no bound expressions;
     * slots 0 to 6 are found by layout tags.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    public final LinearLayout currentContent;
    public final TextView des;
    public final View divider;
    public final TextView mainPercent;
    public final TextView qitou;
    public final LinearLayout qitouDurationContent;
    public final TextView qixian;
    public final LinearLayout rateContent;
    public final TextView rateLabel;
    public final TextView statusOpen;
    public final TextView statusSoldAll;
    // variables
    private HomeFragment mEventHandler;
    /**
     * Single click listener, created on first need and pointed at each new handler rather than
     * allocated on every pass.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private RowViewModel mRowViewModel;
    private final LinearLayout mboundView01;
    /**
     * Pending-work bits: 0x1 row model replaced or wholly changed, 0x2 row-model field 29 or loan
     * wholly changed, 0x4 handler, 0x8/0x10/0x20/0x40/0x80 loan fields 55/88/89/85/53, 0x100 full
     * refresh. The field starts with every bit set, and the constructor then narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"home_list_item_title_current"},
            new int[] {7},
            new int[] {com.garvifen.mobile.R.layout.home_list_item_title_current});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garvifen.mobile.R.id.divider, 8);
        sViewsWithIds.put(com.garvifen.mobile.R.id.rate_content, 9);
        sViewsWithIds.put(com.garvifen.mobile.R.id.rate_label, 10);
        sViewsWithIds.put(com.garvifen.mobile.R.id.des, 11);
        sViewsWithIds.put(com.garvifen.mobile.R.id.qitou_duration_content, 12);
    }
    
    /**
     * Forwards a click to HomeFragment.onRowViewClick; setValue returns null for a null handler,
     * so the view is then given no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private HomeFragment value;
        public OnClickListenerImpl setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }@Override
        public void onClick(android.view.View arg0) {
            this.value.onRowViewClick(arg0);
        }
    }
    public HomeListItemType8Binding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 for the row model and 1 for its loan.
        super(bindingComponent, root, 2);
        // Walks the inflated tree into 13 slots using the view tags, the include table and the id
        // table.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.currentContent = (LinearLayout) bindings[1];
        this.currentContent.setTag(null);
        this.des = (TextView) bindings[11];
        this.divider = (View) bindings[8];
        this.mainPercent = (TextView) bindings[2];
        this.mainPercent.setTag(null);
        this.mboundView0 = (HomeListItemTitleCurrentBinding) bindings[7];
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.qitou = (TextView) bindings[3];
        this.qitou.setTag(null);
        this.qitouDurationContent = (LinearLayout) bindings[12];
        this.qixian = (TextView) bindings[4];
        this.qixian.setTag(null);
        this.rateContent = (LinearLayout) bindings[9];
        this.rateLabel = (TextView) bindings[10];
        this.statusOpen = (TextView) bindings[5];
        this.statusOpen.setTag(null);
        this.statusSoldAll = (TextView) bindings[6];
        this.statusSoldAll.setTag(null);
        setRootTag(root);
        // Schedules a full first pass; with no model set yet, the texts get null, statusOpen is
        // hidden and statusSoldAll is shown.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so the next pass rewrites all
                // views.
                mDirtyFlags = 0x100L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested title binding also counts, because executeBindings flushes
        // it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Variable ids 12 and 72 select the handler and the row model; any other id returns
            // false so the caller knows it was not consumed.
            if (12 == variableId) {
                setEventHandler((HomeFragment) variable);
            }
            else if (72 == variableId) {
                setRowViewModel((RowViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    
    public void setRowViewModel(RowViewModel RowViewModel) {
        // Moves observation in slot 0 from the old model to the new one, so its later property
        // changes reach onFieldChange.
        updateRegistration(0, RowViewModel);
        this.mRowViewModel = RowViewModel;
        synchronized(this) {
            // 0x1 is in every loan mask and in 0x101, so the next pass re-reads the loan and all
            // its values and pushes the model into the title binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public RowViewModel getRowViewModel() {
        return mRowViewModel;
    }
    public void setEventHandler(HomeFragment EventHandler) {
        // HomeFragment is not observed, so the handler bit alone marks the click listener and the
        // title binding's handler for refresh.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public HomeFragment getEventHandler() {
        return mEventHandler;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change events by observer slot; returning true means a dirty bit was set and a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeRowViewModel((RowViewModel) object, fieldId);
            case 1 :
                return onChangeLoanRowViewM((HomeLoanViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowViewModel(RowViewModel RowViewModel, int fieldId) {
        // Field 0 counts as the whole model changing and sets the same bit as replacing it. Field
        // 29 sets 0x2, which re-reads the loan and its values but does not push the model into the
        // title binding, because 0x101 lacks 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoanRowViewM(HomeLoanViewModel LoanRowViewM, int fieldId) {
        // Each loan field sets its own bit so that only the matching views refresh, while field 0
        // sets 0x2 and re-reads every loan value. For example, field 88 sets 0x10, which matches
        // only masks 0x1fb and 0x113, so the next pass re-reads the loan and rewrites just qitou.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int statusOpenVisibility = 0;
        String loanStatus = null;
        String viewModelPercentDisplayRate = null;
        com.garvifen.mobile.home.viewmodel.HomeLoanViewModel loan = null;
        String loanTitle1 = null;
        String loanTitle2 = null;
        int statusSoldAllVisibility = 0;
        android.view.View.OnClickListener eventHandlerOnRowViewClick = null;
        com.garvifen.mobile.home.viewmodel.RowViewModel viewModel = null;
        com.garvifen.mobile.home.view.HomeFragment eventHandler = null;

        synchronized(this) {
                // Takes a snapshot of the flags and clears them under the lock, so changes that
                // arrive during this pass set fresh bits for the next pass instead of being lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        viewModel = mRowViewModel;
        eventHandler = mEventHandler;
        // 0x1fb is every bit except the handler bit 0x4, so any model, loan or full change
        // re-reads the loan.
        if ((dirtyFlags & 0x1fbL) != 0) {
                // read rowViewModel.loan
                if (viewModel != null) {
                    loan = viewModel.getLoan();
                }
                // Registers slot 1 on the loan just read, so replacing the loan inside the row
                // model moves observation to the new one; a null loan leaves the slot unobserved.
                updateRegistration(1, loan);
            if ((dirtyFlags & 0x10bL) != 0) {
                    // read rowViewModel.loan.percentDisplayRate
                    if (loan != null) {
                        viewModelPercentDisplayRate = loan.getPercentDisplayRate();
                    }
            }
            if ((dirtyFlags & 0x143L) != 0) {
                    // read rowViewModel.loan.status
                    if (loan != null) {
                        loanStatus = loan.getStatus();
                    }
            }
            if ((dirtyFlags & 0x183L) != 0) {
                    // With a null model or loan, opened stays false. The values 0 and 8 are
                    // View.VISIBLE and View.GONE, so exactly one of the two status labels is
                    // shown: statusSoldAll when not opened.
                    boolean opened = false;
                    // read rowViewModel.loan.opened
                    if (loan != null) {
                        opened = loan.getOpened();
                    }
                if((dirtyFlags & 0x183L) != 0) {
                    if(opened)
                            dirtyFlags |= 0x400L | 0x1000L;
                        else
                            dirtyFlags |= 0x200L | 0x800L;
                }
                    // read rowViewModel.loan.opened ? 0 : 8
                    statusOpenVisibility = opened ? 0  : 8;
                    // read rowViewModel.loan.opened ? 8 : 0
                    statusSoldAllVisibility = opened ? 8  : 0;
            }
            if ((dirtyFlags & 0x113L) != 0) {
                    // read rowViewModel.loan.title1
                    if (loan != null) {
                        loanTitle1 = loan.getTitle1();
                    }
            }
            if ((dirtyFlags & 0x123L) != 0) {
                    // read rowViewModel.loan.title2
                    if (loan != null) {
                        loanTitle2 = loan.getTitle2();
                    }
            }
        }
        // Only a handler change (0x4) or a full refresh rebuilds the listener; a null handler
        // leaves it null, which removes the row's click listener.
        if ((dirtyFlags & 0x104L) != 0) {

            if (eventHandler != null) {
                // read eventHandler::onRowViewClick
                eventHandlerOnRowViewClick = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(eventHandler));
            }
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // The handler goes both to the clickable current-content area and to the nested title
            // binding.
            this.currentContent.setOnClickListener(eventHandlerOnRowViewClick);
            this.mboundView0.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x10bL) != 0) {
            // Mask 0x10b fires for a model change, a whole-loan change, loan field 55 or a full
            // refresh.
            TextViewBindingAdapter.setText(this.mainPercent, viewModelPercentDisplayRate);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Mask 0x101 means changes to loan fields never push the model into the title binding
            // again.
            this.mboundView0.setRowViewModel(viewModel);
        }
        if ((dirtyFlags & 0x113L) != 0) {
            TextViewBindingAdapter.setText(this.qitou, loanTitle1);
        }
        if ((dirtyFlags & 0x123L) != 0) {
            TextViewBindingAdapter.setText(this.qixian, loanTitle2);
        }
        if ((dirtyFlags & 0x143L) != 0) {
            // Both labels always get the same status text; only their visibility differs.
            TextViewBindingAdapter.setText(this.statusOpen, loanStatus);
            TextViewBindingAdapter.setText(this.statusSoldAll, loanStatus);
        }
        if ((dirtyFlags & 0x183L) != 0) {
            this.statusOpen.setVisibility(statusOpenVisibility);
            this.statusSoldAll.setVisibility(statusSoldAllVisibility);
        }
        // Runs the nested binding's pending work now, so the title row updates in the same pass.
        this.mboundView0.executePendingBindings();
    }
    public static HomeListItemType8Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil, which can attach the layout to root and returns the
     * binding for this layout.
     */
    public static HomeListItemType8Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeListItemType8Binding)DataBindingUtil.inflate(inflater, com.garvifen.mobile.R.layout.home_list_item_type_8, root, attachToRoot, bindingComponent);
    }
    public static HomeListItemType8Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then binds through the tag check in bind.
     */
    public static HomeListItemType8Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.home_list_item_type_8, null, false), bindingComponent);
    }
    public static HomeListItemType8Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemType8Binding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or one already bound (the
        // constructor clears the root tag), throws a RuntimeException.
        if (!"layout/home_list_item_type_8_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeListItemType8Binding(bindingComponent, view);
    }
}
