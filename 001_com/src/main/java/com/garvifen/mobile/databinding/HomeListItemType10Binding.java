/*
 * Binds a home-list row layout to a RowViewModel and a HomeFragment click handler; the layout
 * holds two alternative content templates plus an included title layout. Setters record dirty bits
 * in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits and pushes only the affected values into the views. The row model and its current sub-model
 * are both observed, so their property changes arrive through onFieldChange, become bits, and
 * follow the same rebind path. The included title binding gets the same row model and handler and
 * is flushed at the end of each pass.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.home.view.HomeFragment;
import com.garvifen.mobile.home.viewmodel.RowViewModel;
import com.garvifen.mobile.home.viewmodel.VMhomeInsuranceCurrent;

import me.grantland.widget.AutofitTextView;

public class HomeListItemType10Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final View centerDividerLine;
    public final View centerDividerLineReal;
    public final View centerDividerLineRealScond;
    public final View centerDividerLineScond;
    public final View divider;
    public final RelativeLayout insCurrentContent;
    public final RelativeLayout insCurrentContentScond;
    public final LinearLayout leftArea;
    public final LinearLayout leftAreaScond;
    public final TextView leftContentText;
    public final TextView leftContentTextScond;
    public final TextView leftDesText;
    public final TextView leftDesTextScond;
    public final TextView leftTitleTextScond;
    /**
     * Bit set of pending updates: 0x1 row model, 0x2 current sub-model as a whole, 0x4 event
     * handler, 0x8 to 0x100 single properties of current, and 0x200 full invalidation. Starting at
     * -1 sets every bit, so the first pass writes everything.
     */
    private long mDirtyFlags = -1L;
    private HomeFragment mEventHandler;
    /**
     * Cached click listener, created on the first bind that has a handler and reused afterwards,
     * so a handler change only swaps its target.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private RowViewModel mRowViewModel;
    private final LinearLayout rootLayout;
    public final TextView rightContentText;
    public final AutofitTextView rightContentTextScond;
    public final TextView rightDesText;
    public final TextView rightDesTextScond;
    private final HomeListItemTitleBinding titleBinding;
    public final TextView rigjtTitleTextScond;

    static {
        // Slots 0 to 12 hold bound views, 13 the included title binding and 14 to 20 views that
        // only carry ids, giving the 21 slots mapBindings fills. The title layout is included
        // inside the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"home_list_item_title"}, new int[]{13}, new int[]{R.layout.home_list_item_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.center_divider_line, 15);
        sViewsWithIds.put(R.id.left_area, 16);
        sViewsWithIds.put(R.id.center_divider_line_real, 17);
        sViewsWithIds.put(R.id.center_divider_line_scond, 18);
        sViewsWithIds.put(R.id.left_area_scond, 19);
        sViewsWithIds.put(R.id.center_divider_line_real_scond, 20);
    }

    public HomeListItemType10Binding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable fields tracked: local id 0 for the row model and 1 for
        // its current sub-model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.centerDividerLine = ((View) bindings[15]);
        this.centerDividerLineReal = ((View) bindings[17]);
        this.centerDividerLineRealScond = ((View) bindings[20]);
        this.centerDividerLineScond = ((View) bindings[18]);
        this.divider = ((View) bindings[14]);
        this.insCurrentContent = ((RelativeLayout) bindings[1]);
        // mapBindings located these views by their binding tags; the tags are cleared once each
        // view is captured.
        this.insCurrentContent.setTag(null);
        this.insCurrentContentScond = ((RelativeLayout) bindings[6]);
        this.insCurrentContentScond.setTag(null);
        this.leftArea = ((LinearLayout) bindings[16]);
        this.leftAreaScond = ((LinearLayout) bindings[19]);
        this.leftContentText = ((TextView) bindings[2]);
        this.leftContentText.setTag(null);
        this.leftContentTextScond = ((TextView) bindings[8]);
        this.leftContentTextScond.setTag(null);
        this.leftDesText = ((TextView) bindings[3]);
        this.leftDesText.setTag(null);
        this.leftDesTextScond = ((TextView) bindings[9]);
        this.leftDesTextScond.setTag(null);
        this.leftTitleTextScond = ((TextView) bindings[7]);
        this.leftTitleTextScond.setTag(null);
        // The included title layout arrives as its own binding object; this binding forwards its
        // variables to it and flushes it in executeBindings.
        this.titleBinding = ((HomeListItemTitleBinding) bindings[13]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.rightContentText = ((TextView) bindings[4]);
        this.rightContentText.setTag(null);
        this.rightContentTextScond = ((AutofitTextView) bindings[11]);
        this.rightContentTextScond.setTag(null);
        this.rightDesText = ((TextView) bindings[5]);
        this.rightDesText.setTag(null);
        this.rightDesTextScond = ((TextView) bindings[12]);
        this.rightDesTextScond.setTag(null);
        this.rigjtTitleTextScond = ((TextView) bindings[10]);
        this.rigjtTitleTextScond.setTag(null);
        // setRootTag lets the root view lead back to this binding; invalidateAll then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    public static HomeListItemType10Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType10Binding bind(View view, DataBindingComponent bindingComponent) {
        // Data binding writes this tag into the root at inflation. Any other tag means the view
        // came from a different layout, whose slots would not match the casts in the constructor.
        if (!"layout/home_list_item_type_10_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeListItemType10Binding(bindingComponent, view);
    }

    public static HomeListItemType10Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType10Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.home_list_item_type_10, null, false), bindingComponent);
    }

    public static HomeListItemType10Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeListItemType10Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeListItemType10Binding) DataBindingUtil.inflate(inflater, R.layout.home_list_item_type_10, root, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RowViewModel rowViewModel = this.mRowViewModel;
        SpannableString leftContent = null;
        String rightDes = null;
        String leftDes = null;
        HomeFragment eventHandler = this.mEventHandler;
        String rightContent = null;
        int levelOfVisibility = 0;
        VMhomeInsuranceCurrent current = null;
        String leftTitle;
        int levelOfVisibilityF;
        String rightTitle;
        int levelOfVisibilityScond;
        // 0x3FB covers every bit except 0x4, so current is fetched again and registered again
        // whenever anything other than the event handler alone changed.
        if ((0x3FB & dirtyFlags) != 0L) {
            if (rowViewModel != null) {
                current = rowViewModel.getCurrent();
            }
            // Registers current under local id 1 and replaces the previous object's listener, so
            // property changes on the new sub-model reach onChangeCurrentRowVi.
            updateRegistration(1, current);
            // Visibility depends only on the two flags of current, so it is recomputed only when
            // the row model, current itself or a full invalidation changed (mask 0x203). A null
            // current counts as both flags false.
            if ((0x203 & dirtyFlags) != 0L) {
                boolean showTitle;
                boolean showFirstTemplate;
                if (current != null) {
                    showTitle = current.isShowTitle();
                    showFirstTemplate = current.isShowFirstTemplate();
                } else {
                    showFirstTemplate = false;
                    showTitle = false;
                }
                if ((0x203 & dirtyFlags) != 0L) {
                    if (showTitle) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((0x203 & dirtyFlags) != 0L) {
                    if (showFirstTemplate) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    }
                }
                // titles of the second template are hidden when the row shows its own title
                if (showTitle) {
                    levelOfVisibilityScond = 8;
                } else {
                    levelOfVisibilityScond = 0;
                }
                // only one of the two templates is visible at a time
                if (showFirstTemplate) {
                    levelOfVisibility = 8;
                } else {
                    levelOfVisibility = 0;
                }
                // Example: showFirstTemplate true gives insCurrentContent 0 (VISIBLE) and
                // insCurrentContentScond 8 (GONE); false reverses them.
                levelOfVisibilityF = showFirstTemplate ? 0 : 8;
            } else {
                // These defaults are never applied, because the visibility setters below run only
                // under the same 0x203 mask.
                levelOfVisibilityScond = 0;
                levelOfVisibility = 0;
                levelOfVisibilityF = 0;
            }
            // Each text is read only when its own property bit or one of the broad bits 0x1, 0x2
            // or 0x200 is set. For example, a change on current with fieldId 26 sets 0x8 and
            // re-reads only leftContent.
            if ((0x20B & dirtyFlags) != 0L && current != null) {
                leftContent = current.getLeftContent();
            }
            if ((0x243 & dirtyFlags) != 0L && current != null) {
                rightDes = current.getRightDes();
            }
            if ((0x213 & dirtyFlags) != 0L && current != null) {
                leftDes = current.getLeftDes();
            }
            if ((0x223 & dirtyFlags) != 0L && current != null) {
                rightContent = current.getRightContent();
            }
            if ((0x283 & dirtyFlags) != 0L && current != null) {
                leftTitle = current.getLeftTitle();
            } else {
                leftTitle = null;
            }
            if ((0x303 & dirtyFlags) != 0L && current != null) {
                rightTitle = current.getRightTitle();
            } else {
                rightTitle = null;
            }
        } else {
            leftDes = null;
            rightDes = null;
            leftContent = null;
            levelOfVisibilityScond = 0;
            rightContent = null;
            leftTitle = null;
            levelOfVisibilityF = 0;
            rightTitle = null;
        }
        OnClickListenerImpl value;
        // A null handler yields a null listener, which clears the click listeners below instead of
        // leaving an old target in place.
        if ((0x204 & dirtyFlags) != 0L && eventHandler != null) {
            OnClickListenerImpl listener;
            if (this.mAndroidViewViewOnCl == null) {
                listener = new OnClickListenerImpl();
                this.mAndroidViewViewOnCl = listener;
            } else {
                listener = this.mAndroidViewViewOnCl;
            }
            value = listener.setValue(eventHandler);
        } else {
            value = null;
        }
        if ((0x204 & dirtyFlags) != 0L) {
            // Both templates share one listener, so a click on either forwards the clicked view to
            // HomeFragment.onRowViewClick.
            this.insCurrentContent.setOnClickListener(value);
            this.insCurrentContentScond.setOnClickListener(value);
            this.titleBinding.setEventHandler(eventHandler);
        }
        if ((0x203 & dirtyFlags) != 0L) {
            this.insCurrentContent.setVisibility(levelOfVisibilityF);
            this.insCurrentContentScond.setVisibility(levelOfVisibility);
            this.leftTitleTextScond.setVisibility(levelOfVisibilityScond);
            this.rigjtTitleTextScond.setVisibility(levelOfVisibilityScond);
        }
        if ((0x20B & dirtyFlags) != 0L) {
            // Both templates show the same texts, and only visibility decides which set the user
            // sees.
            TextViewBindingAdapter.setText(this.leftContentText, leftContent);
            TextViewBindingAdapter.setText(this.leftContentTextScond, leftContent);
        }
        if ((0x213 & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.leftDesText, leftDes);
            TextViewBindingAdapter.setText(this.leftDesTextScond, leftDes);
        }
        if ((0x283 & dirtyFlags) != 0L) {
            // Only the second template has title views, so the titles are written there alone.
            TextViewBindingAdapter.setText(this.leftTitleTextScond, leftTitle);
        }
        if ((0x201 & dirtyFlags) != 0L) {
            // The title layout receives only the row model, so it is updated under 0x201 and not
            // on changes inside current.
            this.titleBinding.setRowViewModel(rowViewModel);
        }
        if ((0x223 & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.rightContentText, rightContent);
            TextViewBindingAdapter.setText(this.rightContentTextScond, rightContent);
        }
        if ((0x243 & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.rightDesText, rightDes);
            TextViewBindingAdapter.setText(this.rightDesTextScond, rightDes);
        }
        if ((0x303 & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.rigjtTitleTextScond, rightTitle);
        }
        // Flushes the included title binding in the same pass, so title and body update together.
        this.titleBinding.executePendingBindings();
    }

    public HomeFragment getEventHandler() {
        return this.mEventHandler;
    }

    public RowViewModel getRowViewModel() {
        return this.mRowViewModel;
    }

    /**
     * Reports pending work if this binding has dirty bits; otherwise it defers to the included
     * title binding.
     */
    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return pending;
            }
        }
        if (!this.titleBinding.hasPendingBindings()) {
            pending = false;
        }
        return pending;
    }

    /**
     * Assigns 0x200 instead of OR-ing it in, which is enough because every mask in executeBindings
     * includes 0x200. The title binding is invalidated too, so both redraw fully.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }
        this.titleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Local id 0 is the row model and 1 is its current sub-model. Case 1 falls out of the switch
     * into the call below, and any other id is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        switch (localFieldId) {
            default:
                return handled;
            case 0:
                return onChangeRowViewModel((RowViewModel) object, fieldId);
            case 1:
        }
        return onChangeCurrentRowVi((VMhomeInsuranceCurrent) object, fieldId);
    }

    /**
     * Maps each observed property id of current to the bit whose mask re-reads just that value: 26
     * to 0x8, 27 to 0x10, 28 to 0x80, 67 to 0x20, 68 to 0x40 and 69 to 0x100. fieldId 0 falls
     * through to 0x2, which re-reads every value and recomputes visibility. Unknown ids return
     * false.
     */
    private boolean onChangeCurrentRowVi(VMhomeInsuranceCurrent currentRowViewModel, int fieldId) {
        boolean handled = true;
        switch (fieldId) {
            default:
                return false;
            case 26:
                synchronized (this) {
                    this.mDirtyFlags = (0x8 | this.mDirtyFlags);
                    return handled;
                }
            case 27:
                synchronized (this) {
                    this.mDirtyFlags = (0x10 | this.mDirtyFlags);
                    return handled;
                }
            case 28:
                synchronized (this) {
                    this.mDirtyFlags = (0x80 | this.mDirtyFlags);
                    return handled;
                }
            case 67:
                synchronized (this) {
                    this.mDirtyFlags = (0x20 | this.mDirtyFlags);
                    return handled;
                }
            case 68:
                synchronized (this) {
                    this.mDirtyFlags = (0x40 | this.mDirtyFlags);
                    return handled;
                }
            case 69:
                synchronized (this) {
                    this.mDirtyFlags = (0x100 | this.mDirtyFlags);
                    return handled;
                }
            case 0:
        }
        synchronized (this) {
            this.mDirtyFlags = (0x2 | this.mDirtyFlags);
            return handled;
        }
    }

    /**
     * fieldId 0 sets 0x1, so the row model is pushed to the title and current is fetched again.
     * fieldId 8 sets 0x2, so current is read again and its registration renewed.
     */
    private boolean onChangeRowViewModel(RowViewModel rowViewModel, int fieldId) {
        boolean handled = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags = (1 | this.mDirtyFlags);
                }
                break;
            case 8:
                synchronized (this) {
                    this.mDirtyFlags = (0x2 | this.mDirtyFlags);
                }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Marks only the handler bit 0x4, then notifies with id 12, the same id setVariable uses for
     * this variable.
     */
    public void setEventHandler(HomeFragment eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized (this) {
            this.mDirtyFlags = (0x4 | this.mDirtyFlags);
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Observation moves to the new row model before it is stored, so property changes on the old
     * model no longer mark this binding dirty.
     */
    public void setRowViewModel(RowViewModel rowViewModel) {
        updateRegistration(0, rowViewModel);
        this.mRowViewModel = rowViewModel;
        synchronized (this) {
            this.mDirtyFlags = (1 | this.mDirtyFlags);
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Variable id 12 is the event handler and 72 the row model. Any other id returns false, so
     * callers can tell the value was not applied.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 12:
                setEventHandler((HomeFragment) variable);
                break;
            case 72:
                setRowViewModel((RowViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Forwards clicks to the fragment held in value. setValue returns null for a null fragment, so
     * a listener with no target is never installed.
     */
    public static class OnClickListenerImpl
            implements View.OnClickListener {
        private HomeFragment value;

        public void onClick(View view) {
            this.value.onRowViewClick(view);
        }

        public OnClickListenerImpl setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
