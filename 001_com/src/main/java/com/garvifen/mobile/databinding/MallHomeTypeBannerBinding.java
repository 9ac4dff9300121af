/*
 * Binds the mall home banner layout: it holds the layout's views, a point view model and an
 * activity event handler, and pushes their values onto the views. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and updates just the views whose mask matches. The point view model and its data object are
 * observed through slots 1 and 2, so their property changes flow through onFieldChange into the
 * same dirty bits. One cached OnClickListenerImpl forwards taps on six sections to the handler's
 * click method.
 */
package com.garvifen.mobile.databinding;

import android.view.View;

import com.garvifen.mobile.R;

public class MallHomeTypeBannerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id rather than by binding tag, mapped to slots 10 to 13 of the bindings
     * array; the constructor does not clear their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pager_container, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
        sViewsWithIds.put(R.id.viewPageIndexView, 12);
        sViewsWithIds.put(R.id.duihuanRecord, 13);
    }
    // views
    public final android.widget.LinearLayout allTypeCentent;
    public final android.widget.TextView duihuanRecord;
    public final android.widget.LinearLayout duihuanRecrodContent;
    public final android.widget.LinearLayout fengjGiftCentent;
    public final android.widget.LinearLayout gouShihuiCentent;
    public final android.widget.LinearLayout loginContent;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout myPointContent;
    public final android.widget.TextView myPointValue;
    public final android.widget.LinearLayout notLogin;
    public final android.widget.LinearLayout notLoginContent;
    public final android.widget.FrameLayout pagerContainer;
    public final com.garvifen.mobile.view.PagerIndexView viewPageIndexView;
    public final com.garvifen.mobile.view.GarvifenViewPager viewPager;
    // variables
    private com.garvifen.mobile.mall.activity.MallHomeActivity mEventHandler;
    private com.garvifen.mobile.mall.viewmodel.MallPointSimpleViewModel mPointViewModel;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;

    public MallHomeTypeBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observed slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // Fills a 14-entry array: slots 0 to 9 come from views tagged in the layout, whose tags
        // are then cleared below, and slots 10 to 13 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.allTypeCentent = (android.widget.LinearLayout) bindings[9];
        this.allTypeCentent.setTag(null);
        this.duihuanRecord = (android.widget.TextView) bindings[13];
        this.duihuanRecrodContent = (android.widget.LinearLayout) bindings[4];
        this.duihuanRecrodContent.setTag(null);
        this.fengjGiftCentent = (android.widget.LinearLayout) bindings[7];
        this.fengjGiftCentent.setTag(null);
        this.gouShihuiCentent = (android.widget.LinearLayout) bindings[8];
        this.gouShihuiCentent.setTag(null);
        this.loginContent = (android.widget.LinearLayout) bindings[1];
        this.loginContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myPointContent = (android.widget.LinearLayout) bindings[2];
        this.myPointContent.setTag(null);
        this.myPointValue = (android.widget.TextView) bindings[3];
        this.myPointValue.setTag(null);
        this.notLogin = (android.widget.LinearLayout) bindings[6];
        this.notLogin.setTag(null);
        this.notLoginContent = (android.widget.LinearLayout) bindings[5];
        this.notLoginContent.setTag(null);
        this.pagerContainer = (android.widget.FrameLayout) bindings[10];
        this.viewPageIndexView = (com.garvifen.mobile.view.PagerIndexView) bindings[12];
        this.viewPager = (com.garvifen.mobile.view.GarvifenViewPager) bindings[11];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every bound view.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 row view model, 0x2 point view model replaced, 0x4 its data, 0x8 event
     * handler, 0x10 and 0x20 point view model properties 31 and 32, 0x40 data property 2, 0x80
     * full invalidation. Every read and write of this field inside these methods is under
     * synchronized(this).
     */
    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so this bit alone forces
                // all views to be rebound; it replaces the pending bits rather than adding to
                // them.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x80 from invalidateAll, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id to its typed setter and returns whether the id belongs to this
     * layout; a wrong object type for a known id fails with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 91 is accepted and reported as set, but nothing is stored or bound.
            case 91 :
                return true;
            case 80 :
                setPointViewModel((com.garvifen.mobile.mall.viewmodel.MallPointSimpleViewModel) variable);
                return true;
            case 18 :
                setEventHandler((com.garvifen.mobile.mall.activity.MallHomeActivity) variable);
                return true;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setRowViewModel(com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel RowViewModel) {
    }
    public com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel getRowViewModel() {
        return null;
    }
    public void setPointViewModel(com.garvifen.mobile.mall.viewmodel.MallPointSimpleViewModel PointViewModel) {
        // Moves the observer in slot 1 to the new model, so its later property changes reach
        // onChangePointViewMod; passing null just stops observing.
        updateRegistration(1, PointViewModel);
        this.mPointViewModel = PointViewModel;
        synchronized(this) {
            // 0x2 is in the isLogin, isNoLogin and data masks, so a new model refreshes all three.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    public com.garvifen.mobile.mall.viewmodel.MallPointSimpleViewModel getPointViewModel() {
        return mPointViewModel;
    }
    public void setEventHandler(com.garvifen.mobile.mall.activity.MallHomeActivity EventHandler) {
        // The handler is not observed; only calling this setter again (bit 0x8) rebinds the click
        // listeners.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
                return onChangeRowViewModel((com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel) object, fieldId);
            case 1 :
                return onChangePointViewMod((com.garvifen.mobile.mall.viewmodel.MallPointSimpleViewModel) object, fieldId);
            case 2 :
                return onChangeDataPointVie((com.garvifen.mobile.mall.viewmodel.MallPointSimpleWrapViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowViewModel(com.garvifen.mobile.mall.viewmodel.MallHomeRawViewModel RowViewModel, int fieldId) {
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
    private boolean onChangePointViewMod(com.garvifen.mobile.mall.viewmodel.MallPointSimpleViewModel PointViewModel, int fieldId) {
        // Field id 0 marks the whole model changed; 13, 31 and 32 each set a bit that only the
        // data, isLogin or isNoLogin mask tests.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 31: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 32: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataPointVie(com.garvifen.mobile.mall.viewmodel.MallPointSimpleWrapViewModel DataPointViewModel, int fieldId) {
        // Changes on the data object itself: id 0 reuses bit 0x4 and id 2 sets 0x40, both caught
        // by the 0xc6 mask that rereads availablePoints.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // Takes and clears the bits under the lock, so a change arriving mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvifen.mobile.mall.viewmodel.MallPointSimpleViewModel pointViewModel = mPointViewModel;
        java.lang.String dataAvailablePoints = null;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        // With a null point model both visibilities stay 0, which is View.VISIBLE, so loginContent
        // and notLoginContent both show.
        int pointViewModelIsLogin = 0;
        int pointViewModelIsNoLogin = 0;
        com.garvifen.mobile.mall.viewmodel.MallPointSimpleWrapViewModel pointViewModelData = null;
        com.garvifen.mobile.mall.activity.MallHomeActivity eventHandler = mEventHandler;

        // 0xf6 is every bit that feeds a point model read; bits 0x1 and 0x8 alone skip all of
        // them.
        if ((dirtyFlags & 0xf6L) != 0) {


                // Example: if only property 31 fires, dirty is 0x10; 0x10 & 0xa2 and 0x10 & 0xc6
                // are 0 while 0x10 & 0x92 is 0x10, so only isLogin is read and only loginContent
                // is updated.
                if ((dirtyFlags & 0xa2L) != 0) {
                        if (pointViewModel != null) {
                            // read pointViewModel.isNoLogin
                            pointViewModelIsNoLogin = pointViewModel.getIsNoLogin();
                        }
                }
                if ((dirtyFlags & 0x92L) != 0) {
                        if (pointViewModel != null) {
                            // read pointViewModel.isLogin
                            pointViewModelIsLogin = pointViewModel.getIsLogin();
                        }
                }
                if ((dirtyFlags & 0xc6L) != 0) {
                        if (pointViewModel != null) {
                            // read pointViewModel.data
                            pointViewModelData = pointViewModel.getData();
                        }
                        // Runs even when the data is null, so the observer leaves the previous
                        // data object and follows the current one.
                        updateRegistration(2, pointViewModelData);


                        if (pointViewModelData != null) {
                            // read pointViewModel.data.availablePoints
                            dataAvailablePoints = pointViewModelData.getAvailablePoints();
                        }
                }
        }
        // 0x88 covers a new handler and full invalidation; a null handler leaves the listener
        // variable null.
        if ((dirtyFlags & 0x88L) != 0) {
                // read eventHandler != null
                if (eventHandler != null) {
                            // reuse the cached listener instance
                            if (mAndroidViewViewOnCl == null) {
                                mAndroidViewViewOnCl = new OnClickListenerImpl();
                            }
                        // setValue returns the instance for a non-null handler, so the cached
                        // listener now points at the current handler.
                        androidViewViewOnCl = mAndroidViewViewOnCl.setValue(eventHandler);
                }
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // The same listener goes to all six sections, so the handler must tell them apart by
            // the View passed to click; a null listener removes their click handling.
            this.allTypeCentent.setOnClickListener(androidViewViewOnCl);
            this.duihuanRecrodContent.setOnClickListener(androidViewViewOnCl);
            this.fengjGiftCentent.setOnClickListener(androidViewViewOnCl);
            this.gouShihuiCentent.setOnClickListener(androidViewViewOnCl);
            this.myPointContent.setOnClickListener(androidViewViewOnCl);
            this.notLogin.setOnClickListener(androidViewViewOnCl);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The int from getIsLogin is passed straight to setVisibility, so it must be a View
            // visibility constant.
            this.loginContent.setVisibility(pointViewModelIsLogin);
        }
        if ((dirtyFlags & 0xc6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.myPointValue, dataAvailablePoints);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.notLoginContent.setVisibility(pointViewModelIsNoLogin);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler the shared listener forwards to; replaced in place by each binding pass that has
         * a handler.
         */
        private com.garvifen.mobile.mall.activity.MallHomeActivity value;
        public OnClickListenerImpl setValue(com.garvifen.mobile.mall.activity.MallHomeActivity value) {
            this.value = value;
            // Returning null for a null handler lets the result go directly to setOnClickListener
            // to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null; executeBindings only installs this listener after
            // setting a non-null handler.
            this.value.click(arg0);        }
    }
    public static MallHomeTypeBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MallHomeTypeBannerBinding>inflate(inflater, com.garvifen.mobile.R.layout.mall_home_type_banner, root, attachToRoot, bindingComponent);
    }
    public static MallHomeTypeBannerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBannerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds through bind, which checks the root view's layout
        // tag.
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.mall_home_type_banner, null, false), bindingComponent);
    }
    public static MallHomeTypeBannerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBannerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, so only a view inflated from
        // mall_home_type_banner can be bound.
        if (!"layout/mall_home_type_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallHomeTypeBannerBinding(bindingComponent, view);
    }
}
