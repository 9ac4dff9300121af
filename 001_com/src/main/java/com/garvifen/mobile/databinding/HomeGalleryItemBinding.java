/*
 * Binds the gallery item layout (R.layout.home_gallery_item) with no variables and no expressions;
 * it only exposes the two dividers and the image view as fields for callers to change directly. A
 * dirty bit is kept for the ViewDataBinding protocol, but executeBindings just clears it because
 * there is nothing to write.
 */
package com.garvifen.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvifen.mobile.R;

public class HomeGalleryItemBinding extends ViewDataBinding {
    private final RelativeLayout boundView0;
    public final View leftDivider;
    public final ImageView pageItemImageView;
    public final View rightDivider;
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 3 hold the views with ids, and slot 0 is the RelativeLayout root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.left_divider, 1);
        viewsWithIds.put(R.id.right_divider, 2);
        viewsWithIds.put(R.id.page_item_image_view, 3);
    }

    /**
     * super gets 0 observable slots because nothing is observed. mapBindings fills four slots, the
     * root's layout tag is cleared, and invalidateAll marks the binding pending.
     */
    public HomeGalleryItemBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 4, HomeGalleryItemBinding.includes,
                    HomeGalleryItemBinding.viewsWithIds);
        this.leftDivider = (View) bindings[1];
        this.boundView0 = (RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.pageItemImageView = (ImageView) bindings[3];
        this.rightDivider = (View) bindings[2];
        setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only state. It keeps hasPendingBindings true until the next
            // executeBindings clears it.
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * There are no variables, so every id is rejected.
     */
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flag is the whole pass, after which hasPendingBindings reports
        // false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered for observation, so no field change ever requests a rebind.
        return false;
    }

    public static HomeGalleryItemBinding inflate(final LayoutInflater inflater, final ViewGroup root,
        final boolean attachToRoot) {
        return HomeGalleryItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeGalleryItemBinding inflate(final LayoutInflater inflater, final ViewGroup root,
        final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil so that the generated binding is returned for this
        // layout id.
        return DataBindingUtil.<HomeGalleryItemBinding> inflate(inflater, R.layout.home_gallery_item, root,
            attachToRoot, bindingComponent);
    }

    public static HomeGalleryItemBinding inflate(final LayoutInflater inflater) {
        return HomeGalleryItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HomeGalleryItemBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then validates the root through bind.
        return HomeGalleryItemBinding.bind(inflater.inflate(R.layout.home_gallery_item, null, false), bindingComponent);
    }

    public static HomeGalleryItemBinding bind(final View view) {
        return HomeGalleryItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeGalleryItemBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root tagged for home_gallery_item is accepted. Any other view throws a
        // RuntimeException that names the tag it found.
        if (!"layout/home_gallery_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeGalleryItemBinding(bindingComponent, view);
    }
}
