/*
 * Binds the patient-record query layout to its views. mapBindings finds the root LinearLayout, an
 * included toolbar binding, a SearchView and a DeBiaoRecycleView, and the constructor keeps them
 * as fields. No data of its own is bound. Dirty bits, read and written under the lock on this,
 * record either a full invalidation or a change reported by the included binding. executeBindings
 * clears those bits and passes the work on to that binding.
 */
package com.garnenor.debiao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnenor.debiao.R;
import com.garnenor.debiao.view.DeBiaoRecycleView;

public class ActivityQueryPatientRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final DeBiaoRecycleView cyrv;
    @Nullable
    public final IncludetoorBinding main;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SearchView search;
    /**
     * Bit value 1 marks a change in the included binding and bit value 2 a full invalidation. The
     * starting -1 sets every bit, but the constructor's call to invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityQueryPatientRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Walks the tree once and fills 4 slots from the two static tables: 0 the root, 1 the
        // included binding, 2 search, 3 cyrv. The casts below depend on these indexes matching the
        // static block.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cyrv = (DeBiaoRecycleView) bindings[3];
        this.main = (IncludetoorBinding) bindings[1];
        setContainedBinding(this.main);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout-name tag once the slots are mapped. Because of this, calling bind on
        // the same root again fails its tag check and throws.
        this.mboundView0.setTag(null);
        this.search = (SearchView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Sets the flags before asking for a rebind, so hasPendingBindings already reports true while
     * the rebind is waiting. The included binding is invalidated as well.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.main.invalidateAll();
        requestRebind();
    }


    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.main.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    /**
     * Only local field 0, the included binding, is known. Any other id returns false and marks
     * nothing dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMain((IncludetoorBinding) object, fieldId);
        }
        return false;
    }


    private boolean onChangeMain(IncludetoorBinding Main, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    /**
     * Takes the flags and zeroes them in one locked step, so a change that arrives during this
     * pass sets fresh bits for the next pass. The included binding's pending work then runs.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.main);
    }


    public static ActivityQueryPatientRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQueryPatientRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityQueryPatientRecordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_query_patient_record, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static ActivityQueryPatientRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQueryPatientRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then checks
        // and wraps it through bind.
        return bind(inflater.inflate(R.layout.activity_query_patient_record, null, false), bindingComponent);
    }


    @NonNull
    public static ActivityQueryPatientRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQueryPatientRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root inflated from another layout carries a different tag, and a root already
        // bound here has a null tag. Either one fails this equals check, and the exception message
        // shows the actual tag.
        if (!"layout/activity_query_patient_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQueryPatientRecordBinding(bindingComponent, view);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"includetoor"}, new int[]{1}, new int[]{R.layout.includetoor});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.cyrv, 3);
    }
}
