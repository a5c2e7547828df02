/*
 * Binds the picture query layout. mapBindings locates the root LinearLayout, an included toolbar
 * binding and one DeBiaoRecycleView, which the constructor stores as fields. No data of its own is
 * bound. Dirty bits record a full invalidation or a change in the included binding, and
 * executeBindings clears them and hands the work to that binding. bind and inflate are the entry
 * points, and bind rejects roots whose tag names a different layout.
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
import com.garnenor.debiao.view.DeBiaoRecycleView;

public class ActivityQueryPicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set in the constructor from slot 1 and used unchecked by invalidateAll, hasPendingBindings
     * and executeBindings.
     */
    @Nullable
    public final IncludetoorBinding main;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final DeBiaoRecycleView recy;
    private long mDirtyFlags = -1L;

    public ActivityQueryPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. onFieldChange numbers that field 0 and
        // casts it to the included binding.
        super(bindingComponent, root, 1);
        // Three slots: 0 the root, 1 the included binding, 2 recy, found through R.id.recy in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.main = (IncludetoorBinding) bindings[1];
        setContainedBinding(this.main);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recy = (DeBiaoRecycleView) bindings[2];
        setRootTag(root);
        // Requests a rebind at once, so a new binding always begins with pending work.
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.main.invalidateAll();
        requestRebind();
    }


    /**
     * Checks its own flags under the lock first. If they are clear, the result depends on whether
     * the included binding still has work.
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
     * Only field id 0 sets bit 1 and returns true. Other field ids from the included binding
     * return false and leave the flags untouched.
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


    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.main);
    }


    /**
     * Uses the default component. DataBindingUtil attaches the inflated root to root only when
     * attachToRoot is true.
     */
    public static ActivityQueryPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQueryPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityQueryPicBinding) DataBindingUtil.inflate(inflater, R.layout.activity_query__pic, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static ActivityQueryPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQueryPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_query__pic, null, false), bindingComponent);
    }


    @NonNull
    public static ActivityQueryPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityQueryPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag is "layout/activity_query__pic_0". The constructor nulls it, so a
        // second bind on the same view throws here.
        if (!"layout/activity_query__pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQueryPicBinding(bindingComponent, view);
    }

    static {
        // The size 3 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include named includetoor sits under slot 0, the root, and its binding fills slot 1
        // using R.layout.includetoor.
        sIncludes.setIncludes(0, new String[]{"includetoor"}, new int[]{1}, new int[]{R.layout.includetoor});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recy, 2);
    }
}
