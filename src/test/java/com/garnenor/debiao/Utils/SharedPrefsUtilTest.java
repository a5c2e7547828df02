package com.garnenor.debiao.Utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garnenor.debiao.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SharedPrefsUtilTest extends AppTestBase {
    @Test
    public void valuesComeBackAsTheTypeTheyWereStoredWith() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", SharedPrefsUtil.getParam(context, "token", ""));
        assertEquals(0, SharedPrefsUtil.getParam(context, "id", 0));

        SharedPrefsUtil.setParam(context, "token", "a1b2");
        SharedPrefsUtil.setParam(context, "id", 42);
        assertEquals("a1b2", SharedPrefsUtil.getParam(context, "token", ""));
        assertEquals(42, SharedPrefsUtil.getParam(context, "id", 0));
        // The int is stored as an int, not as its text.
        assertEquals(42, context.getSharedPreferences("debiao", Context.MODE_PRIVATE).getInt("id", 0));

        SharedPrefsUtil.setParam(context, "token", null);
        assertEquals("", SharedPrefsUtil.getParam(context, "token", ""));
    }
}
