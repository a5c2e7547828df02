package com.garnenor.debiao.view;

import static com.garnenor.debiao.AppDriver.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.garnenor.debiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetachClickListenerTest extends AppTestBase {
    @Test
    public void passesClicksOnUntilTheDialogWindowIsGone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] clicks = new int[1];
        DetachClickListener listener = DetachClickListener.wrap((dialog, which) -> clicks[0] += which);
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("提示").setPositiveButton("上传", listener).create();
        dialog.show();
        listener.clearOnDetach(dialog);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicks[0]);
        // The button dismissed the dialog; its window is gone, and so is the delegate.
        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicks[0]);
    }
}
