/*
 * Binds the activity_dan_pic_contrast layout, holding its root LinearLayout, an includetoor
 * sub-binding and a ScrollablePanel in three slots. The constructor takes these from mapBindings,
 * links the sub-binding, tags the root and calls invalidateAll, and the static inflate and bind
 * methods are the ways to reach it. This layout binds no expressions, so executeBindings only
 * clears mDirtyFlags and forwards to the included binding.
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
public class ActivityDanPicContrastBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 is the root, which includes includetoor into slot 1, and slot 2
        // is the ScrollablePanel found by id.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"includetoor"},
            new int[] {1},
            new int[] {R.layout.includetoor});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollable_panel, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    public final com.garnenor.debiao.databinding.IncludetoorBinding main;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.garnenor.debiao.debiao.Query.PicContrast.view.ScrollablePanel scrollablePanel;

    public ActivityDanPicContrastBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed local field, id 0, which onFieldChange maps to the included
        // binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.main = (com.garnenor.debiao.databinding.IncludetoorBinding) bindings[1];
        setContainedBinding(this.main);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that bind checked, so setRootTag can then store this binding on
        // the root view.
        this.mboundView0.setTag(null);
        this.scrollablePanel = (com.garnenor.debiao.debiao.Query.PicContrast.view.ScrollablePanel) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits rather than adding to them, leaving only 0x2 set.
                mDirtyFlags = 0x2L;
        }
        // Pushes the invalidation into the included binding and then schedules a pass of
        // executeBindings.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 returns false, telling the caller that no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMain((com.garnenor.debiao.databinding.IncludetoorBinding) object, fieldId);
        }
        return false;
    }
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
        // Reading and zeroing the flags in one locked step means a change arriving during the pass
        // sets a new bit instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(main);
    }
    @NonNull
    public static ActivityDanPicContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil resolves the binding class from the layout id, so the cast holds only for
     * activity_dan_pic_contrast.
     */
    @NonNull
    public static ActivityDanPicContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDanPicContrastBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_dan_pic_contrast, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDanPicContrastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent is passed, so the layout's root gets no layout params from a container.
     */
    @NonNull
    public static ActivityDanPicContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_dan_pic_contrast, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDanPicContrastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag must equal layout/activity_dan_pic_contrast_0; otherwise a RuntimeException names
     * the tag it found.
     */
    @NonNull
    public static ActivityDanPicContrastBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_dan_pic_contrast_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDanPicContrastBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): main
        flag 1 (0x2L): null
    flag mapping end*/
}
