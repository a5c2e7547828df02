/*
 * Binds the activity_double_pic_contrast layout, holding its root LinearLayout, the includetoor
 * sub-binding and two RecyclerViews, left and right, in four slots. Construction maps the views,
 * links the include and tags the root, then invalidates so a first pass is scheduled. Change
 * tracking covers only the included binding: onFieldChange marks bit 0x1, invalidateAll sets 0x2,
 * and executeBindings clears the flags under a lock before running the include.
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

import com.garnenor.debiao.R;

@SuppressWarnings("unchecked")
public class ActivityDoublePicContrastBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: the root at 0 includes includetoor into slot 1.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"includetoor"},
            new int[] {1},
            new int[] {R.layout.includetoor});
        // left takes slot 2 and right slot 3, which are the indices the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.right, 3);
    }
    /**
     * The flags are nonzero from the start, so hasPendingBindings is true even before the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView left;
    @Nullable
    public final com.garnenor.debiao.databinding.IncludetoorBinding main;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView right;

    public ActivityDoublePicContrastBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The slot order is 0 root, 1 includetoor binding, 2 left and 3 right.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.left = (android.support.v7.widget.RecyclerView) bindings[2];
        this.main = (com.garnenor.debiao.databinding.IncludetoorBinding) bindings[1];
        setContainedBinding(this.main);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.right = (android.support.v7.widget.RecyclerView) bindings[3];
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the lock shared with onChangeMain and executeBindings, so the three never
        // interleave on the flags.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        main.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (main.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // unused.
        return true;
    }

    /**
     * Dispatches by local field id, and 0, the included binding, is the only case; for example, a
     * change with field id 0 raises bit 0x1.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMain((com.garnenor.debiao.databinding.IncludetoorBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Other field ids return false and leave the flags unchanged.
     */
    private boolean onChangeMain(com.garnenor.debiao.databinding.IncludetoorBinding Main, int fieldId) {        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
                return false;
    }

    @Override
    protected void executeBindings() {
        // A pass that starts while the flags read 0x3 zeroes them, so hasPendingBindings then
        // depends only on the include.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(main);
    }
    @NonNull
    public static ActivityDoublePicContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes DataBindingUtil returns the binding registered for
     * activity_double_pic_contrast.
     */
    @NonNull
    public static ActivityDoublePicContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDoublePicContrastBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_double_pic_contrast, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDoublePicContrastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent, and routes the view through bind and its tag check.
     */
    @NonNull
    public static ActivityDoublePicContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_double_pic_contrast, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDoublePicContrastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any other tag, null included, throws a RuntimeException that names it.
     */
    @NonNull
    public static ActivityDoublePicContrastBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_double_pic_contrast_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDoublePicContrastBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): main
        flag 1 (0x2L): null
    flag mapping end*/
}
