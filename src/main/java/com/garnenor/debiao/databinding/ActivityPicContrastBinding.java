/*
 * Wraps an inflated activity_pic_contrast view tree. mapBindings fills one array by slot, and the
 * constructor casts each slot into a field. The included title bar keeps its own binding as main,
 * and invalidation, pending checks and rebinds all reach main after this binding's own flags.
 * Those flags live in mDirtyFlags under this object's lock: invalidateAll sets them, a change
 * reported by main sets bit 0, and executeBindings clears them before rebinding main. The static
 * inflate methods go through DataBindingUtil or bind, and bind accepts only a root that carries
 * this layout's tag.
 */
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
import android.widget.LinearLayout;

import com.garnenor.debiao.R;

/**
 * Holds the views of activity_pic_contrast: the two choices, single and combined comparison,
 * and the binding of its included toolbar layout. It stores no variables.
 */
public class ActivityPicContrastBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llDan;
    @NonNull
    public final LinearLayout llDouble;
    @Nullable
    public final IncludetoorBinding main;
    /**
     * Bit 0 (value 1) marks a change reported by main, and bit 1 (value 2) marks a full rebind.
     * Both are read and written only under this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Four slots: root at 0, include at 1, llDan at 2 and llDouble at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"includetoor"}, new int[]{1}, new int[]{R.layout.includetoor});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_dan, 2);
        sViewsWithIds.put(R.id.ll_double, 3);
    }

    public ActivityPicContrastBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, for the include.
        super(bindingComponent, root, 1);
        // Every bit is set until invalidateAll, at the end of the constructor, replaces them with
        // 2.
        this.mDirtyFlags = -1L;
        // The count of 4 must match the slot count given to sIncludes, since the indices in both
        // static tables run from 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llDan = (LinearLayout) bindings[2];
        this.llDouble = (LinearLayout) bindings[3];
        this.main = (IncludetoorBinding) bindings[1];
        // Makes this binding the include's parent, so the include rebinds inside this one.
        this.setContainedBinding(this.main);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending bit 0, because a full rebind covers it.
            this.mDirtyFlags = 2;
        }
        // The include keeps its own dirty flags, so it is invalidated separately.
        this.main.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind pending only in the include still counts, so anything that waits for pending
        // bindings also waits for the title bar.
        if (this.main.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is main, the only one the constructor's count of 1 registers. Any
                // other id returns false.
                return this.onChangeMain((IncludetoorBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeMain(IncludetoorBinding Main, int fieldId) {
        // Only field id 0 sets bit 0. Other ids leave the flags unchanged and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets them again for a later pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // No view of this layout depends on the flags, so the only work in a pass is rebinding
        // main.
        executeBindingsOn(this.main);
    }

    @NonNull
    public static ActivityPicContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_pic_contrast, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPicContrastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent, so the root's layout_width and layout_height are not
        // applied. bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_pic_contrast, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPicContrastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicContrastBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged "layout/activity_pic_contrast_0" is wrapped. A view inflated from any
        // other layout throws, and its tag appears in the message.
        if ("layout/activity_pic_contrast_0".equals(view.getTag())) {
            return new ActivityPicContrastBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
