/*
 * Binds one big-picture row of the mall home list: it reads a row item view model and an activity
 * event handler and writes name, price, image and two visibilities into the row's views. Setting
 * either variable or a whole-model change only sets a dirty bit and asks for a rebind;
 * executeBindings later takes and clears the bits. Bit 0x1 for the model and 0x2 for the handler
 * are tested separately, so replacing one does not redo the work of the other. Taps on the
 * recommend section go through a cached OnClickListenerImpl to the handler's click method.
 */
package com.garvifen.mobile.databinding;

import android.view.View;

import com.garvifen.mobile.R;

public class MallHomeTypeBigPicItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 6 to 9 are found by id and keep their tags; no value is bound to them.
        sViewsWithIds.put(R.id.infoContent, 6);
        sViewsWithIds.put(R.id.priceContent, 7);
        sViewsWithIds.put(R.id.priciImg, 8);
        sViewsWithIds.put(R.id.more_recommend, 9);
    }
    // views
    public final android.widget.TextView des;
    public final android.widget.RelativeLayout infoContent;
    /**
     * The root and the ImageView at slot 2 have no id field but are bound, so they are reached by
     * tag and held privately.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView2;
    public final android.widget.TextView moreRecommend;
    public final android.widget.TextView price;
    public final android.widget.RelativeLayout priceContent;
    public final android.widget.ImageView priciImg;
    public final android.widget.ImageView productImg;
    public final android.widget.RelativeLayout recommandContent;
    // variables
    private com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel mRowItemViewModel;
    private com.garvifen.mobile.mall.activity.MallHomeActivity mEventHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;

    public MallHomeTypeBigPicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed slot: the row item view model, registered in setRowItemViewModel.
        super(bindingComponent, root, 1);
        // Ten slots: 0 to 5 come from tags in the layout, each of which is cleared below, and 6 to
        // 9 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.des = (android.widget.TextView) bindings[4];
        this.des.setTag(null);
        this.infoContent = (android.widget.RelativeLayout) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.moreRecommend = (android.widget.TextView) bindings[9];
        this.price = (android.widget.TextView) bindings[3];
        this.price.setTag(null);
        this.priceContent = (android.widget.RelativeLayout) bindings[7];
        this.priciImg = (android.widget.ImageView) bindings[8];
        this.productImg = (android.widget.ImageView) bindings[1];
        this.productImg.setTag(null);
        this.recommandContent = (android.widget.RelativeLayout) bindings[5];
        this.recommandContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 row item model, 0x2 event handler, 0x4 full invalidation; 0x4 is in both masks of
     * executeBindings, so invalidateAll refreshes every view.
     */
    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Ids 89 and 18 go to typed setters; other ids return false. A wrong object type for a known
     * id throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 89 :
                setRowItemViewModel((com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel) variable);
                return true;
            case 18 :
                setEventHandler((com.garvifen.mobile.mall.activity.MallHomeActivity) variable);
                return true;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setRowItemViewModel(com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel RowItemViewModel) {
        // Moves the observer in slot 0 to the new model so its whole-object notifications reach
        // onChangeRowItemViewM.
        updateRegistration(0, RowItemViewModel);
        this.mRowItemViewModel = RowItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel getRowItemViewModel() {
        return mRowItemViewModel;
    }
    public void setEventHandler(com.garvifen.mobile.mall.activity.MallHomeActivity EventHandler) {
        // The handler is not observed; only this setter marks its bit 0x2.
        this.mEventHandler = EventHandler;
        synchronized(this) {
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
                return onChangeRowItemViewM((com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole model, sets 0x1; a single property id returns false,
     * so the views keep their old values until the model is set again or the binding is
     * invalidated.
     */
    private boolean onChangeRowItemViewM(com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel RowItemViewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Takes and clears the bits under the lock, so a change arriving mid-pass triggers
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel rowItemViewModel = mRowItemViewModel;
        int rowItemViewModelFengjinVisible = 0;
        java.lang.String rowItemViewModelPcName = null;
        int rowItemViewModelMoreRecommendVisible = 0;
        java.lang.String rowItemViewModelPriceCost = null;
        android.view.View.OnClickListener androidViewViewOnCl = null;
        com.garvifen.mobile.mall.activity.MallHomeActivity eventHandler = mEventHandler;
        java.lang.String rowItemViewModelMolistImage = null;

        // 0x5 is the model bit plus full invalidation. Example: after only setEventHandler, dirty
        // is 0x2 and 0x2 & 0x5 is 0, so no model getter runs and only the listener is rebound.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model the strings stay null and both visibilities stay 0,
                // View.VISIBLE, so the image at slot 2 and the recommend section show.
                if (rowItemViewModel != null) {
                    // read rowItemViewModel.fengjinVisible
                    rowItemViewModelFengjinVisible = rowItemViewModel.getFengjinVisible();
                    // read rowItemViewModel.pcName
                    rowItemViewModelPcName = rowItemViewModel.getPcName();
                    // read rowItemViewModel.moreRecommendVisible
                    rowItemViewModelMoreRecommendVisible = rowItemViewModel.getMoreRecommendVisible();
                    // read rowItemViewModel.priceCost
                    rowItemViewModelPriceCost = rowItemViewModel.getPriceCost();
                    // read rowItemViewModel.molistImage
                    rowItemViewModelMolistImage = rowItemViewModel.getMolistImage();
                }
        }
        // 0x6 is the handler bit plus full invalidation; a null handler leaves the listener
        // variable null.
        if ((dirtyFlags & 0x6L) != 0) {
                // read eventHandler != null
                if (eventHandler != null) {
                            // reuse the cached listener instance
                            if (mAndroidViewViewOnCl == null) {
                                mAndroidViewViewOnCl = new OnClickListenerImpl();
                            }
                        androidViewViewOnCl = mAndroidViewViewOnCl.setValue(eventHandler);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.des, rowItemViewModelPcName);
            // Visibility ints are passed straight to setVisibility, so the model must return View
            // visibility constants.
            this.mboundView2.setVisibility(rowItemViewModelFengjinVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, rowItemViewModelPriceCost);
            // The image string is handed to ViewModelUtil.imageLoader with the product ImageView,
            // null included.
            com.garvifen.mobile.home.utils.ViewModelUtil.imageLoader(this.productImg, rowItemViewModelMolistImage);
            this.recommandContent.setVisibility(rowItemViewModelMoreRecommendVisible);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener clears the click handling; otherwise taps reach the handler with
            // recommandContent as the View.
            this.recommandContent.setOnClickListener(androidViewViewOnCl);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.garvifen.mobile.mall.activity.MallHomeActivity value;
        public OnClickListenerImpl setValue(com.garvifen.mobile.mall.activity.MallHomeActivity value) {
            this.value = value;
            // Returning null for a null handler lets the result go directly to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null when installed, since executeBindings only calls setValue with a
            // non-null handler.
            this.value.click(arg0);        }
    }
    public static MallHomeTypeBigPicItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBigPicItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MallHomeTypeBigPicItemBinding>inflate(inflater, com.garvifen.mobile.R.layout.mall_home_type_big_pic_item, root, attachToRoot, bindingComponent);
    }
    public static MallHomeTypeBigPicItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBigPicItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.mall_home_type_big_pic_item, null, false), bindingComponent);
    }
    public static MallHomeTypeBigPicItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallHomeTypeBigPicItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying the root tag of mall_home_type_big_pic_item is accepted; anything
        // else throws a RuntimeException naming the tag it found.
        if (!"layout/mall_home_type_big_pic_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallHomeTypeBigPicItemBinding(bindingComponent, view);
    }
}
