/*
 * Binds the seeing-doctor info layout. It maps the root LinearLayout, an included toolbar binding,
 * title and tel TextViews, and left and right DeBiaoRecycleViews into fields. There are no
 * variables of its own. Dirty bits under the lock on this track invalidations and changes in the
 * included binding, and executeBindings clears them and forwards to that binding. inflate and bind
 * both end in the constructor, with bind checking the root tag first.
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

public class ActivityQuerySeeingDoctorInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludetoorBinding main;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final DeBiaoRecycleView ryrvLeft;
    @NonNull
    public final DeBiaoRecycleView ryrvRight;
    @NonNull
    public final TextView tel;
    @NonNull
    public final TextView title;
    /**
     * Bit value 2 means everything is invalid and bit value 1 means the included binding changed.
     * Starting at -1 keeps every bit set until invalidateAll stores 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityQuerySeeingDoctorInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots: 0 root, 1 included binding, 2 title, 3 tel, 4 ryrvLeft, 5 ryrvRight. These
        // indexes come from the static block and must agree with the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.main = (IncludetoorBinding) bindings[1];
        setContainedBinding(this.main);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout-name tag now that mapping is done. As a result, a repeated bind
        // on this view fails its check.
        this.mboundView0.setTag(null);
        this.ryrvLeft = (DeBiaoRecycleView) bindings[4];
        this.ryrvRight = (DeBiaoRecycleView) bindings[5];
        this.tel = (TextView) bindings[3];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Marks all dirty, invalidates the included binding too, and then requests a rebind, so
     * neither level keeps stale state.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.main.invalidateAll();
        requestRebind();
    }


    /**
     * Its own flags are read under the lock. The included binding is asked only when those flags
     * are zero.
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


    /**
     * Routes change notices by local field id. Only id 0, the included binding, is handled, and
     * other ids return false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMain((IncludetoorBinding) object, fieldId);
        }
        return false;
    }


    /**
     * Field id 0 sets bit value 1 and returns true. Any other field id returns false, so such a
     * change does not lead to a rebind.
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
     * Reading and zeroing the flags share one lock, so a change that lands mid-pass stays recorded
     * for the next pass. The included binding's work then runs.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.main);
    }


    public static ActivityQuerySeeingDoctorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQuerySeeingDoctorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and casts the result. attachToRoot decides whether
        // the new view is added to root.
        return (ActivityQuerySeeingDoctorInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_query__seeing__doctor__info, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static ActivityQuerySeeingDoctorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQuerySeeingDoctorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes null and false so the layout is inflated unattached, then binds it through the
        // tag-checking bind.
        return bind(inflater.inflate(R.layout.activity_query__seeing__doctor__info, null, false), bindingComponent);
    }


    @NonNull
    public static ActivityQuerySeeingDoctorInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQuerySeeingDoctorInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal "layout/activity_query__seeing__doctor__info_0". A mismatched or
        // null tag throws instead of returning a binding.
        if (!"layout/activity_query__seeing__doctor__info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuerySeeingDoctorInfoBinding(bindingComponent, view);
    }

    static {
        // Sized 6 to match the slot count given to mapBindings. The include sits under the root in
        // slot 0 and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"includetoor"}, new int[]{1}, new int[]{R.layout.includetoor});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tel, 3);
        // Ids ryrv_left and ryrv_right take slots 4 and 5, which the constructor reads back as
        // ryrvLeft and ryrvRight.
        sViewsWithIds.put(R.id.ryrv_left, 4);
        sViewsWithIds.put(R.id.ryrv_right, 5);
    }
}
