/*
 * Binds a row view model and a click handler to the views of the home_list_item_title layout,
 * keeping text, colours, visibility and click behaviour in step with the model. Each setter and
 * each observed property change sets one bit in a shared dirty-flag word and asks for a rebind.
 * executeBindings later takes and clears that word under the object's lock, reads only the model
 * getters whose bits are set, and pushes the results to the matching views. The static inflate and
 * bind methods are the entry points; bind rejects any view whose root tag does not name this
 * layout.
 */
package com.garvifen.mobile.databinding;

import android.databinding.ViewDataBinding;

import com.garvifen.mobile.R;

public class HomeListItemTitleBinding extends ViewDataBinding {
    /**
     * No other layouts are included, so mapBindings gets nothing to merge from includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no bound expression; here only the more-text icon, stored at
     * slot 9 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_more_text, 9);
    }
    // views
    public final android.widget.TextView brief;
    public final android.widget.ImageView iconMoreText;
    /**
     * Views with bound expressions but no id are kept private and reached only through their slot
     * in the bindings array.
     */
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    public final android.widget.TextView moreText;
    public final android.widget.LinearLayout moreTextNoLink;
    public final android.widget.TextView title;
    public final android.widget.RelativeLayout titleArea;
    public final android.widget.LinearLayout titleMoreUrlArea;
    // variables
    private com.garvifen.mobile.home.viewmodel.RowViewModel mRowViewModel;
    /**
     * Not observed: a new handler takes effect only through setEventHandler, never through
     * property callbacks.
     */
    private com.garvifen.mobile.home.view.HomeFragment mEventHandler;
    /**
     * Created on first use and then reused, with only its target handler swapped on later binds.
     */
    private OnClickListenerImpl mAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super is the number of observable fields this binding watches; only the row
     * view model, at local field 0, is registered.
     */
    public HomeListItemTitleBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Collects the 10 views of the layout into an array indexed by their binding slot; the
        // casts below depend on that slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.brief = (android.widget.TextView) bindings[8];
        this.brief.setTag(null);
        this.iconMoreText = (android.widget.ImageView) bindings[9];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.moreText = (android.widget.TextView) bindings[3];
        this.moreText.setTag(null);
        this.moreTextNoLink = (android.widget.LinearLayout) bindings[4];
        this.moreTextNoLink.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.titleArea = (android.widget.RelativeLayout) bindings[0];
        this.titleArea.setTag(null);
        this.titleMoreUrlArea = (android.widget.LinearLayout) bindings[2];
        this.titleMoreUrlArea.setTag(null);
        // Tags are cleared on each bound view after mapping, while the root gets a tag pointing
        // back to this binding.
        setRootTag(root);
        // Forces one full bind before the views are first shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the word with the single 0x2000 bit rather than OR-ing it in; every
                // mask tested in executeBindings includes 0x2000, so this one bit makes every view
                // update.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; executeBindings resets the word to zero, so this turns
            // false after each bind until a setter or property change sets a bit again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 72 routes to the row view model and 12 to the event handler; any other id
        // leaves state alone and returns false so the caller knows the variable was not taken.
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
        // Moves the property-change listener from the old model to the new one, so later changes
        // in this model reach onFieldChange with local id 0.
        updateRegistration(0, RowViewModel);
        this.mRowViewModel = RowViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself, then schedules executeBindings rather than
        // running it now.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public com.garvifen.mobile.home.viewmodel.RowViewModel getRowViewModel() {
        return mRowViewModel;
    }
    public void setEventHandler(com.garvifen.mobile.home.view.HomeFragment EventHandler) {
        // No registration is made, unlike setRowViewModel, so only bit 0x2 marks the change.
        this.mEventHandler = EventHandler;
        synchronized(this) {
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
        // Only local id 0, the row view model, is watched; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRowViewModel((com.garvifen.mobile.home.viewmodel.RowViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into its own dirty bit, so a change in one property rebinds only
     * the views that depend on it; id 0 means all properties changed and sets the whole-model bit
     * 0x1. Unknown ids return false and trigger no rebind.
     */
    private boolean onChangeRowViewModel(com.garvifen.mobile.home.viewmodel.RowViewModel RowViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // brief
        if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // brief_color
        if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // more
        if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // moreNoUrl
        if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // moreNoUrlFirstText
        if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // moreNoUrlTypeVisible
        if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // moreNoUrlVisible
        if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // moreUrlVisible
        if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // more_color
        if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // title
        if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // titleVisible
        if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 model replaced, 0x2 handler, 0x4 moreUrlVisible, 0x8 titleVisible, 0x10
     * title, 0x20 more_color, 0x40 more, 0x80 moreNoUrlVisible, 0x100 moreNoUrlFirstText, 0x200
     * moreNoUrl, 0x400 moreNoUrlTypeVisible, 0x800 brief, 0x1000 brief_color, 0x2000 full rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the word under the same lock the setters use means a change made
        // during the bind sets fresh bits and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rowViewModelTitleVisible = 0;
        int rowViewModelBrief_color = 0;
        java.lang.String rowViewModelMoreNoUrl = null;
        com.garvifen.mobile.home.viewmodel.RowViewModel rowViewModel = mRowViewModel;
        boolean rowViewModelMoreUrlVisible = false;
        boolean rowViewModelMoreNoUrlVisible = false;
        java.lang.String rowViewModelMoreNoUrlFirstText = null;
        java.lang.String rowViewModelBrief = null;
        java.lang.String rowViewModelMore = null;
        int rowViewModelMore_color = 0;
        com.garvifen.mobile.home.view.HomeFragment eventHandler = mEventHandler;
        java.lang.String rowViewModelTitle = null;
        boolean rowViewModelMoreNoUrlTypeVisible = false;
        int viewVISIBLERowViewModelMoreNoUrlTypeVisibleViewGONE = 0;
        int viewVISIBLERowViewModelMoreNoUrlVisibleViewGONE = 0;
        int viewVISIBLERowViewModelMoreUrlVisibleViewGONE = 0;

        android.view.View.OnClickListener androidViewViewOnClickListener = null;


        // 0x3fff covers all 14 bits, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {

                // Each read fires on its own property bit, the whole-model bit 0x1, or the
                // full-rebind bit 0x2000; for example, a titleVisible change gives 0x8, and 0x8 &
                // 0x2009 is non-zero, so titleVisible is read again. A null model leaves the
                // defaults: 0, false or null.
                if ((dirtyFlags & 0x2009L) != 0) {
                    if (rowViewModel != null) {
                        // read rowViewModel.titleVisible
                        rowViewModelTitleVisible = rowViewModel.getTitleVisible();
                    }
                }
                if ((dirtyFlags & 0x3001L) != 0) {
                    if (rowViewModel != null) {
                        // read rowViewModel.brief_color
                        rowViewModelBrief_color = rowViewModel.getBrief_color();
                    }
                }
                if ((dirtyFlags & 0x2201L) != 0) {
                    if (rowViewModel != null) {
                        // read rowViewModel.moreNoUrl
                        rowViewModelMoreNoUrl = rowViewModel.getMoreNoUrl();
                    }
                }
                // This mask also holds 0x2, because a handler change redoes the titleArea click
                // setup, which needs moreUrlVisible as its clickable flag.
                if ((dirtyFlags & 0x2007L) != 0) {
                    if (rowViewModel != null) {
                        // read rowViewModel.moreUrlVisible
                        rowViewModelMoreUrlVisible = rowViewModel.isMoreUrlVisible();
                    }
                }
                if ((dirtyFlags & 0x2081L) != 0) {
                    if (rowViewModel != null) {
                        // read rowViewModel.moreNoUrlVisible
                        rowViewModelMoreNoUrlVisible = rowViewModel.isMoreNoUrlVisible();
                    }
                }
                if ((dirtyFlags & 0x2101L) != 0) {
                    if (rowViewModel != null) {
                        // read rowViewModel.moreNoUrlFirstText
                        rowViewModelMoreNoUrlFirstText = rowViewModel.getMoreNoUrlFirstText();
                    }
                }
                if ((dirtyFlags & 0x2801L) != 0) {
                    if (rowViewModel != null) {
                        // read rowViewModel.brief
                        rowViewModelBrief = rowViewModel.getBrief();
                    }
                }
                if ((dirtyFlags & 0x2041L) != 0) {
                    if (rowViewModel != null) {
                        // read rowViewModel.more
                        rowViewModelMore = rowViewModel.getMore();
                    }
                }
                if ((dirtyFlags & 0x2021L) != 0) {
                    if (rowViewModel != null) {
                        // read rowViewModel.more_color
                        rowViewModelMore_color = rowViewModel.getMore_color();
                    }
                }
                if ((dirtyFlags & 0x2011L) != 0) {
                    if (rowViewModel != null) {
                        // read rowViewModel.title
                        rowViewModelTitle = rowViewModel.getTitle();
                    }
                }
                if ((dirtyFlags & 0x2401L) != 0) {
                    if (rowViewModel != null) {
                        // read rowViewModel.moreNoUrlTypeVisible
                        rowViewModelMoreNoUrlTypeVisible = rowViewModel.isMoreNoUrlTypeVisible();
                    }
                }


                // read rowViewModel.moreNoUrlTypeVisible ? View.VISIBLE : View.GONE
                viewVISIBLERowViewModelMoreNoUrlTypeVisibleViewGONE = ((rowViewModelMoreNoUrlTypeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read rowViewModel.moreNoUrlVisible ? View.VISIBLE : View.GONE
                viewVISIBLERowViewModelMoreNoUrlVisibleViewGONE = ((rowViewModelMoreNoUrlVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read rowViewModel.moreUrlVisible ? View.VISIBLE : View.GONE
                viewVISIBLERowViewModelMoreUrlVisibleViewGONE = ((rowViewModelMoreUrlVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A listener exists only when a handler is set; with a null handler it stays null, and the
        // views below get no click listener.
        if ((dirtyFlags & 0x2007L) != 0) {

                if (eventHandler != null) {
                    // read eventHandler::onRowViewClick
                    androidViewViewOnClickListener = (((mAndroidViewViewOnClickListener == null) ? (mAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAndroidViewViewOnClickListener).setValue(eventHandler));
                }
        }
        // From here each view is written only when its own mask matches, so values from default
        // reads above are never pushed to a view whose inputs did not change.
        if ((dirtyFlags & 0x2801L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.brief, rowViewModelBrief);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // Passes the model's int straight to setTextColor, so brief_color must already be a
            // colour value, not a resource id.
            this.brief.setTextColor(rowViewModelBrief_color);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, rowViewModelMoreNoUrlFirstText);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, rowViewModelMoreNoUrl);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            // One flag, moreNoUrlTypeVisible, sets visibility for both mboundView6 and
            // mboundView7, which always show or hide together.
            this.mboundView6.setVisibility(viewVISIBLERowViewModelMoreNoUrlTypeVisibleViewGONE);
            this.mboundView7.setVisibility(viewVISIBLERowViewModelMoreNoUrlTypeVisibleViewGONE);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            this.moreText.setTextColor(rowViewModelMore_color);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, rowViewModelMore);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            // moreTextNoLink uses moreNoUrlVisible, a separate flag from the one that drives the
            // two text views inside it.
            this.moreTextNoLink.setVisibility(viewVISIBLERowViewModelMoreNoUrlVisibleViewGONE);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, rowViewModelTitle);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            // titleVisible is passed straight to setVisibility, so the model must return
            // View.VISIBLE, INVISIBLE or GONE, not a boolean.
            this.titleArea.setVisibility(rowViewModelTitleVisible);
        }
        if ((dirtyFlags & 0x2007L) != 0) {

            // Sets the click listener on the title area and makes it clickable only while
            // moreUrlVisible is true.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.titleArea, androidViewViewOnClickListener, rowViewModelMoreUrlVisible);
        }
        if ((dirtyFlags & 0x2002L) != 0) {

            // Fires on a handler change or a full rebind only, since this listener does not depend
            // on any model property.
            this.titleMoreUrlArea.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            // Mask 0x2005 lets the moreUrlVisible bit, a model swap, or a full rebind update this
            // view's visibility.
            this.titleMoreUrlArea.setVisibility(viewVISIBLERowViewModelMoreUrlVisibleViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that receives clicks; it is replaced each time setValue is called.
         */
        private com.garvifen.mobile.home.view.HomeFragment value;
        public OnClickListenerImpl setValue(com.garvifen.mobile.home.view.HomeFragment value) {
            this.value = value;
            // Returning null for a null handler means no listener is attached, so onClick never
            // runs with a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRowViewClick(view); 
        }
    }
    /**
     * Inflates with the default binding component and passes the result through DataBindingUtil.
     */
    public static HomeListItemTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<HomeListItemTitleBinding>inflate(inflater, com.garvifen.mobile.R.layout.home_list_item_title, root, attachToRoot, bindingComponent);
    }
    public static HomeListItemTitleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemTitleBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the root's tag in bind.
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.home_list_item_title, null, false), bindingComponent);
    }
    public static HomeListItemTitleBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemTitleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; a view from any other layout fails here instead of
        // failing later in the casts.
        if (!"layout/home_list_item_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeListItemTitleBinding(bindingComponent, view);
    }
}
