package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.view.HomeFragment;
import com.garvifen.mobile.home.view.MoreInfoListView;
import com.garvifen.mobile.home.viewmodel.RowViewModel;

/**
 * Binds home_list_item_type_9: an insurance-list row, the shared row title (included home_list_item_title) over
 * the info_listview that HomeListAdapter.bindInsuranceList fills with the row's insurances. The row model and the event handler go to the title.
 * Bits: 0x1 model, 0x2 handler, 0x4 full rebind.
 */
public class HomeListItemType9Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"home_list_item_title"}, new int[]{1}, new int[]{
                R.layout.home_list_item_title
        });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_listview, 2);
    }

    public final MoreInfoListView infoListview;
    private final HomeListItemTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    private long mDirtyFlags = -1;
    private RowViewModel mRowViewModel;
    private HomeFragment mEventHandler;

    public HomeListItemType9Binding(DataBindingComponent bindingComponent, View root) {
        // One observed object (the row model, slot 0); 3 entries: 0 the root, 1 the included
        // title, 2 the list found by id.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.infoListview = (MoreInfoListView) bindings[2];
        this.mboundView0 = (HomeListItemTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mboundView0.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
        updateRegistration(0, RowViewModel);
        this.mRowViewModel = RowViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public HomeFragment getEventHandler() {
        return mEventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RowViewModel rowViewModel = mRowViewModel;
        HomeFragment eventHandler = mEventHandler;

        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setRowViewModel(rowViewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setEventHandler(eventHandler);
        }
        mboundView0.executePendingBindings();
    }

    public static HomeListItemType9Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType9Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeListItemType9Binding>inflate(inflater, R.layout.home_list_item_type_9, root, attachToRoot, bindingComponent);
    }

    public static HomeListItemType9Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType9Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_list_item_type_9, null, false), bindingComponent);
    }

    public static HomeListItemType9Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType9Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/home_list_item_type_9_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeListItemType9Binding(bindingComponent, view);
    }
}
