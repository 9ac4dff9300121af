/*
 * Binds one exchange-order row layout to a MyMallOrderViewModel by copying the model's order
 * number, status text and colour, image, price, name, points total and next-step text into the
 * row's views. Setting a model, or a whole-object change notification from it, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x4. executeBindings later takes and clears
 * these bits under the instance lock. When either bit is set, it reads all eight getters once and
 * writes them to the views. The static inflate and bind methods create instances, and bind first
 * checks the root's layout tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.utils.ViewModelUtil;
import com.garvifen.mobile.mall.activity.MyMallActivity;
import com.garvifen.mobile.mall.viewmodel.MyMallOrderViewModel;

public class MyMallDuihuanItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives five id-only views the binding indices 8–12 so that mapBindings can find them; the
     * constructor clears tags only on indices 0–7, the root and the views that receive model data.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.firstLine, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.second_line, 10);
        sViewsWithIds.put(R.id.shifuLabel, 11);
        sViewsWithIds.put(R.id.jifen, 12);
    }
    // views
    public final View divider;
    public final RelativeLayout firstLine;
    public final TextView jifen;
    private final LinearLayout mboundView0;
    public final TextView orderNumber;
    public final TextView orderStatus;
    public final ImageView pic;
    public final TextView price;
    public final RelativeLayout secondLine;
    public final TextView shifuLabel;
    public final TextView shifuValue;
    public final TextView title;
    public final TextView viewDetail;
    // variables
    private MyMallOrderViewModel mMyMallOrderViewMode;

    public MyMallDuihuanItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Thirteen slots: the root at 0, the seven data-bound views at 1–7 and the id-mapped views
        // at 8–12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[9];
        this.firstLine = (RelativeLayout) bindings[8];
        this.jifen = (TextView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderNumber = (TextView) bindings[5];
        this.orderNumber.setTag(null);
        this.orderStatus = (TextView) bindings[1];
        this.orderStatus.setTag(null);
        this.pic = (ImageView) bindings[2];
        this.pic.setTag(null);
        this.price = (TextView) bindings[4];
        this.price.setTag(null);
        this.secondLine = (RelativeLayout) bindings[10];
        this.shifuLabel = (TextView) bindings[11];
        this.shifuValue = (TextView) bindings[6];
        this.shifuValue.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.viewDetail = (TextView) bindings[7];
        this.viewDetail.setTag(null);
        // setRootTag links this binding to its root view; invalidateAll then sets bit 0x4 so the
        // first executeBindings fills every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: any pending bits are replaced by the single invalidate-all
            // bit, and the 0x5 mask in executeBindings still covers that bit.
            mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 18 and 60 return true so the caller treats them as handled, though id 18 is dropped;
        // an object under id 60 that is not a MyMallOrderViewModel fails the cast with
        // ClassCastException.
        switch (variableId) {
            // event handler: accepted but not used by this layout
            case 18 :
                break;
            // myMallOrderViewModel
            case 60 :
                setMyMallOrderViewModel((MyMallOrderViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEventHandler(MyMallActivity EventHandler) {
        // not used by this layout
    }

    public MyMallActivity getEventHandler() {
        return null;
    }

    public void setMyMallOrderViewModel(MyMallOrderViewModel MyMallOrderViewModel) {
        // Registers the model as observable under local field id 0, which replaces any listener on
        // the previous model; null is accepted, and the next pass then clears the texts.
        updateRegistration(0, MyMallOrderViewModel);
        this.mMyMallOrderViewMode = MyMallOrderViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 60 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    public MyMallOrderViewModel getMyMallOrderViewModel() {
        return mMyMallOrderViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the order view model, is ever registered, so any other id reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeMyMallOrderV((MyMallOrderViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMyMallOrderV(MyMallOrderViewModel MyMallOrderV, int fieldId) {
        // Only field id 0 marks the binding dirty; a notification about a single property returns
        // false, so the views keep their values until a whole-object change or a new model
        // arrives.
        switch (fieldId) {
            // any property of the view model changed
            case 0:
                {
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
        // Reading and clearing the bits in one locked step means a change that arrives while the
        // views are being written sets new bits and causes another pass, and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderStatusOrderStatus = null;
        java.lang.String myMallOrderViewModelMemeberPrice = null;
        java.lang.String myMallOrderViewModelOrderNumberDes = null;
        com.garvifen.mobile.mall.viewmodel.MyMallOrderViewModel myMallOrderViewModel = mMyMallOrderViewMode;
        java.lang.String myMallOrderViewModelMobileName = null;
        java.lang.String myMallOrderViewModelTotal_points = null;
        java.lang.String myMallOrderViewModelMoHomercImage = null;
        int myMallOrderViewModelStatusTextColor = 0;
        java.lang.String myMallOrderViewModelOrderNext = null;
        // 0x5 combines the model bit 0x1 and the invalidate-all bit 0x4. After the constructor's
        // invalidateAll the bits are 0x4, and 0x4 & 0x5 is non-zero, so every getter is read.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model the locals keep their defaults, so the texts below become null and
            // the status colour becomes 0, a fully transparent colour int.
            if (myMallOrderViewModel != null) {
                // read myMallOrderViewModel.orderStatus
                orderStatusOrderStatus = myMallOrderViewModel.getOrderStatus();
                // read myMallOrderViewModel.memeberPrice
                myMallOrderViewModelMemeberPrice = myMallOrderViewModel.getMemeberPrice();
                // read myMallOrderViewModel.orderNumberDes
                myMallOrderViewModelOrderNumberDes = myMallOrderViewModel.getOrderNumberDes();
                // read myMallOrderViewModel.mobileName
                myMallOrderViewModelMobileName = myMallOrderViewModel.getMobileName();
                // read myMallOrderViewModel.total_points
                myMallOrderViewModelTotal_points = myMallOrderViewModel.getTotal_points();
                // read myMallOrderViewModel.moHomercImage
                myMallOrderViewModelMoHomercImage = myMallOrderViewModel.getMoHomercImage();
                // read myMallOrderViewModel.statusTextColor
                myMallOrderViewModelStatusTextColor = myMallOrderViewModel.getStatusTextColor();
                // read myMallOrderViewModel.orderNext
                myMallOrderViewModelOrderNext = myMallOrderViewModel.getOrderNext();
            }
        }
        // Any dirty bit rewrites all eight values together, because this layout has no
        // per-property bits.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.orderNumber, myMallOrderViewModelOrderNumberDes);
            TextViewBindingAdapter.setText(this.orderStatus, orderStatusOrderStatus);
            this.orderStatus.setTextColor(myMallOrderViewModelStatusTextColor);
            ViewModelUtil.imageLoader(this.pic, myMallOrderViewModelMoHomercImage);
            TextViewBindingAdapter.setText(this.price, myMallOrderViewModelMemeberPrice);
            TextViewBindingAdapter.setText(this.shifuValue, myMallOrderViewModelTotal_points);
            TextViewBindingAdapter.setText(this.title, myMallOrderViewModelMobileName);
            TextViewBindingAdapter.setText(this.viewDetail, myMallOrderViewModelOrderNext);
        }
    }

    public static MyMallDuihuanItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MyMallDuihuanItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.my_mall_duihuan_item with the given parent and
        // attachToRoot, and the result is cast to this class.
        return (MyMallDuihuanItemBinding) DataBindingUtil.inflate(inflater, R.layout.my_mall_duihuan_item, root,
                attachToRoot, bindingComponent);
    }

    public static MyMallDuihuanItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MyMallDuihuanItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then hands the new root to bind for the tag check.
        return bind(inflater.inflate(R.layout.my_mall_duihuan_item, null, false), bindingComponent);
    }

    public static MyMallDuihuanItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyMallDuihuanItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, including one whose tag
        // is null, throws RuntimeException.
        if (!"layout/my_mall_duihuan_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyMallDuihuanItemBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myMallOrderViewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
