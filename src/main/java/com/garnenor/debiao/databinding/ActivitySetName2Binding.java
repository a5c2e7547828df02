/*
 * Binds the set-name layout, a root LinearLayout with one included layout, a MyEditext named name
 * and a Button, to typed fields. Its static tables give the slot for each view, and the
 * constructor reads them from the array that mapBindings returns. Dirty tracking covers only a
 * full rebind and changes in the included binding, and executeBindings hands work on to that
 * included binding. Instances come from the inflate and bind factories.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.garnenor.debiao.R;
import com.garnenor.debiao.view.MyEditext;

public class ActivitySetName2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button loginCommitBangding;
    @Nullable
    public final IncludetoorBinding main;
    @NonNull
    public final MyEditext name;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Four slots: root at 0, the included layout at 1, name at 2 and the button at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares that slot 0, the root, includes R.layout.includetoor under the tag includetoor,
        // bound into slot 1.
        sIncludes.setIncludes(0, new String[]{"includetoor"}, new int[]{1}, new int[]{R.layout.includetoor});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.login_commit_bangding, 3);
    }

    public ActivitySetName2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field slot, used by the included binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Returns views and the included binding at the slot indices above; a view absent from the
        // layout would leave its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loginCommitBangding = (Button) bindings[3];
        this.main = (IncludetoorBinding) bindings[1];
        // Links the included binding as a child so its rebinding follows this binding.
        this.setContainedBinding(this.main);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the marker tag from the root once mapping is finished.
        this.mboundView0.setTag(null);
        this.name = (MyEditext) bindings[2];
        // Records this binding on the root view, then the next line schedules the first bind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit and invalidates the included binding too, then
            // requests a rebind.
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
        // With no layout variables, any id is accepted and the value ignored.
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
        // fieldId 0 sets bit 1 and returns true, requesting a rebind; for example, flags 0 become
        // 1. Any other fieldId returns false.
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
    public static ActivitySetName2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot controls whether the view is added to
        // the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetName2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_set_name2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySetName2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetName2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then binds through the tag check.
        return bind(inflater.inflate(R.layout.activity_set_name2, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySetName2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetName2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with any tag other than this layout's marker, or no tag, makes bind throw.
        if ("layout/activity_set_name2_0".equals(view.getTag())) {
            return new ActivitySetName2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
