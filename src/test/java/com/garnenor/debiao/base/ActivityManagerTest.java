package com.garnenor.debiao.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garnenor.debiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityManagerTest extends AppTestBase {
    @Test
    public void exitFinishesTheTrackedActivitiesOnly() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity removed = Robolectric.buildActivity(Activity.class).setup().get();
        Activity last = Robolectric.buildActivity(Activity.class).setup().get();
        Activity later = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager manager = ActivityManager.getInstance();
        manager.addActivity(first);
        manager.addActivity(removed);
        manager.addActivity(last);
        manager.removeActivity(removed);

        manager.exit();
        assertTrue(first.isFinishing());
        assertTrue(last.isFinishing());
        assertFalse(removed.isFinishing());

        // exit forgets them: the next exit closes only what was added since.
        manager.addActivity(later);
        manager.exit();
        assertTrue(later.isFinishing());
        assertFalse(removed.isFinishing());
    }
}
