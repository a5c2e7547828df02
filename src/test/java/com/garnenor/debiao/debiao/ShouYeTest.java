/*
 * Launches the start activity under Robolectric twice: once with no token and once with a saved
 * login. Each time it checks which screen opens, that the start activity finishes itself, and that
 * its token check reached the server. Each test counts the matching server-log lines before launch
 * and then waits for that count to grow, so lines left by earlier runs cannot satisfy the check.
 */
package com.garnenor.debiao.debiao;

import static com.garnenor.debiao.AppDriver.follow;
import static com.garnenor.debiao.AppDriver.freshTel;
import static com.garnenor.debiao.AppDriver.idle;
import static com.garnenor.debiao.AppDriver.nextStarted;
import static com.garnenor.debiao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garnenor.debiao.AppDriver;
import com.garnenor.debiao.AppTestBase;
import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.CameraMain.ui.CameraMain;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.view.DeBiaoRecycleView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The start: ShouYe waits 1.5 s, asks checkTokenTime and opens the login screen or home. */
public class ShouYeTest extends AppTestBase {
    /** How many lines of the server log equal line. */
    private static long logged(String line) {
        // Re-reads the whole log on every call, which lets waitFor poll it; a read error becomes
        // an assertion failure instead of a count.
        try {
            return Files.readAllLines(new File(AppDriver.SERVER_LOG).toPath(), StandardCharsets.UTF_8)
                    .stream().filter(line::equals).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void withoutTokenOpensLoginScreenAfterDelay() {
        long checks = logged("API count/checkTokenTime 0012");
        ShouYe start = Robolectric.buildActivity(ShouYe.class).setup().get();
        // The two idles bracket the 1.5 s delay: at 1400 ms nothing may have been started yet, and
        // 200 ms later the login screen must follow.
        idle(1400);
        assertNull(nextStarted(start));
        idle(200);
        DeBiao login = follow(start, DeBiao.class);
        assertTrue(start.isFinishing());

        DeBiaoRecycleView grid = login.findViewById(R.id.recy);
        // The category grid fills while the test waits, so its adapter is polled until it has
        // items.
        waitFor("categories", () -> grid.getRecyclerView().getOriginAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, login.findViewById(R.id.weixinlogin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tellogin).getVisibility());
        // Without a token the server refuses the check.
        waitFor("checkTokenTime", () -> logged("API count/checkTokenTime 0012") > checks);
    }

    @Test
    public void savedTokenOpensHomeAndIsChecked() {
        // The count Retrofit is built before the login, so only ShouYe can hand HttpConfig the token.
        RetrofitManager.getInstance().count();
        String token = AppDriver.loginAsNewDoctor(freshTel());
        // Overwriting the token with a placeholder means the equality after setup can only hold if
        // the activity wrote the saved token itself.
        HttpConfig.Token = "0";
        long checks = logged("API count/checkTokenTime 0000");
        AppDriver.provideUploadService();
        ShouYe start = Robolectric.buildActivity(ShouYe.class).setup().get();
        assertEquals(token, HttpConfig.Token);
        // 1600 ms clears the 1.5 s delay in one step, so home must already be open.
        idle(1600);
        follow(start, CameraMain.class);
        assertTrue(start.isFinishing());
        waitFor("checkTokenTime", () -> logged("API count/checkTokenTime 0000") > checks);
    }
}
