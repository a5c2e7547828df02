package com.garnenor.debiao;

import static com.garnenor.debiao.AppDriver.idle;
import static com.garnenor.debiao.AppDriver.nextStarted;
import static com.garnenor.debiao.AppDriver.screenshot;

import android.app.Activity;
import android.content.Intent;

import com.garnenor.debiao.debiao.ShouYe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as Android does (the manifest's APP, the launcher ShouYe), follows each
 * screen it opens and writes a screenshot of each to target/screens/.
 * Run with: mvn test -Dtest=AppStart  (the server replacement must be up, see README).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        AppDriver.provideUploadService();
        Activity screen = Robolectric.buildActivity(ShouYe.class).setup().get();
        screenshot(screen, "1-" + screen.getClass().getSimpleName());
        idle(1600);
        for (int n = 2; n <= 3; n++) {
            Intent next = nextStarted(screen);
            if (next == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            idle(3000);
            System.out.println("start: reached " + type.getSimpleName()
                    + ", screenshot " + screenshot(screen, n + "-" + type.getSimpleName()));
        }
    }
}
