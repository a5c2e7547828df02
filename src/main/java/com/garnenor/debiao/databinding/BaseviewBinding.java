/*
 * Binds the baseview layout, a header with a toolbar holding a left cluster (image and text), a
 * title and a right cluster (image and text), plus a FrameLayout named root. It declares no
 * variables and no includes, so it only exposes the views and keeps one dirty flag. The static id
 * table gives each view a slot from 1 to 9, with the layout root in slot 0. The constructor maps
 * them and invalidates, and executeBindings just clears the flag. The inflate and bind factories
 * all reach the constructor, and the bind path checks the root tag first.
 */
package com.garnenor.debiao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenor.debiao.R;

public class BaseviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView leftimage;
    @NonNull
    public final TextView lefttv;
    @NonNull
    public final LinearLayout llLeft;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView rightimage;
    @NonNull
    public final TextView righttv;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow this order; the constructor reads each field from the slot given
        // here.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ll_left, 2);
        sViewsWithIds.put(R.id.leftimage, 3);
        sViewsWithIds.put(R.id.lefttv, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_right, 6);
        sViewsWithIds.put(R.id.rightimage, 7);
        sViewsWithIds.put(R.id.righttv, 8);
        sViewsWithIds.put(R.id.root, 9);
    }

    public BaseviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Ten slots: the layout root plus the nine ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.leftimage = (ImageView) bindings[3];
        this.lefttv = (TextView) bindings[4];
        this.llLeft = (LinearLayout) bindings[2];
        this.llRight = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightimage = (ImageView) bindings[7];
        this.righttv = (TextView) bindings[8];
        // This root field is the FrameLayout in slot 9, not the constructor parameter of the same
        // name, which is the whole layout's root view.
        this.root = (FrameLayout) bindings[9];
        this.toolbar = (Toolbar) bindings[1];
        this.tvTitle = (TextView) bindings[5];
        // Uses the parameter, tying this binding to the top view of the layout.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, as nothing else is tracked.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flag is only cleared; with no expressions there is nothing to apply.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BaseviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so the cast holds for
        // baseview.
        return (BaseviewBinding) DataBindingUtil.inflate(inflater, R.layout.baseview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BaseviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; the caller must add the root view itself.
        return bind(inflater.inflate(R.layout.baseview, null, false), bindingComponent);
    }

    @NonNull
    public static BaseviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against a view from another layout before the slot casts run.
        if (!"layout/baseview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseviewBinding(bindingComponent, view);
    }
}
