/*
 * Gives typed access to the views of the phone-code screen and keeps its included title bar's
 * binding in step with its own. The constructor maps the view tree once into a six-slot array,
 * stores each slot in a field, and then queues a first rebind. The static inflate and bind methods
 * all end in the constructor. Dirty flags are guarded by the instance lock. Invalidation, pending
 * checks and rebinding passes each also reach main, so the include never stays out of date when
 * this binding updates.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenor.debiao.R;

/**
 * Holds the views of activity_phone_captch and the binding of its included toolbar layout.
 * PhoneCAPTCHA (login or binding a phone) and SetPhone share it. It stores no variables.
 */
public class ActivityPhoneCaptchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button loginCommitBangding;
    @NonNull
    public final EditText loginInputCodeEt;
    @NonNull
    public final EditText loginInputPhoneEt;
    @NonNull
    public final TextView loginRequestCodeBtn;
    @Nullable
    public final IncludetoorBinding main;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Six slots: root at 0, include at 1 and the four views at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"includetoor"}, new int[]{1}, new int[]{R.layout.includetoor});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_input_phone_et, 2);
        sViewsWithIds.put(R.id.login_request_code_btn, 3);
        sViewsWithIds.put(R.id.login_input_code_et, 4);
        sViewsWithIds.put(R.id.login_commit_bangding, 5);
    }

    public ActivityPhoneCaptchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, for the include.
        super(bindingComponent, root, 1);
        // -1 sets every bit, so the first pass treats everything as changed.
        this.mDirtyFlags = -1L;
        // Fills each slot by walking the tree from root, using sViewsWithIds for views with ids
        // and sIncludes for the include at slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.loginCommitBangding = (Button) bindings[5];
        this.loginInputCodeEt = (EditText) bindings[4];
        this.loginInputPhoneEt = (EditText) bindings[2];
        this.loginRequestCodeBtn = (TextView) bindings[3];
        this.main = (IncludetoorBinding) bindings[1];
        // Makes this binding the include's parent, so the include rebinds inside this one.
        this.setContainedBinding(this.main);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag was only needed to find it during mapping, so it is cleared once
        // mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from the view.
        this.setRootTag(root);
        // Queues the first pass, which also invalidates main.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 (value 2), which is separate from bit 0, the bit onChangeMain sets.
            this.mDirtyFlags = 2;
        }
        // The include keeps its own dirty flags, so it is invalidated separately.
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
        // Reports pending work even when this binding is clean but the title bar is not.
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
        // Local field 0 is the only one registered, through the count of 1 passed to super.
        switch (localFieldId) {
            case 0: {
                return this.onChangeMain((IncludetoorBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeMain(IncludetoorBinding Main, int fieldId) {
        // Field id 0 stands for the whole include changing; it marks bit 0.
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
            // The flags are read and reset under the lock, so a change arriving after this point
            // marks the binding dirty again and gets its own pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs any pending bindings of the title bar inside this pass.
        executeBindingsOn(this.main);
    }

    @NonNull
    public static ActivityPhoneCaptchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhoneCaptchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout and builds this class through the library's layout mapper, attaching
        // to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_phone_captch, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPhoneCaptchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhoneCaptchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout parameters are not applied until it is
        // attached.
        return bind(inflater.inflate(R.layout.activity_phone_captch, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPhoneCaptchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhoneCaptchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag gives false and reaches the throw. For
        // example, a view inflated from another layout carries a different tag and is rejected.
        if ("layout/activity_phone_captch_0".equals(view.getTag())) {
            return new ActivityPhoneCaptchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
