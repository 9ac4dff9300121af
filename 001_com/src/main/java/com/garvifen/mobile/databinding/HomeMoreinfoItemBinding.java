/*
 * Binds a single-title list item to a RowItemViewModel, shows its title, and sends clicks on the
 * whole item to ContentListAdapter.openNewsItem. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes a snapshot of those bits and updates the
 * title text or the click listener whose mask matches. The item model is observed in slot 0, so
 * changes to its title refresh the text without another setter call.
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
import com.garvifen.mobile.home.view.ContentListAdapter;
import com.garvifen.mobile.home.viewmodel.RowItemViewModel;

public class HomeMoreinfoItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final TextView title;
    // variables
    private ContentListAdapter mEventHandler;
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private RowItemViewModel mRowItemViewModel;
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 model replaced or wholly changed, 0x2 handler, 0x4 model field 87, 0x8 full
     * refresh. Every bit is set until the constructor narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // No includes and no id-only views, so the two tagged views fill both binding slots.
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Passes the clicked view to openNewsItem; setValue returns null for a null handler, which
     * leaves the item with no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ContentListAdapter value;
        public OnClickListenerImpl setValue(ContentListAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }@Override
        public void onClick(android.view.View arg0) {
            this.value.openNewsItem(arg0);
        }
    }
    public HomeMoreinfoItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, used for the item model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // Starts a full first pass; before a model is set, the title is given null.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0xd and 0xa, so the next pass rewrites the title and the
                // listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 12 and 70 select the handler and the item model; any other id returns false.
            if (12 == variableId) {
                setEventHandler((ContentListAdapter) variable);
            }
            else if (70 == variableId) {
                setRowItemViewModel((RowItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    
    public void setRowItemViewModel(RowItemViewModel RowItemViewModel) {
        // Moves observation from the old model to the new one, so its changes reach onFieldChange.
        updateRegistration(0, RowItemViewModel);
        this.mRowItemViewModel = RowItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public RowItemViewModel getRowItemViewModel() {
        return mRowItemViewModel;
    }
    public void setEventHandler(ContentListAdapter EventHandler) {
        // The adapter is not observed; only bit 0x2 marks the listener for rebuilding.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public ContentListAdapter getEventHandler() {
        return mEventHandler;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRowItemViewM((RowItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowItemViewM(RowItemViewModel RowItemViewM, int fieldId) {
        // Fields 0 and 87 both lead to the title being re-read, because 0x1 and 0x4 both fall in
        // mask 0xd. Any other field id returns false and sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.garvifen.mobile.home.viewmodel.RowItemViewModel rowItemViewModel = null;
        android.view.View.OnClickListener androidViewViewOnClickEventHandlerOpenNewsItemAndroidViewViewViewEventHandler = null;
        com.garvifen.mobile.home.view.ContentListAdapter eventHandler = null;
        java.lang.String rowItemViewModelTitle = null;

        synchronized(this) {
                // Takes a snapshot of the flags and clears them under the lock, so changes during
                // the pass set bits for the next one.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        rowItemViewModel = mRowItemViewModel;
        eventHandler = mEventHandler;
        // Mask 0xd is 0x1|0x4|0x8. For example, field 87 sets 0x4, and since 0x4 & 0xd is nonzero
        // but 0x4 & 0xa is zero, only the title is re-read and rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
                // read rowItemViewModel.title
                if (rowItemViewModel != null) {
                    rowItemViewModelTitle = rowItemViewModel.getTitle();
                }
        }
        // Mask 0xa is the handler bit 0x2 plus the full-refresh bit; the single listener instance
        // is reused and pointed at the current adapter.
        if ((dirtyFlags & 0xaL) != 0) {

                if (eventHandler != null) {
                    // read eventHandler::openNewsItem
                    androidViewViewOnClickEventHandlerOpenNewsItemAndroidViewViewViewEventHandler = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(eventHandler));
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The whole item root is the click target, and a null listener removes click handling.
            this.mboundView0.setOnClickListener(androidViewViewOnClickEventHandlerOpenNewsItemAndroidViewViewViewEventHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.title, rowItemViewModelTitle);
        }
    }
    public static HomeMoreinfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeMoreinfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeMoreinfoItemBinding)DataBindingUtil.inflate(inflater, com.garvifen.mobile.R.layout.home_moreinfo_item, root, attachToRoot, bindingComponent);
    }
    public static HomeMoreinfoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeMoreinfoItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.home_moreinfo_item, null, false), bindingComponent);
    }
    public static HomeMoreinfoItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeMoreinfoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws, including one already bound, since the
        // constructor clears the root's tag.
        if (!"layout/home_moreinfo_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeMoreinfoItemBinding(bindingComponent, view);
    }
}
