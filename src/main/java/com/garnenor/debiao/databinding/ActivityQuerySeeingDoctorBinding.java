/*
 * Binds the seeing-doctor query layout. It maps the root LinearLayout, an included toolbar
 * binding, title and tel TextViews and a DeBiaoRecycleView into fields. Nothing of its own is
 * bound: the only rebind work is clearing dirty bits and running the included binding's pending
 * bindings. The lock on this guards every read and write of those bits. Instances come from
 * inflate, or from bind after its root-tag check.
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

public class ActivityQuerySeeingDoctorBinding extends ViewDataBinding {
    /**
     * Tells mapBindings that the toolbar include hangs under slot 0 and occupies slot 1. It is
     * filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes: title to 2, tel to 3, ryrv to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludetoorBinding main;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final DeBiaoRecycleView ryrv;
    @NonNull
    public final TextView tel;
    @NonNull
    public final TextView title;
    private long mDirtyFlags = -1L;

    public ActivityQuerySeeingDoctorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: 0 root, 1 included binding, 2 title, 3 tel, 4 ryrv. A slot count that
        // disagrees with the static tables would break the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.main = (IncludetoorBinding) bindings[1];
        setContainedBinding(this.main);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout-name tag after mapping, which makes any later bind call on this root
        // throw.
        this.mboundView0.setTag(null);
        this.ryrv = (DeBiaoRecycleView) bindings[4];
        this.tel = (TextView) bindings[3];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Writes 2, the full-invalidation bit, instead of OR-ing into the existing bits, then cascades
     * to the included binding before requesting a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.main.invalidateAll();
        requestRebind();
    }


    /**
     * True while either this binding or the included one still has dirty state.
     */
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


    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMain((IncludetoorBinding) object, fieldId);
        }
        return false;
    }


    /**
     * A field id 0 notice from the included binding sets bit value 1 and returns true. That true
     * is what lets a rebind follow.
     */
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
     * Snapshots and zeroes the flags inside one synchronized block, so bits set during the run are
     * not lost. The included binding's work then runs outside the lock.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.main);
    }


    public static ActivityQuerySeeingDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQuerySeeingDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityQuerySeeingDoctorBinding) DataBindingUtil.inflate(inflater, R.layout.activity_query__seeing__doctor, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static ActivityQuerySeeingDoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQuerySeeingDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent container, so the root gets no layout params from one, then
        // routes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_query__seeing__doctor, null, false), bindingComponent);
    }


    @NonNull
    public static ActivityQuerySeeingDoctorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQuerySeeingDoctorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_query__seeing__doctor_0" is accepted. Anything else,
        // including a null tag, throws a RuntimeException naming the tag found.
        if (!"layout/activity_query__seeing__doctor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuerySeeingDoctorBinding(bindingComponent, view);
    }

    static {
        // The size 5 equals the slot count used in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"includetoor"}, new int[]{1}, new int[]{R.layout.includetoor});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tel, 3);
        sViewsWithIds.put(R.id.ryrv, 4);
    }
}
