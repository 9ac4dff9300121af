/*
 * Binds a gallery row layout (R.layout.home_list_item_type_6) to a RowViewModel and a HomeFragment
 * click handler. The setters and the row model's observed property changes only set bits in a
 * dirty mask and request a rebind. executeBindings later takes and clears that mask and writes
 * only the outputs whose bits are set. The root LinearLayout gets a click listener that forwards
 * to the fragment, the plain View at binding slot 1 is shown or hidden from the model's
 * titleVisible, and both variables are handed to the included title binding, which is flushed at
 * the end of each pass.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

public class HomeGalleryFrame extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root (slot 0) includes home_list_item_title, whose binding is stored at slot 2 of
        // the six-slot bindings array.
        sIncludes.setIncludes(0,
            new String[] {"home_list_item_title"},
            new int[] {2},
            new int[] {R.layout.home_list_item_title});
        // Views that have ids but no expressions take slots 3 to 5, after the root, the slot-1
        // view and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.garvifen_horizontal_scroll_view, 3);
        sViewsWithIds.put(R.id.garvifen_horizontal_scroll_view_container, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
    }
    // views
    private final com.garvifen.mobile.databinding.HomeListItemTitleBinding boundView0;
    /**
     * Root LinearLayout in slot 0; it receives the click listener built from the event handler.
     */
    private final android.widget.LinearLayout boundView01;
    /**
     * View in slot 1 whose visibility is derived from the row model's titleVisible.
     */
    private final android.view.View boundView1;
    public final com.garvifen.mobile.view.horizontalscrollview.GarvifenHorizontalScrollView garvifenHorizontalScrollView;
    public final android.widget.LinearLayout garvifenHorizontalScrollViewContainer;
    public final com.garvifen.mobile.view.GarvifenRecyclerView recyclerview;
    // variables
    private com.garvifen.mobile.home.viewmodel.RowViewModel mRowViewModel;
    /**
     * Not registered as an observable, so only a call to setEventHandler, not a change inside the
     * fragment, rebuilds the listener.
     */
    private com.garvifen.mobile.home.view.HomeFragment mEventHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super reserves one observable slot, which the row model uses as slot 0 in
     * updateRegistration. setTag(null) clears the layout-processing tags from the expression-bound
     * views, and invalidateAll schedules the first full bind.
     */
    public HomeGalleryFrame(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.garvifenHorizontalScrollView = (com.garvifen.mobile.view.horizontalscrollview.GarvifenHorizontalScrollView) bindings[3];
        this.garvifenHorizontalScrollViewContainer = (android.widget.LinearLayout) bindings[4];
        this.boundView0 = (com.garvifen.mobile.databinding.HomeListItemTitleBinding) bindings[2];
        this.boundView01 = (android.widget.LinearLayout) bindings[0];
        this.boundView01.setTag(null);
        this.boundView1 = (android.view.View) bindings[1];
        this.boundView1.setTag(null);
        this.recyclerview = (com.garvifen.mobile.view.GarvifenRecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x8, which is part of every mask in executeBindings (0xd, 0xa, 0x9), so the
     * next pass rewrites all outputs. The included binding keeps its own flags, so it is
     * invalidated separately.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        boundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if the included title binding
     * still has work.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (boundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter: 72 is the row model and 12 the event handler. Any
     * other id returns false, and a value of the wrong type fails with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
        // Registering the model in slot 0 makes its property notifications arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, RowViewModel);
        this.mRowViewModel = RowViewModel;
        synchronized(this) {
            // Bit 0x1 marks the whole model as replaced, which refreshes both the slot-1
            // visibility and the model held by the included binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public com.garvifen.mobile.home.viewmodel.RowViewModel getRowViewModel() {
        return mRowViewModel;
    }
    public void setEventHandler(com.garvifen.mobile.home.view.HomeFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 drives both the included binding's handler and the root click listener.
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
    /**
     * Field id 0 means every property may have changed, so it is treated like a new model (0x1).
     * Field 90 sets 0x4, which only the visibility mask 0xd contains. Any other field id returns
     * false and schedules no rebind.
     */
    private boolean onChangeRowViewModel(com.garvifen.mobile.home.viewmodel.RowViewModel RowViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit legend: 0x1 means the row model was replaced, 0x2 the handler was replaced, 0x4
     * row-model field 90 changed, and 0x8 a full invalidation. Masks 0xd, 0xa and 0x9 pick the
     * outputs each group of bits affects.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvifen.mobile.home.viewmodel.RowViewModel rowViewModel = mRowViewModel;
        com.garvifen.mobile.home.view.HomeFragment eventHandler = mEventHandler;
        int rowViewModelTitleVisibleGONEViewGONEViewVISIBLE = 0;
        boolean rowViewModelTitleVisibleGONE = false;
        int rowViewModelTitleVisible = 0;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xdL) != 0) {


                // With a null model titleVisible stays 0, which equals View.VISIBLE, so the slot-1
                // view ends up GONE.
                if (rowViewModel != null) {
                    // read rowViewModel.titleVisible
                    rowViewModelTitleVisible = rowViewModel.getTitleVisible();
                }


                // read rowViewModel.titleVisible == GONE
                rowViewModelTitleVisibleGONE = (rowViewModelTitleVisible) == (android.view.View.GONE);
            if((dirtyFlags & 0xdL) != 0) {
                if(rowViewModelTitleVisibleGONE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read rowViewModel.titleVisible == GONE ? View.VISIBLE : View.GONE
                rowViewModelTitleVisibleGONEViewGONEViewVISIBLE = ((rowViewModelTitleVisibleGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // One OnClickListenerImpl is created lazily and reused, with only its target
                // swapped. With a null handler the local stays null and the root's listener is
                // removed below.
                if (eventHandler != null) {
                    // read (eventHandler)::onRowViewClick
                    androidViewViewOnClickListener = (((mAndroidViewViewOnClickListener == null) ? (mAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAndroidViewViewOnClickListener).setValue(eventHandler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Mask 0x9 leaves out 0x4, so a change to field 90 alone does not re-send the model to
            // the included binding.
            this.boundView0.setRowViewModel(rowViewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.boundView0.setEventHandler(eventHandler);
            this.boundView01.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This inverts the title: titleVisible == View.GONE makes this view VISIBLE, and
            // VISIBLE or INVISIBLE makes it GONE.
            this.boundView1.setVisibility(rowViewModelTitleVisibleGONEViewGONEViewVISIBLE);
        }
        // Flushes the included title binding in the same pass, so the whole row is written by the
        // time this method returns.
        boundView0.executePendingBindings();
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.garvifen.mobile.home.view.HomeFragment value;
        /**
         * Returns null for a null handler, so callers install no listener instead of one whose
         * target is null.
         */
        public OnClickListenerImpl setValue(com.garvifen.mobile.home.view.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's onRowViewClick.
            this.value.onRowViewClick(arg0); 
        }
    }
    /**
     * The forms that take a root inflate through DataBindingUtil, and the forms without a root
     * inflate a detached view and go through bind. The short overloads use the default binding
     * component.
     */
    public static HomeGalleryFrame inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeGalleryFrame inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeGalleryFrame>inflate(inflater, R.layout.home_list_item_type_6, root, attachToRoot, bindingComponent);
    }
    public static HomeGalleryFrame inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeGalleryFrame inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_list_item_type_6, null, false), bindingComponent);
    }
    public static HomeGalleryFrame bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeGalleryFrame bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying the tag for home_list_item_type_6 is accepted. Any other view,
        // including one with no tag, is rejected with a RuntimeException that shows the tag found.
        if (!"layout/home_list_item_type_6_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeGalleryFrame(bindingComponent, view);
    }
}
