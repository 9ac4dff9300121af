/*
 * Binds a home-list row holding a view pager inside a container, wiring only a HomeFragment click
 * handler onto the root layout. setEventHandler marks a dirty bit and requests a rebind, and
 * executeBindings then installs or clears the root's click listener. The row view model is
 * accepted but ignored, and nothing here fills the pager.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.view.HomeFragment;
import com.garvifen.mobile.home.viewmodel.RowViewModel;
import com.garvifen.mobile.view.GarvifenViewPager;

public class HomeListItemType1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x2 event handler and 0x4 full invalidation. Starting at -1 sets every bit, so the
     * first pass runs.
     */
    private long mDirtyFlags = -1L;
    private HomeFragment mEventHandler;
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private final LinearLayout rootLayout;
    public final RelativeLayout pagerContainer;
    public final GarvifenViewPager viewPager;

    static {
        // There are no included layouts. The container and pager have ids but no bindings, at
        // slots 1 and 2 next to the root at slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager_container, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public HomeListItemType1Binding(DataBindingComponent bindingComponent, View root) {
        // One observable field slot, local id 0, matching the only case in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.pagerContainer = ((RelativeLayout) bindings[1]);
        this.viewPager = ((GarvifenViewPager) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    public static HomeListItemType1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType1Binding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is written into the root by data binding at inflation. A mismatch means a
        // different layout, whose slots would not fit the casts in the constructor.
        if (!"layout/home_list_item_type_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeListItemType1Binding(bindingComponent, view);
    }

    public static HomeListItemType1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_list_item_type_1, null, false), bindingComponent);
    }

    public static HomeListItemType1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeListItemType1Binding) DataBindingUtil.inflate(inflater, R.layout.home_list_item_type_1, root, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so changes made during the pass set fresh
        // bits instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeFragment eventHandler = this.mEventHandler;
        View.OnClickListener onClickListener = null;

        // 0x6 covers the handler bit and full invalidation. With a null handler the listener stays
        // null, and the root's click listener is cleared.
        if (((dirtyFlags & 0x6L) != 0L) && (eventHandler != null)) {
            OnClickListenerImpl listener;
            if (this.mAndroidViewViewOnCl == null) {
                listener = new HomeListItemType1Binding.OnClickListenerImpl();
                this.mAndroidViewViewOnCl = listener;
            } else {
                listener = this.mAndroidViewViewOnCl;
            }
            onClickListener = listener.setValue(eventHandler);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // The whole root row is the click target, forwarding the clicked view to
            // HomeFragment.onRowViewClick.
            this.rootLayout.setOnClickListener(onClickListener);
        }
    }

    public HomeFragment getEventHandler() {
        return this.mEventHandler;
    }

    /**
     * Always returns null, since this row stores no row model.
     */
    public RowViewModel getRowViewModel() {
        return null;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own bits count.
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns only 4, which the 0x6 mask in executeBindings picks up to re-apply the
            // listener.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRowViewModel((RowViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRowViewModel(RowViewModel rowViewModel, int fieldId) {
        switch (fieldId) {
            default:
                return false;
            case 0:
                synchronized (this) {
                    this.mDirtyFlags = (1 | this.mDirtyFlags);

                    return true;
                }
        }
    }

    public void setEventHandler(HomeFragment eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized (this) {
            this.mDirtyFlags = (2 | this.mDirtyFlags);
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Does nothing, so the row model is neither stored nor observed.
     */
    public void setRowViewModel(RowViewModel rowViewModel) {
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 12:
                setEventHandler((HomeFragment) variable);
                break;
            // Id 72, the row model, is reported as set even though it is discarded, so a generic
            // setVariable call with it succeeds.
            case 72:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public static class OnClickListenerImpl
            implements View.OnClickListener {
        private HomeFragment value;

        public void onClick(View view) {
            this.value.onRowViewClick(view);
        }

        /**
         * Returns null for a null fragment, so the root is left without a click listener.
         */
        public OnClickListenerImpl setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
