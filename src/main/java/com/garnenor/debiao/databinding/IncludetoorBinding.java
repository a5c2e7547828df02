package com.garnenor.debiao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenor.debiao.R;

/**
 * Holds the views of the includetoor title bar. The other bindings hold one of these as their
 * field main and forward invalidation and rebinding to it.
 */
public class IncludetoorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llLeft;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    public final ImageView rightimage;
    @NonNull
    public final TextView righttv;
    @NonNull
    public final TextView tvTitle;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // This layout includes nothing itself.
        sIncludes = null;
        // Six slots: the root at 0 and the five views below at 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_left, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_right, 3);
        sViewsWithIds.put(R.id.rightimage, 4);
        sViewsWithIds.put(R.id.righttv, 5);
    }

    public IncludetoorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // -1 marks everything dirty until the first pass.
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llLeft = (LinearLayout) bindings[1];
        this.llRight = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag was needed only to find this root as an include; it is cleared once mapped.
        this.mboundView0.setTag(null);
        this.rightimage = (ImageView) bindings[4];
        this.righttv = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag only: bit 0, a full rebind.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // No view depends on the flags, so a pass only clears them.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static IncludetoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludetoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.includetoor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludetoorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludetoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout parameters are not applied until it is
        // attached.
        return bind(inflater.inflate(R.layout.includetoor, null, false), bindingComponent);
    }

    @NonNull
    public static IncludetoorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludetoorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The including layouts reach this through the mapper with the include's root view.
        if ("layout/includetoor_0".equals(view.getTag())) {
            return new IncludetoorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
