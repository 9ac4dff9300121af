/*
 * Binds one home-list row that holds four copies of an included function-item layout to a
 * RowViewModel and a HomeFragment event handler. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits, then
 * recomputes only the parts whose masks match. Entries 0 to 3 of the row model's items list go to
 * the four included bindings, and each entry is observed for changes. The model's rowVisible value
 * shows or hides the button container, and the handler is copied into all four includes; the
 * static inflate and bind methods create instances.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

public class HomeListItemType4Binding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six view slots in total. The four includes hang under the view at slot 1 and fill slots
        // 2 to 5, each with the same home_function_item layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"home_function_item", "home_function_item", "home_function_item", "home_function_item"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.home_function_item, R.layout.home_function_item, R.layout.home_function_item, R.layout.home_function_item});
        sViewsWithIds = null;
    }
    // views
    public final com.garvifen.mobile.databinding.HomeFunctionItemBinding funcButtonContent1;
    public final com.garvifen.mobile.databinding.HomeFunctionItemBinding funcButtonContent2;
    public final com.garvifen.mobile.databinding.HomeFunctionItemBinding funcButtonContent3;
    public final com.garvifen.mobile.databinding.HomeFunctionItemBinding funcButtonContent4;
    /**
     * Slot 0, the container whose visibility follows rowVisible.
     */
    public final android.widget.LinearLayout functionButtons;
    // variables
    private com.garvifen.mobile.home.viewmodel.RowViewModel mRowViewModel;
    private com.garvifen.mobile.home.view.HomeFragment mEventHandler;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x1000, a
     * bit that every mask in executeBindings contains, so the first pass binds everything.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 1, the parent of the four includes; only its tag is cleared and nothing is bound to it.
     */
    private final android.widget.LinearLayout functionRow;

    public HomeListItemType4Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine observed-object slots, matching the localFieldId cases 0 to 8 handled in
        // onFieldChange.
        super(bindingComponent, root, 9);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.funcButtonContent1 = (com.garvifen.mobile.databinding.HomeFunctionItemBinding) bindings[2];
        this.funcButtonContent2 = (com.garvifen.mobile.databinding.HomeFunctionItemBinding) bindings[3];
        this.funcButtonContent3 = (com.garvifen.mobile.databinding.HomeFunctionItemBinding) bindings[4];
        this.funcButtonContent4 = (com.garvifen.mobile.databinding.HomeFunctionItemBinding) bindings[5];
        this.functionButtons = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once mapBindings has used it to locate the view.
        this.functionButtons.setTag(null);
        this.functionRow = (android.widget.LinearLayout) bindings[1];
        this.functionRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1000 alone already matches every mask in
                // executeBindings and so covers any bits that were pending.
                mDirtyFlags = 0x1000L;
        }
        // The includes are invalidated as well, so their own fields rebind together with this row.
        funcButtonContent1.invalidateAll();
        funcButtonContent2.invalidateAll();
        funcButtonContent3.invalidateAll();
        funcButtonContent4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The row counts as pending if its own flags are nonzero or if any of the four
            // includes still has unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (funcButtonContent1.hasPendingBindings()) {
            return true;
        }
        if (funcButtonContent2.hasPendingBindings()) {
            return true;
        }
        if (funcButtonContent3.hasPendingBindings()) {
            return true;
        }
        if (funcButtonContent4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 72 and 12 are the same ones the two setters pass to notifyPropertyChanged. Any
            // other id returns false, telling the caller the variable is not part of this layout.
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
        // Moves the slot-0 listener onto the new model, so its later property changes reach
        // onFieldChange case 0.
        updateRegistration(0, RowViewModel);
        this.mRowViewModel = RowViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every row-model mask, so a new model rereads items, all four
            // entries and rowVisible.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public com.garvifen.mobile.home.viewmodel.RowViewModel getRowViewModel() {
        return mRowViewModel;
    }
    public void setEventHandler(com.garvifen.mobile.home.view.HomeFragment EventHandler) {
        // The handler is not observed, so only bit 0x200 is set. executeBindings hands the handler
        // to all four includes when mask 0x1200 matches.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public com.garvifen.mobile.home.view.HomeFragment getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the row model, 2, 3, 5 and 8
        // are list entries 0 to 3, and 1, 4, 6 and 7 are include bindings. Returning true tells
        // the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeRowViewModel((com.garvifen.mobile.home.viewmodel.RowViewModel) object, fieldId);
            case 1 :
                return onChangeFuncButtonCo((com.garvifen.mobile.databinding.HomeFunctionItemBinding) object, fieldId);
            case 2 :
                return onChangeItemsRowView((com.garvifen.mobile.home.viewmodel.RowItemViewModel) object, fieldId);
            case 3 :
                return onChangeItemsRowView1((com.garvifen.mobile.home.viewmodel.RowItemViewModel) object, fieldId);
            case 4 :
                return onChangeFuncButtonCo1((com.garvifen.mobile.databinding.HomeFunctionItemBinding) object, fieldId);
            case 5 :
                return onChangeItemsRowView2((com.garvifen.mobile.home.viewmodel.RowItemViewModel) object, fieldId);
            case 6 :
                return onChangeFuncButtonCo2((com.garvifen.mobile.databinding.HomeFunctionItemBinding) object, fieldId);
            case 7 :
                return onChangeFuncButtonCo3((com.garvifen.mobile.databinding.HomeFunctionItemBinding) object, fieldId);
            case 8 :
                return onChangeItemsRowView3((com.garvifen.mobile.home.viewmodel.RowItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowViewModel(com.garvifen.mobile.home.viewmodel.RowViewModel RowViewModel, int fieldId) {
        // Field id 0 (the flag map's "all") sets 0x1, which redoes everything that depends on the
        // model. Id 73 sets only the rowVisible bit 0x400 and id 24 only the items bit 0x800. Any
        // other field is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 73: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A change event from the include in slot 1 sets 0x2. Slots 4, 6 and 7 follow the same pattern
     * with 0x10, 0x40 and 0x80.
     */
    private boolean onChangeFuncButtonCo(com.garvifen.mobile.databinding.HomeFunctionItemBinding FuncButtonConten, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Any property change on list entry 0 sets 0x4. Only the entry-0 mask 0x1805 contains this
     * bit, so only the first include is rebound.
     */
    private boolean onChangeItemsRowView(com.garvifen.mobile.home.viewmodel.RowItemViewModel ItemsRowViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Entry 1 works the same way, with bit 0x8 and mask 0x1809.
     */
    private boolean onChangeItemsRowView1(com.garvifen.mobile.home.viewmodel.RowItemViewModel ItemsRowViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFuncButtonCo1(com.garvifen.mobile.databinding.HomeFunctionItemBinding FuncButtonConten, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Entry 2 uses bit 0x20 and mask 0x1821.
     */
    private boolean onChangeItemsRowView2(com.garvifen.mobile.home.viewmodel.RowItemViewModel ItemsRowViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFuncButtonCo2(com.garvifen.mobile.databinding.HomeFunctionItemBinding FuncButtonConten, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFuncButtonCo3(com.garvifen.mobile.databinding.HomeFunctionItemBinding FuncButtonConten, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Entry 3 uses bit 0x100 and mask 0x1901.
     */
    private boolean onChangeItemsRowView3(com.garvifen.mobile.home.viewmodel.RowItemViewModel ItemsRowViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. Changes that arrive during this pass set
        // fresh bits and cause a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rowViewModelRowVisibleViewVISIBLEViewGONE = 0;
        java.util.List<com.garvifen.mobile.home.viewmodel.RowItemViewModel> rowViewModelItems = null;
        boolean rowViewModelRowVisible = false;
        com.garvifen.mobile.home.view.HomeFragment eventHandler = mEventHandler;
        com.garvifen.mobile.home.viewmodel.RowViewModel rowViewModel = mRowViewModel;
        com.garvifen.mobile.home.viewmodel.RowItemViewModel rowViewModelItemsItem3 = null;
        com.garvifen.mobile.home.viewmodel.RowItemViewModel rowViewModelItemsItem2 = null;
        com.garvifen.mobile.home.viewmodel.RowItemViewModel rowViewModelItemsItem1 = null;
        com.garvifen.mobile.home.viewmodel.RowItemViewModel rowViewModelItemsItem0 = null;

        // 0x1d2d is the union of every mask that reads the row model: 0x1 for the model, 0x1000
        // for a full refresh, 0x800 for items, 0x400 for rowVisible, and the entry bits 0x4, 0x8,
        // 0x20 and 0x100.
        if ((dirtyFlags & 0x1d2dL) != 0) {


            // Items are read only when the model, the list or one of the entries changed. A change
            // to rowVisible alone (0x400) skips this block.
            if ((dirtyFlags & 0x192dL) != 0) {

                    // A null model leaves the list and all four entries null, which passes null
                    // items to the includes.
                    if (rowViewModel != null) {
                        // read rowViewModel.items
                        rowViewModelItems = rowViewModel.getItems();
                    }

                    // Example: if entry 0 changed, the flags are 0x4, and 0x4 & 0x1805 is nonzero,
                    // so only entry 0 is fetched. getFromList yields null when the list is shorter
                    // than the index.
                    if ((dirtyFlags & 0x1805L) != 0) {

                            if (rowViewModelItems != null) {
                                // read rowViewModel.items.get(0)
                                rowViewModelItemsItem0 = getFromList(rowViewModelItems, 0);
                            }
                        // Re-registers slot 2 on whatever entry is now at index 0, dropping the
                        // listener from any previous entry, so that entry's changes set 0x4.
                        updateRegistration(2, rowViewModelItemsItem0);
                    }
                    if ((dirtyFlags & 0x1809L) != 0) {

                            if (rowViewModelItems != null) {
                                // read rowViewModel.items.get(1)
                                rowViewModelItemsItem1 = getFromList(rowViewModelItems, 1);
                            }
                        updateRegistration(3, rowViewModelItemsItem1);
                    }
                    if ((dirtyFlags & 0x1821L) != 0) {

                            if (rowViewModelItems != null) {
                                // read rowViewModel.items.get(2)
                                rowViewModelItemsItem2 = getFromList(rowViewModelItems, 2);
                            }
                        updateRegistration(5, rowViewModelItemsItem2);
                    }
                    if ((dirtyFlags & 0x1901L) != 0) {

                            if (rowViewModelItems != null) {
                                // read rowViewModel.items.get(3)
                                rowViewModelItemsItem3 = getFromList(rowViewModelItems, 3);
                            }
                        updateRegistration(8, rowViewModelItemsItem3);
                    }
            }


            // Mask 0x1401 matches a model change, a full refresh or a rowVisible change.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (rowViewModel != null) {
                        // read rowViewModel.rowVisible
                        rowViewModelRowVisible = rowViewModel.isRowVisible();
                    }
                if((dirtyFlags & 0x1401L) != 0) {
                    if(rowViewModelRowVisible) {
                            // Records the chosen branch in the local copy only, following the flag
                            // map: 0x4000 for visible and 0x2000 for gone.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read rowViewModel.rowVisible ? View.VISIBLE : View.GONE
                    rowViewModelRowVisibleViewVISIBLEViewGONE = ((rowViewModelRowVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Mask 0x1200 matches a handler change or a full refresh. Every include receives the same
        // handler, which may be null.
        if ((dirtyFlags & 0x1200L) != 0) {

                this.funcButtonContent1.setEventHandler(eventHandler);
                this.funcButtonContent2.setEventHandler(eventHandler);
                this.funcButtonContent3.setEventHandler(eventHandler);
                this.funcButtonContent4.setEventHandler(eventHandler);
        }
        // Each include is set only when its own mask matched, so an entry whose mask did not match
        // is neither fetched nor passed on.
        if ((dirtyFlags & 0x1805L) != 0) {

                this.funcButtonContent1.setRowItemViewModel(rowViewModelItemsItem0);
        }
        if ((dirtyFlags & 0x1809L) != 0) {

                this.funcButtonContent2.setRowItemViewModel(rowViewModelItemsItem1);
        }
        if ((dirtyFlags & 0x1821L) != 0) {

                this.funcButtonContent3.setRowItemViewModel(rowViewModelItemsItem2);
        }
        if ((dirtyFlags & 0x1901L) != 0) {

                this.funcButtonContent4.setRowItemViewModel(rowViewModelItemsItem3);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

                // Uses GONE rather than INVISIBLE, so a hidden row takes up no space.
                this.functionButtons.setVisibility(rowViewModelRowVisibleViewVISIBLEViewGONE);
        }
        // Flushes the includes now, so their views show the values just set within this same pass
        // rather than waiting for their own later rebind.
        funcButtonContent1.executePendingBindings();
        funcButtonContent2.executePendingBindings();
        funcButtonContent3.executePendingBindings();
        funcButtonContent4.executePendingBindings();
    }

    /**
     * The overloads that take a parent inflate through DataBindingUtil. The parentless ones
     * inflate a detached view and then go through bind.
     */
    public static HomeListItemType4Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemType4Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeListItemType4Binding) DataBindingUtil.inflate(inflater, R.layout.home_list_item_type_4, root, attachToRoot, bindingComponent);
    }
    public static HomeListItemType4Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemType4Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_list_item_type_4, null, false), bindingComponent);
    }
    public static HomeListItemType4Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemType4Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from home_list_item_type_4 carries this root tag. Any other view
        // throws before a binding is built.
        if (!"layout/home_list_item_type_4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeListItemType4Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): all
        flag 1 (0x2L): FuncButtonContent
        flag 2 (0x4L): ItemsRowViewModel
        flag 3 (0x8L): ItemsRowViewModel
        flag 4 (0x10L): FuncButtonContent
        flag 5 (0x20L): ItemsRowViewModel
        flag 6 (0x40L): FuncButtonContent
        flag 7 (0x80L): FuncButtonContent
        flag 8 (0x100L): ItemsRowViewModel
        flag 9 (0x200L): eventHandler
        flag 10 (0x400L): rowViewModel.rowVisible
        flag 11 (0x800L): rowViewModel.items
        flag 12 (0x1000L): null
        flag 13 (0x2000L): rowViewModel.rowVisible ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): rowViewModel.rowVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
