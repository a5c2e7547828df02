/*
 * BasicActivity subclass that inflates the phone-captcha binding as the content placed in the base
 * layout.
 */
package com.garnenor.debiao.base;

import android.view.View;
import android.widget.FrameLayout;

import com.garnenor.debiao.databinding.ActivityPhoneCaptchBinding;

public class CEshi extends BasicActivity {

        ActivityPhoneCaptchBinding activityPhoneCaptchBinding;
    @Override
    protected View getlayoutId(FrameLayout framelayout) {
        // attachToRoot is false because BasicActivity adds the returned root itself. The binding
        // is kept in a field for later view access.
        activityPhoneCaptchBinding = ActivityPhoneCaptchBinding.inflate(getLayoutInflater(), framelayout, false);
        return activityPhoneCaptchBinding.getRoot();
    }
}
