/*
 * Binds the camera photo layout, a RelativeLayout root holding a CameraPreview, image views, text
 * views and two containers, to typed fields. There is no included layout and no observed field.
 * The dirty flags hold a single full-rebind bit, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear that bit. Views come from the array that mapBindings
 * fills using the static id table, and instances come from the inflate and bind factories.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnenor.debiao.CamerUtils.CameraPreview;
import com.garnenor.debiao.R;

public class ActivitySubclassesPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView bottomleft;
    @NonNull
    public final TextView bottomright;
    @NonNull
    public final CameraPreview cameraPreview;
    @NonNull
    public final TextView chongpai;
    @NonNull
    public final TextView guanbi;
    @NonNull
    public final ImageView imageend;
    @NonNull
    public final ImageView ivCameraCrop;
    @NonNull
    public final ImageView ivCameraTake;
    @NonNull
    public final LinearLayout llCameraCropContainer;
    @NonNull
    public final RelativeLayout llCameraOption;
    @NonNull
    public final TextView next;
    @NonNull
    public final ImageView shanguangdeng;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // This layout has no include tags, so no included-layout table is given.
        sIncludes = null;
        // Maps twelve view ids to slots 1 through 12; slot 0 is the root, giving the 13 slots used
        // by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_preview, 1);
        sViewsWithIds.put(R.id.imageend, 2);
        sViewsWithIds.put(R.id.guanbi, 3);
        sViewsWithIds.put(R.id.shanguangdeng, 4);
        sViewsWithIds.put(R.id.ll_camera_crop_container, 5);
        sViewsWithIds.put(R.id.iv_camera_crop, 6);
        sViewsWithIds.put(R.id.bottomleft, 7);
        sViewsWithIds.put(R.id.bottomright, 8);
        sViewsWithIds.put(R.id.ll_camera_option, 9);
        sViewsWithIds.put(R.id.chongpai, 10);
        sViewsWithIds.put(R.id.iv_camera_take, 11);
        sViewsWithIds.put(R.id.next, 12);
    }

    public ActivitySubclassesPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, since nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        // All bits set at first; the invalidateAll call at the end of the constructor replaces
        // this with 1.
        this.mDirtyFlags = -1L;
        // Thirteen slots are filled, the root at 0 and each id view at the index given in the
        // table above, so casts must match those indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bottomleft = (TextView) bindings[7];
        this.bottomright = (TextView) bindings[8];
        this.cameraPreview = (CameraPreview) bindings[1];
        this.chongpai = (TextView) bindings[10];
        this.guanbi = (TextView) bindings[3];
        this.imageend = (ImageView) bindings[2];
        this.ivCameraCrop = (ImageView) bindings[6];
        this.ivCameraTake = (ImageView) bindings[11];
        this.llCameraCropContainer = (LinearLayout) bindings[5];
        this.llCameraOption = (RelativeLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag from the root after mapping.
        this.mboundView0.setTag(null);
        this.next = (TextView) bindings[12];
        this.shanguangdeng = (ImageView) bindings[4];
        // Stores this binding on the root view, then the next line marks it dirty and schedules a
        // rebind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, 1, stands for a full rebind here; no child binding exists to
            // invalidate.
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
        // No variables exist in this layout; every id is accepted and its value discarded.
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
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySubclassesPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the parent gives layout params and attachToRoot decides
        // whether the view is added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySubclassesPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_subclasses_photo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySubclassesPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySubclassesPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's XML layout params are not applied before binding.
        return bind(inflater.inflate(R.layout.activity_subclasses_photo, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySubclassesPhotoBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySubclassesPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, null included, makes bind throw a
        // RuntimeException that shows the tag it found.
        if ("layout/activity_subclasses_photo_0".equals(view.getTag())) {
            return new ActivitySubclassesPhotoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
