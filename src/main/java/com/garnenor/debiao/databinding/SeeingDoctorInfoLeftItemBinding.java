/*
 * Wraps one inflated seeing_doctor_info_left_item row in a binding that exposes the root
 * LinearLayout ll, the name and data TextViews and the image ImageView. The constructor lets
 * mapBindings fill four slots, using the static id table for the children and the layout tag for
 * the root, then casts each slot into its field and asks for a first pass. bind refuses any root
 * not tagged layout/seeing_doctor_info_left_item_0, and the parentless inflate overloads pass
 * through it. Without variables or observed fields, a binding pass only clears the dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenor.debiao.R;

/**
 * Holds the views of one seeing_doctor_info_left_item row. The root LinearLayout is ll, whose
 * background marks the selected visit; image is the selection mark.
 */
public class SeeingDoctorInfoLeftItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView data;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView name;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Four slots: the root ll at 0, found by its tag, then name, data and image.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 leave 0 for the root ll, and the highest slot, 3, fixes the array size of 4
        // in the constructor.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.data, 2);
        sViewsWithIds.put(R.id.image, 3);
    }

    public SeeingDoctorInfoLeftItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 says no local fields are observed, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.data = (TextView) bindings[2];
        // If the view with id image is not an ImageView, this cast throws ClassCastException
        // during construction.
        this.image = (ImageView) bindings[3];
        // The root is ll. It is found by its layout tag, not by its id.
        this.ll = (LinearLayout) bindings[0];
        // Dropping the layout tag makes a second bind on this root fail its check and throw.
        this.ll.setTag(null);
        this.name = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Flags are cleared only inside executeBindings, so hasPendingBindings reports true from
        // here until that pass runs.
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
    public static SeeingDoctorInfoLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SeeingDoctorInfoLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated row is added to root at once; with false, root only
        // supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.seeing_doctor_info_left_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SeeingDoctorInfoLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SeeingDoctorInfoLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.seeing_doctor_info_left_item, null, false), bindingComponent);
    }

    @NonNull
    public static SeeingDoctorInfoLeftItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SeeingDoctorInfoLeftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view with a null tag reaches the exception rather
        // than a NullPointerException.
        if ("layout/seeing_doctor_info_left_item_0".equals(view.getTag())) {
            return new SeeingDoctorInfoLeftItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
