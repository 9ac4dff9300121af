/*
 * Binds one home-list title row to a RowViewModel and a HomeFragment click handler, copying title,
 * "more" texts, brief text and colour and several visibilities onto the row's views. Setters and
 * observable property changes only set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits and re-reads only the view-model getters whose bits are
 * set. The static inflate and bind helpers create the view tree or wrap an existing one, and they
 * check its layout tag first.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.view.HomeFragment;
import com.garvifen.mobile.home.viewmodel.RowViewModel;

/**
 * Each dirty bit maps to one input: 0x1 is the whole view model, 0x2 the event handler, 0x4 to
 * 0x800 single view-model properties, and 0x1000 a full refresh. Every view update tests a mask
 * that combines its own property bit with 0x1 and 0x1000.
 */
public class HomeListItemTitleCurrentBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the one view that has an id but no binding expression, so mapBindings can still place
     * it in slot 9 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_more_text, 9);
    }
    // views
    public final TextView brief;
    /**
     * Looked up by id only; no binding expression writes to it.
     */
    public final ImageView iconMoreText;
    /**
     * This view and the next two have no id, so they are reachable only through this binding.
     */
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    public final TextView moreText;
    public final LinearLayout moreTextNoLink;
    public final TextView title;
    public final RelativeLayout titleArea;
    public final LinearLayout titleMoreUrlArea;
    // variables
    private RowViewModel mRowViewModel;
    /**
     * Receives row clicks through the cached OnClickListenerImpl; it is not observed for changes.
     */
    private HomeFragment mEventHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffl;

    public HomeListItemTitleCurrentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Collects the ten views into an array indexed by their binding position, with slot 0 as
        // the root RelativeLayout and slot 9 found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.brief = (TextView) bindings[8];
        // Clearing the tag removes the layout marker from each bound view, so the tag is free for
        // other use after binding.
        this.brief.setTag(null);
        this.iconMoreText = (ImageView) bindings[9];
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.moreText = (TextView) bindings[3];
        this.moreText.setTag(null);
        this.moreTextNoLink = (LinearLayout) bindings[4];
        this.moreTextNoLink.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.titleArea = (RelativeLayout) bindings[0];
        this.titleArea.setTag(null);
        this.titleMoreUrlArea = (LinearLayout) bindings[2];
        this.titleMoreUrlArea.setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // Replaces the all-ones start value with just the full-refresh bit, so hasPendingBindings
        // stays true until the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x1000 is enough, because every update mask in executeBindings
                // includes that bit.
                mDirtyFlags = 0x1000l;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by binding variable id: 72 sets the view model and 12 sets the handler. Any other
     * id leaves state unchanged and returns false, so the caller can tell the variable was not
     * handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 72: rowViewModel
        if (72 == variableId) {
            setRowViewModel((RowViewModel) variable);
        }
        // 12: eventHandler
        else if (12 == variableId) {
            setEventHandler((HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRowViewModel(RowViewModel RowViewModel) {
        // Moves the observer in slot 0 to the new model, so property changes on it arrive in
        // onFieldChange and changes on the old model no longer do; a null model just drops the
        // observer.
        updateRegistration(0, RowViewModel);
        this.mRowViewModel = RowViewModel;
        synchronized(this) {
            // Bit 0x1 is part of almost every mask, so a new model refreshes every view except
            // titleMoreUrlArea's click listener.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public RowViewModel getRowViewModel() {
        return mRowViewModel;
    }
    public void setEventHandler(HomeFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 reaches only the two click-listener updates, the masks 0x1002 and 0x1007.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public HomeFragment getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the RowViewModel, is observed; other slots return false and request no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRowViewModel((RowViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowViewModel(RowViewModel RowViewModel, int fieldId) {
        switch (fieldId) {
            // moreUrlVisible
            case 45 :
                {
                    // Each property id sets its own bit, so a later pass refreshes just the views
                    // fed by that property. For example, title (87) sets 0x10, and only the 0x1011
                    // block rewrites the title text.
                    synchronized(this) {
                        mDirtyFlags |= 0x4l;
                    }
                    return true;
                }
            // titleVisible
            case 90 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x8l;
                    }
                    return true;
                }
            // title
            case 87 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x10l;
                    }
                    return true;
                }
            // more
            case 40 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x20l;
                    }
                    return true;
                }
            // moreNoUrlVisible
            case 44 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x40l;
                    }
                    return true;
                }
            // moreNoUrlFirstText
            case 42 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x80l;
                    }
                    return true;
                }
            // moreNoUrl
            case 41 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x100l;
                    }
                    return true;
                }
            // moreNoUrlTypeVisible
            case 43 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x200l;
                    }
                    return true;
                }
            // brief
            case 1 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x400l;
                    }
                    return true;
                }
            // brief_color
            case 2 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x800l;
                    }
                    return true;
                }
            // all properties
            case 0: {
                // A change reported for all properties (id 0) is treated like a new model, so
                // every 0x1-bearing mask refreshes.
                synchronized(this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        // Unknown property ids return false, so a change to any other property triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock means changes that arrive while the
        // views are being written set fresh bits for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String moreNoUrlFirstText = null;
        boolean moreNoUrlTypeVisible = false;
        int brief_color = 0;
        int titleVisible = 0;
        boolean moreNoUrlVisible = false;
        com.garvifen.mobile.home.viewmodel.RowViewModel rowViewModel = mRowViewModel;
        String more = null;
        com.garvifen.mobile.home.view.HomeFragment eventHandler = mEventHandler;
        java.lang.String moreNoUrl = null;
        boolean moreUrlVisible = false;
        int titleMoreUrlAreaVisibility1 = 0;
        int mboundView6VISIBLEViewVISIBLE = 0;
        int moreNoUrlTypeVisibleViewVISIBLEViewGONE = 0;
        int moreNoUrlVisibleViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener eventHandlerOnRowViewClickAndroidViewView = null;
        java.lang.String titleTitle = null;
        java.lang.String briefBrief = null;

        // When the model is null, the locals keep their defaults: null texts, false flags (GONE),
        // titleVisible 0, which equals View.VISIBLE, and colour 0, which is fully transparent.
        if ((dirtyFlags & 0x1fffl) != 0) {


                // moreUrlVisible is read for the click-enabled state of titleArea (mask 0x1007) as
                // well as for titleMoreUrlArea's visibility (mask 0x1005).
                if ((dirtyFlags & 0x1007l) != 0) {

                        if (rowViewModel != null) {
                            // read rowViewModel.moreUrlVisible
                            moreUrlVisible = rowViewModel.isMoreUrlVisible();
                        }
                    // These bits record the chosen branch only in the local copy; they are never
                    // written back to mDirtyFlags.
                    if((dirtyFlags & 0x1005l) != 0) {
                        if(moreUrlVisible) {
                                dirtyFlags |= 0x4000l;
                        }
                        else {
                                dirtyFlags |= 0x2000l;
                        }
                    }


                    if((dirtyFlags & 0x1005l) != 0) {
                        // read moreUrlVisible ? View.VISIBLE : View.GONE
                        titleMoreUrlAreaVisibility1 = ((moreUrlVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
                // titleVisible is passed straight to setVisibility, so the model must return a
                // View visibility constant, not a boolean.
                if ((dirtyFlags & 0x1009l) != 0) {


                        if (rowViewModel != null) {
                            // read rowViewModel.titleVisible
                            titleVisible = rowViewModel.getTitleVisible();
                        }
                }
                if ((dirtyFlags & 0x1041l) != 0) {

                        if (rowViewModel != null) {
                            // read rowViewModel.moreNoUrlVisible
                            moreNoUrlVisible = rowViewModel.isMoreNoUrlVisible();
                        }
                    if((dirtyFlags & 0x1041l) != 0) {
                        if(moreNoUrlVisible) {
                                dirtyFlags |= 0x10000l;
                        }
                        else {
                                dirtyFlags |= 0x8000l;
                        }
                    }


                        // read moreNoUrlVisible ? View.VISIBLE : View.GONE
                        moreNoUrlVisibleViewVISIBLEViewGONE = ((moreNoUrlVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1081l) != 0) {


                        if (rowViewModel != null) {
                            // read rowViewModel.moreNoUrlFirstText
                            moreNoUrlFirstText = rowViewModel.getMoreNoUrlFirstText();
                        }
                }
                if ((dirtyFlags & 0x1101l) != 0) {


                        if (rowViewModel != null) {
                            // read rowViewModel.moreNoUrl
                            moreNoUrl = rowViewModel.getMoreNoUrl();
                        }
                }
                // One flag drives both mboundView6 and mboundView7, so the two views always share
                // the same visibility.
                if ((dirtyFlags & 0x1201l) != 0) {

                        if (rowViewModel != null) {
                            // read rowViewModel.moreNoUrlTypeVisible
                            moreNoUrlTypeVisible = rowViewModel.isMoreNoUrlTypeVisible();
                        }
                    if((dirtyFlags & 0x1201l) != 0) {
                        if(moreNoUrlTypeVisible) {
                                dirtyFlags |= 0x40000l;
                        }
                        else {
                                dirtyFlags |= 0x20000l;
                        }
                    }


                        // read moreNoUrlTypeVisible ? View.VISIBLE : View.GONE
                        mboundView6VISIBLEViewVISIBLE = ((moreNoUrlTypeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read moreNoUrlTypeVisible ? View.VISIBLE : View.GONE
                        moreNoUrlTypeVisibleViewVISIBLEViewGONE = ((moreNoUrlTypeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1401l) != 0) {


                        if (rowViewModel != null) {
                            // read rowViewModel.brief
                            briefBrief = rowViewModel.getBrief();
                        }
                }
                // The colour is an ARGB int, not a resource id; it is written to the view exactly
                // as the model returns it.
                if ((dirtyFlags & 0x1801l) != 0) {


                        if (rowViewModel != null) {
                            // read rowViewModel.brief_color
                            brief_color = rowViewModel.getBrief_color();
                        }
                }
                if ((dirtyFlags & 0x1021l) != 0) {


                        if (rowViewModel != null) {
                            // read rowViewModel.more
                            more = rowViewModel.getMore();
                        }
                }
                if ((dirtyFlags & 0x1011l) != 0) {


                        if (rowViewModel != null) {
                            // read rowViewModel.title
                            titleTitle = rowViewModel.getTitle();
                        }
                }
        }
        // The listener is built only when the handler is non-null. Otherwise it stays null, and
        // the click updates below clear any earlier listener. The cached OnClickListenerImpl is
        // reused and retargeted rather than reallocated.
        if ((dirtyFlags & 0x1007l) != 0 && eventHandler != null) {
            // read eventHandler::onRowViewClick
            eventHandlerOnRowViewClickAndroidViewView = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(eventHandler));
        }
        // batch finished

        if ((dirtyFlags & 0x1002l) != 0) {
            // api target 1

            this.titleMoreUrlArea.setOnClickListener(eventHandlerOnRowViewClickAndroidViewView);
        }
        // TextViewBindingAdapter.setText skips the write when the text is unchanged, which avoids
        // needless relayout.
        if ((dirtyFlags & 0x1011l) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleTitle);
        }
        if ((dirtyFlags & 0x1009l) != 0) {
            // api target 1

            this.titleArea.setVisibility(titleVisible);
        }
        if ((dirtyFlags & 0x1041l) != 0) {
            // api target 1

            this.moreTextNoLink.setVisibility(moreNoUrlVisibleViewVISIBLEViewGONE);
        }
        // ViewBindingAdapter.setOnClick installs the listener and sets clickable from
        // moreUrlVisible. The whole title area therefore responds to taps only while the more-URL
        // link is shown.
        if ((dirtyFlags & 0x1007l) != 0) {
            // api target 1

            ViewBindingAdapter.setOnClick(this.titleArea, eventHandlerOnRowViewClickAndroidViewView, moreUrlVisible);
        }
        // With moreUrlVisible false the link area becomes GONE, which takes it out of layout
        // rather than just hiding it.
        if ((dirtyFlags & 0x1005l) != 0) {
            // api target 1

            this.titleMoreUrlArea.setVisibility(titleMoreUrlAreaVisibility1);
        }
        if ((dirtyFlags & 0x1021l) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, more);
        }
        // mboundView6 also gets moreNoUrl as its text below, so its visibility and text come from
        // two separate properties.
        if ((dirtyFlags & 0x1201l) != 0) {
            // api target 1

            this.mboundView6.setVisibility(mboundView6VISIBLEViewVISIBLE);
            this.mboundView7.setVisibility(moreNoUrlTypeVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1081l) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, moreNoUrlFirstText);
        }
        if ((dirtyFlags & 0x1101l) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, moreNoUrl);
        }
        // The colour is applied before the brief text; the two updates are independent and each
        // has its own mask.
        if ((dirtyFlags & 0x1801l) != 0) {
            // api target 1

            this.brief.setTextColor(brief_color);
        }
        if ((dirtyFlags & 0x1401l) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.brief, briefBrief);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This holds the current handler; setValue swaps it in place, so one listener instance
         * serves each handler in turn.
         */
        private com.garvifen.mobile.home.view.HomeFragment value;
        public OnClickListenerImpl setValue(com.garvifen.mobile.home.view.HomeFragment value) {
            this.value = value;
            // Returning null for a null handler means no listener is attached that could later
            // call into a missing handler.
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) { 
            // The clicked view is passed through, so the handler can tell whether titleArea or
            // titleMoreUrlArea was tapped.
            this.value.onRowViewClick(arg0);
        }
    }
    public static HomeListItemTitleCurrentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.home_list_item_title_current through DataBindingUtil, which returns the
     * binding for that layout; the cast relies on the layout being bound to this class.
     */
    public static HomeListItemTitleCurrentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (HomeListItemTitleCurrentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home_list_item_title_current, root, attachToRoot, bindingComponent);
    }
    public static HomeListItemTitleCurrentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attach, so the root's layout params are not resolved
     * until a caller adds it to a parent.
     */
    public static HomeListItemTitleCurrentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_list_item_title_current, null, false), bindingComponent);
    }
    public static HomeListItemTitleCurrentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeListItemTitleCurrentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, so a view from another layout
        // cannot be wrapped by mistake.
        if (!"layout/home_list_item_title_current_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor clears the marker tags and schedules the first full binding pass.
        return new HomeListItemTitleCurrentBinding(bindingComponent, view);
    }
}
