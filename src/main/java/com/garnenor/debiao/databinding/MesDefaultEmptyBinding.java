/*
 * Wraps an inflated mes_default_empty tree in a binding that hands out its message TextView and
 * retry Button as fields. A static table maps view ids to array slots; the constructor walks the
 * tree once with mapBindings, casts each slot to its widget type and marks the binding dirty. The
 * bind overloads check the root's layout tag before constructing, and the inflate overloads either
 * go through DataBindingUtil or inflate without a parent and call bind. With no variables or
 * observed fields, a binding pass has nothing to set and only resets the dirty flag.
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
import android.widget.TextView;

import com.garnenor.debiao.R;

/**
 * Holds the views of mes_default_empty, the view DeBiaoRecycleView shows when a list is empty:
 * a message and a retry button.
 */
public class MesDefaultEmptyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnRetry;
    @NonNull
    public final TextView tvEmpty;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Three slots: root at 0, tvEmpty at 1 and btnRetry at 2.
        sViewsWithIds = new SparseIntArray();
        // Each number is the index of the slot mapBindings fills for that id, so it must stay
        // below the array size of 3 passed in the constructor.
        sViewsWithIds.put(R.id.tv_empty, 1);
        sViewsWithIds.put(R.id.btn_retry, 2);
    }

    public MesDefaultEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields; there are none, so onFieldChange can
        // answer false for every change.
        super(bindingComponent, root, 0);
        // All bits start set; invalidateAll then replaces them with the single flag 1.
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnRetry = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the string tag means a later bind on this root fails the tag check and throws,
        // so one root gets one binding.
        this.mboundView0.setTag(null);
        this.tvEmpty = (TextView) bindings[1];
        // Attaches this binding to the root view, where DataBindingUtil looks it up later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // There are no expressions, so a pass only clears the flags.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MesDefaultEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MesDefaultEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.mes_default_empty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MesDefaultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MesDefaultEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.mes_default_empty, null, false), bindingComponent);
    }

    @NonNull
    public static MesDefaultEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MesDefaultEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the constant makes an untagged view reach the exception instead of a
        // NullPointerException.
        if ("layout/mes_default_empty_0".equals(view.getTag())) {
            return new MesDefaultEmptyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
