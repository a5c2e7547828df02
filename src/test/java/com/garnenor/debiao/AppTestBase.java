package com.garnenor.debiao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.http.HttpConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Every test starts as a fresh install would: Robolectric gives each test a new application and
 * prefs, and this clears what the app keeps in static fields from the test before (login, the open
 * database). The user grants the permissions the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void freshInstall() throws Exception {
        HttpConfig.Token = "0";
        HttpConfig.Userid = 0;
        Field database = UserDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
