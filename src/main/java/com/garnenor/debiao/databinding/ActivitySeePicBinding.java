/*
 * Binds the see-pic layout, a root LinearLayout holding one included layout, a status TextView and
 * a DeBiaoRecycleView, to typed fields. The constructor fills the fields from slots that
 * mapBindings resolves using the two static tables. The dirty-flag methods keep only two bits, for
 * a full rebind and for a change in the included binding, and executing bindings just runs the
 * included binding. Callers get instances through inflate or bind.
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
import android.widget.TextView;

import com.garnenor.debiao.R;
import com.garnenor.debiao.view.DeBiaoRecycleView;

public class ActivitySeePicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludetoorBinding main;
    @NonNull
    public final DeBiaoRecycleView recy;
    @NonNull
    public final TextView state;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Four slots: root 0, included layout 1, state 2, recy 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 contains the includetoor include, whose binding is placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"includetoor"}, new int[]{1}, new int[]{R.layout.includetoor});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state, 2);
        sViewsWithIds.put(R.id.recy, 3);
    }

    public ActivitySeePicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field is reserved, for the included binding at local id 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Array positions follow the slot numbers above; reordering either side breaks the casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.main = (IncludetoorBinding) bindings[1];
        // Makes the included binding a child, so it is rebound along with this one.
        this.setContainedBinding(this.main);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag after mapping.
        this.mboundView0.setTag(null);
        this.recy = (DeBiaoRecycleView) bindings[3];
        this.state = (TextView) bindings[2];
        // Attaches this binding to the root view before the first rebind is requested.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-rebind bit; the included binding is invalidated as well, so both
            // report pending work.
            this.mDirtyFlags = 2;
        }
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
                return this.onChangeMain((IncludetoorBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeMain(IncludetoorBinding Main, int fieldId) {
        // A change with fieldId 0 ORs in bit 1 and returns true; for example, flags 2 become 3.
        // Other field ids change nothing.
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
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.main);
    }

    @NonNull
    public static ActivitySeePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySeePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_see_pic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySeePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySeePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's XML layout params are dropped before binding.
        return bind(inflater.inflate(R.layout.activity_see_pic, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySeePicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySeePicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's marker, or is null, is rejected with a
        // RuntimeException.
        if ("layout/activity_see_pic_0".equals(view.getTag())) {
            return new ActivitySeePicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
