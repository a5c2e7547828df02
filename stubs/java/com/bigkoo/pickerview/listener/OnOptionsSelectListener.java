/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (not served by any registry): the
 * callback SaveInfo implements.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * Called on submit with the chosen index in options1; this stand-in has one column, so
     * options2 and options3 are 0.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
