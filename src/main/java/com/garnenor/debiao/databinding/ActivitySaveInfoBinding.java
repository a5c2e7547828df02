/*
 * Binds the save-info screen layout to typed view fields. The static tables tell the data binding
 * library which array slot each id view and the single included layout take. The constructor casts
 * those slots into the public fields. The dirty-flag methods only pass rebind work on to the
 * included binding, since this layout binds no expressions of its own. Instances come from the
 * inflate or bind factories, which accept only a root view carrying this layout's marker tag.
 */
package com.garnenor.debiao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenor.debiao.R;
import com.garnenor.debiao.view.MyEditext;

public class ActivitySaveInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView firsttime;
    @NonNull
    public final TextView huadong;
    @NonNull
    public final LinearLayout llSeepic;
    @NonNull
    public final LinearLayout llSelecttime;
    @Nullable
    public final IncludetoorBinding main;
    @NonNull
    public final MyEditext realname;
    @NonNull
    public final MyEditext realphone;
    @NonNull
    public final RecyclerView recy;
    @NonNull
    public final TextView save;
    @NonNull
    public final AppCompatButton seepic;
    @NonNull
    public final MyEditext selectState;
    @NonNull
    public final AppCompatButton selectperson;
    @NonNull
    public final TextView upload;
    @NonNull
    public final AppCompatTextView zhenliaozhuangtai;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Fifteen slots in all: the root at 0, the included layout at 1, and the thirteen id views
        // listed below at 2 through 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The view in slot 0, the root, holds one include tagged includetoor; its binding is
        // placed in slot 1 and is inflated from R.layout.includetoor.
        sIncludes.setIncludes(0, new String[]{"includetoor"}, new int[]{1}, new int[]{R.layout.includetoor});
        // Each slot number here is an index the constructor reads back from the bindings array, so
        // this table and the casts below must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.realname, 2);
        sViewsWithIds.put(R.id.selectperson, 3);
        sViewsWithIds.put(R.id.realphone, 4);
        sViewsWithIds.put(R.id.select_state, 5);
        sViewsWithIds.put(R.id.ll_seepic, 6);
        sViewsWithIds.put(R.id.ll_selecttime, 7);
        sViewsWithIds.put(R.id.zhenliaozhuangtai, 8);
        sViewsWithIds.put(R.id.firsttime, 9);
        sViewsWithIds.put(R.id.seepic, 10);
        sViewsWithIds.put(R.id.recy, 11);
        sViewsWithIds.put(R.id.huadong, 12);
        sViewsWithIds.put(R.id.upload, 13);
        sViewsWithIds.put(R.id.save, 14);
    }

    public ActivitySaveInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed field, which onFieldChange receives as local id 0 for the
        // included binding.
        super(bindingComponent, root, 1);
        // Every bit starts set; the invalidateAll call at the end of the constructor replaces this
        // with 2.
        this.mDirtyFlags = -1L;
        // Walks the view tree once and returns an array indexed by the slots above, so each cast
        // below holds only while the slot's view has that type.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.firsttime = (TextView) bindings[9];
        this.huadong = (TextView) bindings[12];
        this.llSeepic = (LinearLayout) bindings[6];
        this.llSelecttime = (LinearLayout) bindings[7];
        this.main = (IncludetoorBinding) bindings[1];
        // Registers the included binding as a child of this one, so it takes part in this
        // binding's rebinds.
        this.setContainedBinding(this.main);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tag on the root is cleared once mapping is done; bind has already checked it.
        this.mboundView0.setTag(null);
        this.realname = (MyEditext) bindings[2];
        this.realphone = (MyEditext) bindings[4];
        this.recy = (RecyclerView) bindings[11];
        this.save = (TextView) bindings[14];
        this.seepic = (AppCompatButton) bindings[10];
        this.selectState = (MyEditext) bindings[5];
        this.selectperson = (AppCompatButton) bindings[3];
        this.upload = (TextView) bindings[13];
        this.zhenliaozhuangtai = (AppCompatTextView) bindings[8];
        // Stores this binding on the root view so it can be found again from that view.
        this.setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.main.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.main.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeMain((IncludetoorBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Only fieldId 0 marks a change. With flags at 0, fieldId 0 sets them to 1 and returns true so
     * a rebind follows, while fieldId 3 leaves them at 0 and returns false.
     */
    private boolean onChangeMain(IncludetoorBinding Main, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.main);
    }

    @NonNull
    public static ActivitySaveInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySaveInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_save_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySaveInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySaveInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout params from the XML are not applied; the inflated view
        // then passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_save_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySaveInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySaveInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; any other tag, null included,
        // leads to the RuntimeException below.
        if ("layout/activity_save_info_0".equals(view.getTag())) {
            return new ActivitySaveInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
