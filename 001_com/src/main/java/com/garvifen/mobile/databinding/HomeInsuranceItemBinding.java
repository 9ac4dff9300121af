/*
 * Binds the insurance item layout (R.layout.home_insurance_item) to a VMhomeInsurance model,
 * writing six of its text getters into six TextViews. The model is observed through slot 0, and
 * each property change reported to onFieldChange sets its own dirty bit. Replacing the model or
 * invalidating sets bits that refresh every text. executeBindings then takes the mask and, for
 * each TextView, reads its getter and sets its text only when that view's mask matches, so one
 * changed property touches one view. The event-handler variable is accepted but not stored.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;

public class HomeInsuranceItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take slots 7 to 12, after the root (0) and the
        // six expression-bound TextViews (1 to 6).
        sViewsWithIds.put(R.id.center_divider_line, 7);
        sViewsWithIds.put(R.id.left_area, 8);
        sViewsWithIds.put(R.id.right_area, 9);
        sViewsWithIds.put(R.id.left_column, 10);
        sViewsWithIds.put(R.id.right_column, 11);
        sViewsWithIds.put(R.id.bottom_divider_line, 12);
    }
    // views
    public final android.view.View bottomDividerLine;
    public final android.view.View centerDividerLine;
    public final android.widget.TextView insuranceLabel;
    public final android.widget.TextView insuranceRate;
    public final android.widget.RelativeLayout leftArea;
    public final android.widget.LinearLayout leftColumn;
    public final android.widget.RelativeLayout rightArea;
    public final android.widget.LinearLayout rightColumn;
    public final android.widget.TextView rightLable1;
    public final android.widget.TextView rightLable2;
    public final android.widget.TextView rightLable3;
    public final android.widget.TextView rightLable4;
    private final android.widget.LinearLayout boundView0;
    // variables
    private com.garvifen.mobile.home.viewmodel.VMhomeInsurance mInsurance;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 1 reserves the observable slot for the insurance model. mapBindings fills 13 slots, and
     * tags are cleared only on the root and the six text views the expressions write to.
     */
    public HomeInsuranceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bottomDividerLine = (android.view.View) bindings[12];
        this.centerDividerLine = (android.view.View) bindings[7];
        this.insuranceLabel = (android.widget.TextView) bindings[1];
        this.insuranceLabel.setTag(null);
        this.insuranceRate = (android.widget.TextView) bindings[2];
        this.insuranceRate.setTag(null);
        this.leftArea = (android.widget.RelativeLayout) bindings[8];
        this.leftColumn = (android.widget.LinearLayout) bindings[10];
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.rightArea = (android.widget.RelativeLayout) bindings[9];
        this.rightColumn = (android.widget.LinearLayout) bindings[11];
        this.rightLable1 = (android.widget.TextView) bindings[3];
        this.rightLable1.setTag(null);
        this.rightLable2 = (android.widget.TextView) bindings[4];
        this.rightLable2.setTag(null);
        this.rightLable3 = (android.widget.TextView) bindings[5];
        this.rightLable3.setTag(null);
        this.rightLable4 = (android.widget.TextView) bindings[6];
        this.rightLable4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every text mask (0x105 through 0x181), so an invalidation
                // rewrites all six TextViews.
                mDirtyFlags = 0x100L;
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
     * Id 21 sets the model. Any id other than 21 or 12 returns false, and a value of the wrong
     * type for 21 fails with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setInsurance((com.garvifen.mobile.home.viewmodel.VMhomeInsurance) variable);
        }
        else if (12 == variableId) {
            // the event handler is accepted but not used by this layout
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The body is empty, so getEventHandler returns null whatever was passed here.
     */
    public void setEventHandler(com.garvifen.mobile.home.view.HomeInsuranceAdapter EventHandler) {
    }
    public com.garvifen.mobile.home.view.HomeInsuranceAdapter getEventHandler() {
        return null;
    }
    public void setInsurance(com.garvifen.mobile.home.viewmodel.VMhomeInsurance Insurance) {
        // The slot-0 registration routes the model's property notifications into onFieldChange.
        // Bit 0x1 then refreshes all six texts on the next pass.
        updateRegistration(0, Insurance);
        this.mInsurance = Insurance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public com.garvifen.mobile.home.viewmodel.VMhomeInsurance getInsurance() {
        return mInsurance;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInsurance((com.garvifen.mobile.home.viewmodel.VMhomeInsurance) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property id to one bit: 37 to 0x4 (insuranceLabel), 36 to 0x8
     * (insuranceRate), and 74, 75, 76, 77 to 0x10, 0x20, 0x40, 0x80 (rightLable1 to rightLable4).
     * Field id 0 means all properties and sets 0x1 like a new model. Unknown ids return false and
     * schedule nothing.
     */
    private boolean onChangeInsurance(com.garvifen.mobile.home.viewmodel.VMhomeInsurance Insurance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes reported during this pass for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvifen.mobile.home.viewmodel.VMhomeInsurance insurance = mInsurance;
        java.lang.String insuranceLrow2Title1 = null;
        java.lang.String insuranceRrow2Title2 = null;
        android.text.SpannableString insuranceLrow1Title1 = null;
        java.lang.String insuranceRrow1Title1 = null;
        java.lang.String insuranceRrow2Title1 = null;
        java.lang.String insuranceRrow1Title2 = null;

        // 0x1fd is the union of the six text masks, so the getter block is skipped when no
        // relevant bit is set.
        if ((dirtyFlags & 0x1fdL) != 0) {


                // Each read is guarded by its own mask, so one property change calls only one
                // getter, and a null model leaves the text null. Example: field 76 sets 0x40,
                // which matches only 0x141, so only getRrow2Title1 is called and only rightLable3
                // is updated.
                if ((dirtyFlags & 0x105L) != 0 && insurance != null) {
                    // read insurance.lrow2Title1
                    insuranceLrow2Title1 = insurance.getLrow2Title1();
                }
                if ((dirtyFlags & 0x181L) != 0 && insurance != null) {
                    // read insurance.rrow2Title2
                    insuranceRrow2Title2 = insurance.getRrow2Title2();
                }
                if ((dirtyFlags & 0x109L) != 0 && insurance != null) {
                    // read insurance.lrow1Title1
                    insuranceLrow1Title1 = insurance.getLrow1Title1();
                }
                if ((dirtyFlags & 0x111L) != 0 && insurance != null) {
                    // read insurance.rrow1Title1
                    insuranceRrow1Title1 = insurance.getRrow1Title1();
                }
                if ((dirtyFlags & 0x141L) != 0 && insurance != null) {
                    // read insurance.rrow2Title1
                    insuranceRrow2Title1 = insurance.getRrow2Title1();
                }
                if ((dirtyFlags & 0x121L) != 0 && insurance != null) {
                    // read insurance.rrow1Title2
                    insuranceRrow1Title2 = insurance.getRrow1Title2();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x105L) != 0) {

            // When the model is null the null text is still passed, so the view is emptied instead
            // of keeping its old text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.insuranceLabel, insuranceLrow2Title1);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // insuranceRate receives the SpannableString from getLrow1Title1 as a CharSequence, so
            // any spans in it reach the TextView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.insuranceRate, insuranceLrow1Title1);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightLable1, insuranceRrow1Title1);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightLable2, insuranceRrow1Title2);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightLable3, insuranceRrow2Title1);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // rightLable4 is refreshed by field 77 (0x80), by a new model (0x1) or by a full
            // invalidation (0x100).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightLable4, insuranceRrow2Title2);
        }
    }
    public static HomeInsuranceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeInsuranceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach flag, and returns this
        // binding for the layout.
        return DataBindingUtil.<HomeInsuranceItemBinding>inflate(inflater, R.layout.home_insurance_item, root, attachToRoot, bindingComponent);
    }
    public static HomeInsuranceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeInsuranceItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.home_insurance_item, null, false), bindingComponent);
    }
    public static HomeInsuranceItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeInsuranceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for home_insurance_item is accepted. Any other view, including one
        // with no tag, throws a RuntimeException before any binding is built.
        if (!"layout/home_insurance_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeInsuranceItemBinding(bindingComponent, view);
    }
}
