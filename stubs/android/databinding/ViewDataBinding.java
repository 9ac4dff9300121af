// Stand-in for the Android data-binding runtime (android.databinding.ViewDataBinding): the base class of the app's
// generated bindings. It finds the layout's views (mapBindings), listens to the observables a binding registers,
// and re-runs the binding's executeBindings when something changed (requestRebind / executePendingBindings).
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View root;
    private final Observable[] registered;
    private final Observable.OnPropertyChangedCallback[] listeners;
    private boolean pendingRebind;
    private boolean rebinding;

    private final Runnable rebindTask = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = bindingComponent;
        this.root = root;
        this.registered = new Observable[localFieldCount];
        this.listeners = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    /** The layout's root view. */
    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (rebinding) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        rebinding = true;
        try {
            executeBindings();
        } finally {
            rebinding = false;
        }
    }

    /** Schedules executePendingBindings on the main thread, once for any number of calls. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebindTask);
    }

    /** Marks this view as the root of this binding. */
    protected void setRootTag(View view) {
        synchronized (BINDINGS) {
            BINDINGS.put(view, this);
        }
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    static ViewDataBinding getBinding(View view) {
        synchronized (BINDINGS) {
            return view == null ? null : BINDINGS.get(view);
        }
    }

    /**
     * Listens to the observable as local field localFieldId (replacing what that field listened to before);
     * its property changes go to onFieldChange. Returns true when the observed object changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = registered[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null && listeners[localFieldId] != null) {
            old.removeOnPropertyChangedCallback(listeners[localFieldId]);
        }
        registered[localFieldId] = observable;
        if (observable != null) {
            if (listeners[localFieldId] == null) {
                listeners[localFieldId] = new FieldListener(localFieldId);
            }
            observable.addOnPropertyChangedCallback(listeners[localFieldId]);
        }
        return true;
    }

    protected boolean updateRegistration(int localFieldId, Object observable) {
        return updateRegistration(localFieldId, observable instanceof Observable ? (Observable) observable : null);
    }

    private class FieldListener extends Observable.OnPropertyChangedCallback {
        private final int localFieldId;

        FieldListener(int localFieldId) {
            this.localFieldId = localFieldId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (registered[localFieldId] == sender && onFieldChange(localFieldId, sender, propertyId)) {
                requestRebind();
            }
        }
    }

    protected static <T> T getFromList(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Collects the layout's views into an array of numBindings slots: the root (tag "layout/NAME_0") goes to
     * slot 0, a view tagged "binding_N" to slot N, a view whose id is a key of viewsWithIds to the slot that
     * maps to, and a layout included in the view of slot i (its root tagged "layout/INCLUDED_0") is bound
     * with its own binding into the slot that includes.setIncludes(i, ...) names.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith(LAYOUT_TAG_PREFIX)) {
            index = 0;
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            index = parseIndex(tagText.substring(BINDING_TAG_PREFIX.length()));
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object childTag = child.getTag();
            if (includes != null && index >= 0 && childTag instanceof String
                    && ((String) childTag).startsWith(LAYOUT_TAG_PREFIX)
                    && includes.bindInclude(bindingComponent, index, (String) childTag, child, bindings)) {
                continue;
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int parseIndex(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The layouts that a binding layout includes, per including view. */
    protected static class IncludedLayouts {
        private final String[][] layouts;
        private final int[][] indexes;
        private final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] includedLayouts, int[] includedIndexes, int[] includedLayoutIds) {
            layouts[index] = includedLayouts;
            indexes[index] = includedIndexes;
            layoutIds[index] = includedLayoutIds;
        }

        boolean bindInclude(DataBindingComponent bindingComponent, int parentIndex, String childTag, View child,
                Object[] bindings) {
            if (parentIndex >= layouts.length || layouts[parentIndex] == null) {
                return false;
            }
            for (int i = 0; i < layouts[parentIndex].length; i++) {
                String name = LAYOUT_TAG_PREFIX + layouts[parentIndex][i] + "_";
                int slot = indexes[parentIndex][i];
                if (childTag.startsWith(name) && slot < bindings.length && bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, child, layoutIds[parentIndex][i]);
                    return true;
                }
            }
            return false;
        }
    }
}
