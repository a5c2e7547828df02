/*
 * Binds the activity_camera_main layout by sorting its inflated views into numbered slots and
 * keeping typed references to them: the root LinearLayout, the includetoor sub-binding, a
 * DeBiaoRecycleView, two RelativeLayouts and an ImageView. Every inflate and bind factory ends in
 * the constructor, which fills the fields from mapBindings and then calls invalidateAll.
 * mDirtyFlags is the shared state. invalidateAll and onChangeMain set bits in it under this
 * object's lock, and hasPendingBindings reads it. executeBindings clears it and then runs the
 * included binding, since this layout binds no expressions of its own.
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
public class ActivityCameraMainBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one includetoor layout whose binding lands in slot 1; there
        // are six slots in all.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"includetoor"},
            new int[] {1},
            new int[] {R.layout.includetoor});
        // Slots 2 to 5 are views found by id, and each number must match the bindings[n] cast in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recy, 2);
        sViewsWithIds.put(R.id.query, 3);
        sViewsWithIds.put(R.id.personcenter, 4);
        sViewsWithIds.put(R.id.image, 5);
    }
    /**
     * Bit 0x1 marks a change reported by the include and 0x2 a full invalidation. Starting at -1L,
     * with all bits set, keeps the binding pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView image;
    @Nullable
    public final com.garnenor.debiao.databinding.IncludetoorBinding main;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout personcenter;
    @NonNull
    public final android.widget.RelativeLayout query;
    @NonNull
    public final com.garnenor.debiao.view.DeBiaoRecycleView recy;

    public ActivityCameraMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The array is indexed by slot: 0 is the root, 1 the includetoor binding, 2 recy, 3 query,
        // 4 personcenter and 5 image.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[5];
        this.main = (com.garnenor.debiao.databinding.IncludetoorBinding) bindings[1];
        setContainedBinding(this.main);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.personcenter = (android.widget.RelativeLayout) bindings[4];
        this.query = (android.widget.RelativeLayout) bindings[3];
        this.recy = (com.garnenor.debiao.view.DeBiaoRecycleView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        main.invalidateAll();
        requestRebind();
    }

    /**
     * True while any flag bit is set or the include still has work. Right after construction the
     * flags are 0x2, so this stays true until executeBindings runs.
     */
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMain((com.garnenor.debiao.databinding.IncludetoorBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts. It sets bit 0x1 and returns true to ask for a rebind, so flags of
     * 0x2 become 0x3.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(main);
    }
    @NonNull
    public static ActivityCameraMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCameraMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCameraMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_camera_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCameraMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and passes the view to bind, so the layout tag check still applies.
     */
    @NonNull
    public static ActivityCameraMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_camera_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCameraMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view whose tag is not this layout's marker, null included, makes this throw a
     * RuntimeException that quotes the tag.
     */
    @NonNull
    public static ActivityCameraMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_camera_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCameraMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): main
        flag 1 (0x2L): null
    flag mapping end*/
}
