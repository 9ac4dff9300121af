/*
 * Binds the act_my_mall layout to a MyMallActivity click handler and a MyMallViewModel, and
 * exposes its views as public fields. Setting either variable, or a change reported by the
 * observed view model, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits and updates only the parts they cover. The handler bits drive one shared
 * OnClickListenerImpl attached to six views, and the model bits drive the username text. The
 * static inflate and bind methods build instances, and bind rejects any root whose tag does not
 * name this layout.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.garvifen.mobile.R;

public class ActMyMallBinding extends ViewDataBinding {
    
    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps views that carry an id but no binding expression to their slot in the bindings array.
     * Slots 0 to 7 are taken by views the layout tags for binding and 8 to 21 come from this
     * table, which is why the constructor asks mapBindings for 22 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 8);
        sViewsWithIds.put(R.id.new_today_content, 9);
        sViewsWithIds.put(R.id.pointValue, 10);
        sViewsWithIds.put(R.id.des, 11);
        sViewsWithIds.put(R.id.pointImg, 12);
        sViewsWithIds.put(R.id.hi, 13);
        sViewsWithIds.put(R.id.memberLevel, 14);
        sViewsWithIds.put(R.id.pointDetailIcon, 15);
        sViewsWithIds.put(R.id.shopPointCanBuyIconImg, 16);
        sViewsWithIds.put(R.id.myAttentionImg, 17);
        sViewsWithIds.put(R.id.duihuanContent, 18);
        sViewsWithIds.put(R.id.rightArrow, 19);
        sViewsWithIds.put(R.id.duihuanList, 20);
        sViewsWithIds.put(R.id.listEmptyView, 21);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout userLevelContent;
    public final android.widget.TextView username;
    public final android.widget.TextView viewAllOrder;
    public final android.widget.RelativeLayout pointDetailContent;
    public final android.widget.RelativeLayout shopPointCanBuyContent;
    public final android.widget.RelativeLayout myAttenttionContent;
    public final android.widget.TextView guangguang;
    public final android.view.View toolbarContainer;
    public final android.widget.TextView des;
    public final android.widget.RelativeLayout duihuanContent;
    public final android.widget.ListView duihuanList;
    public final android.widget.ImageView rightArrow;
    public final android.widget.ScrollView scrollview;
    public final android.widget.LinearLayout newTodayContent;
    public final android.widget.TextView pointValue;
    public final android.widget.ImageView pointImg;
    public final android.widget.TextView hi;
    public final android.widget.LinearLayout listEmptyView;
    public final android.widget.ImageView memberLevel;
    public final android.widget.ImageView pointDetailIcon;
    public final android.widget.ImageView shopPointCanBuyIconImg;
    public final android.widget.ImageView myAttentionImg;
    // variables
    private com.garvifen.mobile.mall.activity.MyMallActivity mEventHandler;
    private com.garvifen.mobile.mall.viewmodel.MyMallViewModel mMyMallViewModel;
    /**
     * Created on the first bind that has a handler and reused afterwards; each rebind points it at
     * the current handler.
     */
    private OnClickListenerImpl clickListener;
    // runtime
    private long mDirtyFlags = -1;

    public ActMyMallBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, used as local field id 0 for the view model in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.des = (android.widget.TextView) bindings[11];
        this.duihuanContent = (android.widget.RelativeLayout) bindings[18];
        this.duihuanList = (android.widget.ListView) bindings[20];
        this.guangguang = (android.widget.TextView) bindings[7];
        // Views bound by expressions have their lookup tags cleared once they are mapped.
        this.guangguang.setTag(null);
        this.hi = (android.widget.TextView) bindings[13];
        this.listEmptyView = (android.widget.LinearLayout) bindings[21];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memberLevel = (android.widget.ImageView) bindings[14];
        this.myAttentionImg = (android.widget.ImageView) bindings[17];
        this.myAttenttionContent = (android.widget.RelativeLayout) bindings[5];
        this.myAttenttionContent.setTag(null);
        this.newTodayContent = (android.widget.LinearLayout) bindings[9];
        this.pointDetailContent = (android.widget.RelativeLayout) bindings[3];
        this.pointDetailContent.setTag(null);
        this.pointDetailIcon = (android.widget.ImageView) bindings[15];
        this.pointImg = (android.widget.ImageView) bindings[12];
        this.pointValue = (android.widget.TextView) bindings[10];
        this.rightArrow = (android.widget.ImageView) bindings[19];
        this.scrollview = (android.widget.ScrollView) bindings[8];
        this.shopPointCanBuyContent = (android.widget.RelativeLayout) bindings[4];
        this.shopPointCanBuyContent.setTag(null);
        this.shopPointCanBuyIconImg = (android.widget.ImageView) bindings[16];
        this.toolbarContainer = (android.view.View) bindings[0];
        this.toolbarContainer.setTag(null);
        this.userLevelContent = (android.widget.RelativeLayout) bindings[1];
        this.userLevelContent.setTag(null);
        this.username = (android.widget.TextView) bindings[2];
        this.username.setTag(null);
        this.viewAllOrder = (android.widget.TextView) bindings[6];
        this.viewAllOrder.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get their listeners and text without any
        // setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x8 is the full-refresh bit and is part of both masks executeBindings tests
                // (0xa and 0xd), so every binding runs on the next pass. Assigning instead of
                // OR-ing drops partial bits, which the full pass covers anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 18 and 61 are the generated ids for eventHandler and myMallViewModel. A wrong object
     * type fails the cast with ClassCastException, and any other id returns false to tell the
     * caller this layout has no such variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 18 : // eventHandler
                    setEventHandler((com.garvifen.mobile.mall.activity.MyMallActivity) variable);
                    break;
                case 61 : // myMallViewModel
                    setMyMallViewModel((com.garvifen.mobile.mall.viewmodel.MyMallViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Bit 0x2 is tested only by the listener mask 0xa, so a new handler rewires clicks without
     * touching the username text.
     */
    public void setEventHandler(com.garvifen.mobile.mall.activity.MyMallActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public com.garvifen.mobile.mall.activity.MyMallActivity getEventHandler() {
        return mEventHandler;
    }
    public void setMyMallViewModel(com.garvifen.mobile.mall.viewmodel.MyMallViewModel MyMallViewModel) {
        // Moves observation in slot 0 to this model, so its property changes reach onFieldChange.
        updateRegistration(0, MyMallViewModel);
        this.mMyMallViewModel = MyMallViewModel;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0xd, so replacing the model refreshes the username but
            // not the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public com.garvifen.mobile.mall.viewmodel.MyMallViewModel getMyMallViewModel() {
        return mMyMallViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyMallViewModel((com.garvifen.mobile.mall.viewmodel.MyMallViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyMallViewModel(com.garvifen.mobile.mall.viewmodel.MyMallViewModel MyMallViewModel, int fieldId) {
        // 0: whole model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 116: userName changed
        else if (fieldId == 116) {
            synchronized(this) {
                    // Bit 0x4 refreshes only the username text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setter running during this pass sets
        // fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String myMallViewModelUserName = null;
        com.garvifen.mobile.mall.activity.MyMallActivity eventHandler = mEventHandler;
        android.view.View.OnClickListener androidViewViewOnClickListenerEventHandler = null;
        com.garvifen.mobile.mall.viewmodel.MyMallViewModel myMallViewModel = mMyMallViewModel;

        // Mask 0xa covers the handler bit 0x2 and the full-refresh bit 0x8. Example: after
        // setEventHandler alone the flags are 0x2, and 0x2 & 0xa = 0x2 rebuilds the listener,
        // while 0x2 & 0xd = 0 skips the username.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null handler the listener stays null, and the views below get null, which
                // removes their click handling.
                if (eventHandler != null) {
                    // read eventHandler::click
                    if (clickListener == null) {
                        clickListener = new OnClickListenerImpl();
                    }
                    clickListener.setValue(eventHandler);
                    androidViewViewOnClickListenerEventHandler = clickListener;
                }
        }
        // Mask 0xd covers model replacement 0x1, a userName change 0x4 and full refresh 0x8. With
        // a null model the text stays null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (myMallViewModel != null) {
                    // read myMallViewModel.userName
                    myMallViewModelUserName = myMallViewModel.getUserName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // All six views share one listener, so MyMallActivity.click has to tell them apart by
            // the View it receives.
            this.guangguang.setOnClickListener(androidViewViewOnClickListenerEventHandler);
            this.myAttenttionContent.setOnClickListener(androidViewViewOnClickListenerEventHandler);
            this.pointDetailContent.setOnClickListener(androidViewViewOnClickListenerEventHandler);
            this.shopPointCanBuyContent.setOnClickListener(androidViewViewOnClickListenerEventHandler);
            this.userLevelContent.setOnClickListener(androidViewViewOnClickListenerEventHandler);
            this.viewAllOrder.setOnClickListener(androidViewViewOnClickListenerEventHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.username, myMallViewModelUserName);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.garvifen.mobile.mall.activity.MyMallActivity value;
        /**
         * Returns this for a non-null handler and null otherwise, so a caller can use the result
         * directly as the listener.
         */
        public OnClickListenerImpl setValue(com.garvifen.mobile.mall.activity.MyMallActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler, which must already have been set through
            // setValue.
            this.value.click(arg0); 
        }
    }
    /**
     * Overloads without a DataBindingComponent fall back to the default component.
     */
    public static ActMyMallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActMyMallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActMyMallBinding>inflate(inflater, com.garvifen.mobile.R.layout.act_my_mall, root, attachToRoot, bindingComponent);
    }
    public static ActMyMallBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActMyMallBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag check below
        // applies.
        return bind(inflater.inflate(com.garvifen.mobile.R.layout.act_my_mall, null, false), bindingComponent);
    }
    public static ActMyMallBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActMyMallBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The layout tag identifies which layout a root came from. A view from any other layout
        // fails here, so this class never maps views by the wrong slots.
        if (!"layout/act_my_mall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActMyMallBinding(bindingComponent, view);
    }
}
