package com.garnenor.debiao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.bumptech.glide.Glide;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Every test starts as a fresh install would: Robolectric gives each test a new application and
 * prefs, and this clears what the app keeps in static fields from the test before (login, the open
 * database, Glide with its loads and caches). The user grants the permissions the app asks for. A
 * test ends once the network calls it started have answered, so no reply lands in the next test.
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
        Method glide = Glide.class.getDeclaredMethod("tearDown");
        glide.setAccessible(true);
        glide.invoke(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void callsAnswered() throws Exception {
        Field field = RetrofitManager.class.getDeclaredField("retrofitHashMap");
        field.setAccessible(true);
        Map<?, ?> retrofits = (Map<?, ?>) field.get(RetrofitManager.getInstance());
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            int calls = RetrofitManager.getMclient().dispatcher().runningCallsCount();
            for (Object retrofit : retrofits.values()) {
                calls += ((OkHttpClient) ((Retrofit) retrofit).callFactory()).dispatcher().runningCallsCount();
            }
            if (calls == 0) {
                break;
            }
            AppDriver.idle(20);
        }
        AppDriver.idle(100);
    }
}
