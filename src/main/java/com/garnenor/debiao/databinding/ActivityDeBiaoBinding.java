/*
 * Binds the activity_de_biao layout, giving typed access to its root LinearLayout, the includetoor
 * sub-binding, a DeBiaoRecycleView and two TextViews. The constructor fills five slots via
 * mapBindings and starts a first binding pass with invalidateAll. After that, the included binding
 * reports its changes through onFieldChange, which marks mDirtyFlags, and executeBindings consumes
 * those flags and runs the include. All inflate and bind overloads fall back to DataBindingUtil's
 * default component when none is given.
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
public class ActivityDeBiaoBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots; slot 0, the root, holds the includetoor include, whose binding
        // goes in slot 1.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"includetoor"},
            new int[] {1},
            new int[] {R.layout.includetoor});
        // Ids map to slots 2 to 4, so weixinlogin sits in slot 3 and tellogin in slot 4, matching
        // the constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recy, 2);
        sViewsWithIds.put(R.id.weixinlogin, 3);
        sViewsWithIds.put(R.id.tellogin, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    public final com.garnenor.debiao.databinding.IncludetoorBinding main;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.garnenor.debiao.view.DeBiaoRecycleView recy;
    @NonNull
    public final android.widget.TextView tellogin;
    @NonNull
    public final android.widget.TextView weixinlogin;

    public ActivityDeBiaoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 matches the single local field, id 0, that onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.main = (com.garnenor.debiao.databinding.IncludetoorBinding) bindings[1];
        // Makes this binding the container of the include, so a rebind the include requests is
        // routed through this binding.
        setContainedBinding(this.main);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recy = (com.garnenor.debiao.view.DeBiaoRecycleView) bindings[2];
        this.tellogin = (android.widget.TextView) bindings[4];
        this.weixinlogin = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // After this call the flags are 0x2 and a rebind is queued.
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

    @Override
    public boolean hasPendingBindings() {
        // The flag check and the include check run separately, so flags of 0 with a pending
        // include still return true.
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
     * Sets bit 0x1 for field id 0 and returns true. Flags of 0 become 0x1, so hasPendingBindings
     * turns true until the next pass.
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
        // Swaps the flags for 0 under the same lock that guards every write to them, then runs the
        // include's bindings.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(main);
    }
    @NonNull
    public static ActivityDeBiaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; to pass a component explicitly, use the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeBiaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDeBiaoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_de_biao, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeBiaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeBiaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_de_biao, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDeBiaoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Checks the marker tag first, so a view from another layout throws a RuntimeException instead
     * of failing a cast.
     */
    @NonNull
    public static ActivityDeBiaoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_de_biao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDeBiaoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): main
        flag 1 (0x2L): null
    flag mapping end*/
}
