/*
 * Binds the act_home layout to fields and puts a click listener on recommandContent that forwards
 * taps to the event handler's onRowViewClick. setEventHandler and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock. It reassigns the listener only when the handler bit or the full-refresh bit is set. The
 * static inflate and bind methods create the binding, and bind refuses a view whose tag does not
 * name this layout.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;

public class ActHomeBinding extends ViewDataBinding {

    private final FrameLayout mboundView0;
    public final LinearLayout recommandContent;
    public final LinearLayout container;
    public final com.handmark.pulltorefresh.library.PullToRefreshListView pullToRefreshListView;
    public final android.widget.LinearLayout emptyView;
    public final com.garvifen.mobile.view.GarvifenLoadingView loading;
    public final android.widget.TextView moreRecommend;
    private com.garvifen.mobile.home.view.HomeFragment mEventHandler;
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Pending-change bits, read and written only under synchronized(this): 0x1 Home, 0x2
     * eventHandler, 0x4 full refresh. It starts at -1, so every bit is set before the first bind.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the array that mapBindings fills. Slots 0 and 1 are absent
     * here; the constructor reads them by index as the root and recommandContent.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.pullToRefreshListView, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.more_recommend, 6);
    }

    public ActHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable local fields, one here, which
        // onFieldChange sees as local field 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = ((LinearLayout) bindings[2]);
        this.emptyView = ((android.widget.LinearLayout) bindings[4]);
        this.loading = ((com.garvifen.mobile.view.GarvifenLoadingView) bindings[5]);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.moreRecommend = ((android.widget.TextView) bindings[6]);
        this.pullToRefreshListView = ((com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[3]);
        this.recommandContent = ((LinearLayout) bindings[1]);
        this.recommandContent.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the listener even if no
        // handler is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing earlier bits with the full-refresh bit 0x4, which
            // lies inside the 0x6 mask that executeBindings checks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the ids it accepts, 12 for the handler and 15, and false for any other
        // id, which tells the caller the variable does not belong to this layout.
        switch (variableId) {
            case 12:
                setEventHandler((com.garvifen.mobile.home.view.HomeFragment) variable);
                return true;
            case 15:
                return true;
        }
        return false;
    }

    public void setHome(com.garvifen.mobile.home.viewmodel.HomeViewModel Home) {
    }

    public com.garvifen.mobile.home.viewmodel.HomeViewModel getHome() {
        return null;
    }

    public void setEventHandler(com.garvifen.mobile.home.view.HomeFragment eventHandler) {
        // A null handler is stored as well; the next rebind then sets a null listener on
        // recommandContent.
        this.mEventHandler = eventHandler;
        synchronized (this) {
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
        // Routes a property change from an observed object to its handler by local field id; a
        // true result makes the binding schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeHome((com.garvifen.mobile.home.viewmodel.HomeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHome(com.garvifen.mobile.home.viewmodel.HomeViewModel Home, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the flags in one locked step. A change that arrives
            // while this method runs sets new bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.garvifen.mobile.home.view.HomeFragment eventHandler = mEventHandler;
        android.view.View.OnClickListener androidViewViewOnClickEventHandler = null;
        // 0x6 covers the handler bit 0x2 and the full-refresh bit 0x4. After construction the
        // flags are 0x4, and 0x4 & 0x6 = 4, so the listener is assigned.
        if ((dirtyFlags & 0x6L) != 0) {

            if (eventHandler != null) {
                // read eventHandler::onRowViewClick
                if (mAndroidViewViewOnCl == null) {
                    mAndroidViewViewOnCl = new OnClickListenerImpl();
                }
                androidViewViewOnClickEventHandler = mAndroidViewViewOnCl.setValue(eventHandler);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs under the same mask, so a null handler clears any listener set earlier.
            this.recommandContent.setOnClickListener(androidViewViewOnClickEventHandler);
        }
    }
    public static ActHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActHomeBinding)DataBindingUtil.inflate(inflater, com.garvifen.mobile.R.layout.act_home, root, attachToRoot, bindingComponent);
    }
    public static ActHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.act_home, null, false), bindingComponent);
    }
    public static ActHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout. Any other view, including one with no tag, throws
        // a RuntimeException.
        if (!"layout/act_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Home
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.garvifen.mobile.home.view.HomeFragment value;
        /**
         * Returns null for a null target, so the caller installs no listener rather than one whose
         * onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.garvifen.mobile.home.view.HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRowViewClick(arg0);
        }
    }
}
