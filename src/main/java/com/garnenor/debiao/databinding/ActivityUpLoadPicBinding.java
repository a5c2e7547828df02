/*
 * Binds the activity_up_load_pic layout: it pulls the root LinearLayout, an included includetoor
 * layout and a RecyclerView out of the inflated tree by slot index, and tracks whether a rebind is
 * pending. The static tables tell mapBindings that slot 1 is the include nested in root slot 0 and
 * slot 2 is the view with id rv. The constructor maps the views, registers the include as a
 * contained binding, then invalidates so a first pass runs. executeBindings clears the dirty flags
 * and forwards to the include. Every inflate and bind factory ends in the constructor.
 */
package com.garnenor.debiao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnenor.debiao.R;

public class ActivityUpLoadPicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludetoorBinding main;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rv;
    private long mDirtyFlags = -1L;

    static {
        // Sized for the three slots 0 to 2; the include is declared as living inside slot 0 and
        // landing in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"includetoor"}, new int[]{1}, new int[]{R.layout.includetoor});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
    }

    public ActivityUpLoadPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 1 reserves one observed local field; onFieldChange handles only local field
        // 0, the include.
        super(bindingComponent, root, 1);
        // The count 3 must match the slots used below, or the casts read the wrong entries.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.main = (IncludetoorBinding) bindings[1];
        setContainedBinding(this.main);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root carries the layout tag checked in bind; clearing it leaves the root view with
        // no tag once mapped.
        this.mboundView0.setTag(null);
        this.rv = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 marks a full invalidation, kept apart from bit value 1, which
            // onChangeMain sets when the include reports a change.
            this.mDirtyFlags = 2L;
        }
        // Cascades to the include so its views are redone too.
        this.main.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A clean outer binding still counts as pending while the include has work left.
        if (this.main.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMain((IncludetoorBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMain(IncludetoorBinding Main, int fieldId) {
        // Only field id 0 sets a dirty bit; other ids return false, so they trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting under the lock means a change that arrives while bindings run
            // sets the flags again for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.main);
    }

    @NonNull
    public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, so the cast holds for this
        // layout.
        return (ActivityUpLoadPicBinding) DataBindingUtil.inflate(inflater, R.layout.activity_up_load_pic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpLoadPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_up_load_pic, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpLoadPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpLoadPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this tag and fails here with a
        // RuntimeException instead of a bad cast later.
        if (!"layout/activity_up_load_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpLoadPicBinding(bindingComponent, view);
    }
}
