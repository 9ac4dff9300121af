/*
 * Binds the act_mall_home layout: it keeps references to the layout's views and routes clicks on
 * recommandContent to MallHomeActivity.click through an event-handler variable. Bits in
 * mDirtyFlags record what changed; invalidateAll and setEventHandler set bits and request a
 * rebind, and executeBindings copies and clears them under a lock, then reapplies the click
 * listener when flag 1 or 2 is set. The static inflate and bind methods create instances, with
 * bind first checking the root view's tag.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

public class ActMallHomeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 3 to 6 are plain views found by id,
     * while slots 0 to 2 are the tagged views this binding updates.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pullToRefreshListView, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.more_recommend, 6);
    }
    // views
    public final android.widget.LinearLayout container;
    public final android.widget.TextView emptyView;
    public final com.garvifen.mobile.view.GarvifenLoadingView loading;
    public final com.garvifen.mobile.view.MallHomeLayout mallhomeLayout;
    public final android.widget.TextView moreRecommend;
    public final com.handmark.pulltorefresh.library.PullToRefreshListView pullToRefreshListView;
    public final android.widget.RelativeLayout recommandContent;
    // variables
    private com.garvifen.mobile.mall.activity.MallHomeActivity mEventHandler;
    // listeners
    private com.garvifen.mobile.databinding.ActMallHomeBinding.OnClickListenerImpl mAndroidViewViewOnCl;

    public ActMallHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed fields, matching local field id 0 that onFieldChange
        // handles.
        super(bindingComponent, root, 1);
        // The layout has 7 bound or id'd views, filling slots 0 through 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[1];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.container.setTag(null);
        this.emptyView = (android.widget.TextView) bindings[4];
        this.loading = (com.garvifen.mobile.view.GarvifenLoadingView) bindings[5];
        this.mallhomeLayout = (com.garvifen.mobile.view.MallHomeLayout) bindings[0];
        this.mallhomeLayout.setTag(null);
        this.moreRecommend = (android.widget.TextView) bindings[6];
        this.pullToRefreshListView = (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[3];
        this.recommandContent = (android.widget.RelativeLayout) bindings[2];
        this.recommandContent.setTag(null);
        setRootTag(root);
        // Sets every-pass flag 2 so the first executeBindings applies the listener even before any
        // handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so the -1 start value is replaced; 0x4 & 0x6 is
                // nonzero, so the listener is reapplied on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since it has no included layouts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for ids 21 and 18 and false for any other; id 21 is accepted without
        // storing anything.
        switch(variableId) {
            case 21 :
                break;
            case 18 :
                setEventHandler((com.garvifen.mobile.mall.activity.MallHomeActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Accepts a view model but stores nothing, and getHome returns null regardless of earlier
     * calls.
     */
    public void setHome(com.garvifen.mobile.mall.viewmodel.MallHomeViewModel Home) {
    }
    public com.garvifen.mobile.mall.viewmodel.MallHomeViewModel getHome() {
        return null;
    }
    public void setEventHandler(com.garvifen.mobile.mall.activity.MallHomeActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Flag 1 (0x2) marks the handler as changed so the next pass rebuilds the click
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public com.garvifen.mobile.mall.activity.MallHomeActivity getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHome((com.garvifen.mobile.mall.viewmodel.MallHomeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks flag 0 (0x1); since 0x1 & 0x6 is 0, that flag alone makes
     * executeBindings reapply nothing.
     */
    private boolean onChangeHome(com.garvifen.mobile.mall.viewmodel.MallHomeViewModel Home, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock means any change made while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.garvifen.mobile.mall.activity.MallHomeActivity eventHandler = mEventHandler;
        com.garvifen.mobile.databinding.ActMallHomeBinding.OnClickListenerImpl androidViewViewOnClValue = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // One listener object is reused across passes; with a null handler the value stays
                // null, so the click listener is removed below.
                if (eventHandler != null) {
                    // read eventHandler::click
                    androidViewViewOnClValue = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(eventHandler));
                }



        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Passing null here clears any earlier listener on the view.
            this.recommandContent.setOnClickListener(androidViewViewOnClValue);
        }
    }

    /**
     * Overloads with a parent delegate to DataBindingUtil; those without one inflate detached from
     * any parent and go through bind.
     */
    public static ActMallHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActMallHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActMallHomeBinding) DataBindingUtil.inflate(inflater, R.layout.act_mall_home, root, attachToRoot, bindingComponent);
    }

    public static ActMallHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActMallHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_mall_home, null, false), bindingComponent);
    }

    public static ActMallHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActMallHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's own tag; a view from any other layout throws instead of
        // being cast.
        if (!"layout/act_mall_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActMallHomeBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.garvifen.mobile.mall.activity.MallHomeActivity value;
        public OnClickListenerImpl setValue(com.garvifen.mobile.mall.activity.MallHomeActivity value) {
            this.value = value;
            // Returning null for a null handler lets the caller install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns null
            // otherwise.
            this.value.click(arg0); 
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): home
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
