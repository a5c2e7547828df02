/*
 * Robolectric tests of the photo-taking screen SubclassesPhoto, started either from the home grid
 * of a freshly logged-in doctor or from an intent built around a one-photo category. The
 * JpegCamera shadow answers every takePicture with a real JPEG, so a shutter tap decodes an actual
 * image and reveals the "next" button. openCamera, shoot and takeAllPhotos are public so other
 * test classes can walk the whole camera flow; they run in that order, because shoot and the
 * "next" taps act on the activity openCamera returned. The tests check the counter texts, the
 * example overlay, the flash, retaking, the intent handed to SaveInfo, and the early exits for an
 * empty category or a refused camera permission.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.ui;

import static com.garnenor.debiao.AppDriver.follow;
import static com.garnenor.debiao.AppDriver.idle;
import static com.garnenor.debiao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenor.debiao.AppDriver;
import com.garnenor.debiao.AppTestBase;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.FileUtils;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.debiao.CameraMain.ui.CameraMain;
import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;
import com.garnenor.debiao.debiao.ShouYe;
import com.garnenor.debiao.view.DeBiaoRecycleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Taking the photos of a visit, one shot per photo category of the chosen category. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SubclassesPhotoTest.JpegCamera.class)
public class SubclassesPhotoTest extends AppTestBase {

    /** The camera device of the test: Robolectric's camera, whose pictures are real JPEGs. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Robolectric fills this with the Camera instance being shadowed, which the picture
         * callback then receives as its camera argument.
         */
        @RealObject
        private Camera camera;

        /**
         * Only the jpeg callback is invoked, and it runs before takePicture returns, so the
         * shutter tap already has its picture data without any background wait; the shutter and
         * raw callbacks are never called.
         */
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(jpeg(160, 90, Color.rgb(200, 120, 90)), camera);
        }
    }

    /**
     * Encodes a width by height image of one colour as JPEG at quality 90; the class-level NATIVE
     * graphics mode is what gives Bitmap real pixels to compress. For example, jpeg(50, 40,
     * Color.BLUE) decodes back to a 50 pixel wide image, which the overlay test relies on.
     */
    public static byte[] jpeg(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Logs a new doctor in, starts the app and taps the home grid's category at position. */
    static SubclassesPhoto openCamera(int position) {
        // A new doctor with a fresh number on each call keeps each test's server data apart from
        // the others'.
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        AppDriver.provideUploadService();
        ShouYe shouYe = Robolectric.buildActivity(ShouYe.class).setup().get();
        // Gives the start screen time to launch CameraMain before follow takes that started
        // activity.
        idle(1600);
        CameraMain home = follow(shouYe, CameraMain.class);
        RecyclerView grid = ((DeBiaoRecycleView) home.findViewById(R.id.recy)).getRecyclerView();
        // findViewHolderForAdapterPosition returns null until the row at position is laid out, so
        // the click has to wait for the grid to fill.
        waitFor("the home grid", () -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // peekNextStartedActivity leaves the intent queued, so follow can still consume it to
        // build the camera activity.
        waitFor("the camera to open", () -> shadowOf(home).peekNextStartedActivity() != null);
        return follow(home, SubclassesPhoto.class);
    }

    /** Takes a picture and waits until it is decoded and "next" appears. */
    static void shoot(SubclassesPhoto camera) {
        camera.findViewById(R.id.iv_camera_take).performClick();
        // "next" stays hidden until a picture has been taken, so its visibility marks the end of
        // the shot; the idle afterwards gives queued work time to finish before the next tap.
        waitFor("the next button", () -> camera.findViewById(R.id.next).getVisibility() == View.VISIBLE);
        idle(1100);
    }

    /** Runs the whole camera job on the home grid's category at position; returns SaveInfo's intent. */
    public static Intent takeAllPhotos(int position, int shots) {
        SubclassesPhoto camera = openCamera(position);
        // shots must equal the number of photo categories: each pass shoots and taps "next", and
        // only the tap after the last shot starts SaveInfo.
        for (int i = 0; i < shots; i++) {
            shoot(camera);
            camera.findViewById(R.id.next).performClick();
            idle(1100);
        }
        // getNextStartedActivity consumes the intent, so a later follow on this activity would
        // find nothing.
        Intent intent = shadowOf(camera).getNextStartedActivity();
        assertNotNull("SaveInfo not opened", intent);
        return intent;
    }

    private static String text(SubclassesPhoto activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void takesOnePhotoPerPhotoCategoryAndOpensSaveInfo() {
        // Position 1 of the home grid is expected to hold a category with two photo categories, as
        // the counter 共2张 shows.
        SubclassesPhoto camera = openCamera(1);
        ImageView overlay = camera.findViewById(R.id.iv_camera_crop);
        assertEquals("共2张/当前第1张", text(camera, R.id.bottomleft));
        assertEquals("上牙列", text(camera, R.id.bottomright));
        // The example image arrives asynchronously; the drawable stays null until then.
        waitFor("the example overlay", () -> overlay.getDrawable() != null);
        assertEquals(240, overlay.getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, camera.findViewById(R.id.next).getVisibility());

        // Flash on and off again.
        ImageView flash = camera.findViewById(R.id.shanguangdeng);
        flash.performClick();
        // getCreatedFromResId reports which mipmap the ImageView now shows, so each click is
        // checked to swap the icon.
        assertEquals(R.mipmap.shandianlight, shadowOf(flash.getDrawable()).getCreatedFromResId());
        idle(1100);
        flash.performClick();
        assertEquals(R.mipmap.shandianclose, shadowOf(flash.getDrawable()).getCreatedFromResId());

        // A shot, then a retake.
        shoot(camera);
        // Retaking discards the shot, which hides "next" again until the next picture.
        camera.findViewById(R.id.chongpai).performClick();
        assertEquals(View.GONE, camera.findViewById(R.id.next).getVisibility());
        idle(1100);
        shoot(camera);
        camera.findViewById(R.id.next).performClick();
        // After "next" the counter moves to the second photo, and because it is the last one the
        // button now reads 完成.
        assertEquals("共2张/当前第2张", text(camera, R.id.bottomleft));
        assertEquals("下牙列", text(camera, R.id.bottomright));
        assertEquals("完成", text(camera, R.id.next));
        idle(1100);

        shoot(camera);
        camera.findViewById(R.id.next).performClick();
        // The tap on 完成 after the final shot starts SaveInfo and finishes the camera screen.
        Intent intent = shadowOf(camera).getNextStartedActivity();
        assertEquals(SaveInfo.class.getName(), intent.getComponent().getClassName());
        assertTrue(camera.isFinishing());
        // There is one saved file per photo category, each under FileUtils.DIR_ROOT with the
        // debiao_ prefix and not empty.
        ArrayList<String> paths = intent.getStringArrayListExtra("list");
        assertEquals(2, paths.size());
        for (String path : paths) {
            assertTrue(path, path.startsWith(FileUtils.DIR_ROOT + "debiao_"));
            assertTrue(path, new File(path).length() > 0);
        }
        // The lists are parallel and in photo-category order: pidlist holds the photo category ids
        // and namelist their names, while id and fenleiname identify the category tapped on the
        // home grid.
        assertEquals(Arrays.asList(21, 22), intent.getIntegerArrayListExtra("pidlist"));
        assertEquals(Arrays.asList("上牙列", "下牙列"), intent.getStringArrayListExtra("namelist"));
        assertEquals(2, intent.getIntExtra("id", 0));
        assertEquals("口内照", intent.getStringExtra("fenleiname"));
    }

    /**
     * Builds a launch intent for category 9 with one photo category whose example picture is the
     * given path, or with no photo categories at all when picture is null.
     */
    private static Intent cameraFor(String picture) {
        GetAllSeeGategories.ResBodyBean category = new GetAllSeeGategories.ResBodyBean();
        category.setId(9);
        category.setName("测试");
        category.setPhotoCategories(new ArrayList<>());
        if (picture != null) {
            GetAllSeeGategories.ResBodyBean.PhotoCategoriesBean only = new GetAllSeeGategories.ResBodyBean.PhotoCategoriesBean();
            only.setId(91);
            only.setName("正面");
            only.setPicture(picture);
            category.getPhotoCategories().add(only);
        }
        return new Intent(RuntimeEnvironment.getApplication(), SubclassesPhoto.class).putExtra("list", category);
    }

    @Test
    public void overlayFallsBackToTheSavedMapFileAndOneShotFinishes() throws Exception {
        // The example cannot be fetched (as offline); the file saved for its address under "map" is shown.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "example.jpeg");
        Files.write(saved.toPath(), jpeg(50, 40, Color.BLUE));
        // The pref "map" is a JSON object from a picture's full address to a local file; the key
        // must equal the address the screen builds for "example/none.png", or the lookup misses.
        SharedPrefsUtil.setParam(RuntimeEnvironment.getApplication(), "map",
                "{\"https://images.example:58443/files/example/none.png\":\"" + saved.getPath() + "\"}");
        SubclassesPhoto camera = Robolectric.buildActivity(SubclassesPhoto.class, cameraFor("example/none.png")).setup().get();
        ImageView overlay = camera.findViewById(R.id.iv_camera_crop);
        waitFor("the saved overlay", () -> overlay.getDrawable() != null);
        // A width of 50 shows that the overlay came from the file written above.
        assertEquals(50, overlay.getDrawable().getIntrinsicWidth());
        // With a single photo category the first photo is also the last, so the button reads 完成
        // from the start.
        assertEquals("完成", text(camera, R.id.next));
        assertEquals("共1张/当前第1张", text(camera, R.id.bottomleft));

        // "next" before any shot only asks for one.
        camera.findViewById(R.id.next).performClick();
        // A tap with no picture taken only shows a toast and starts nothing.
        assertEquals("请拍摄照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void emptyCategoryAndDeniedPermissionCloseTheScreen() {
        // With no photo categories the screen shows a toast and finishes during setup.
        SubclassesPhoto empty = Robolectric.buildActivity(SubclassesPhoto.class, cameraFor(null)).setup().get();
        assertEquals("该分类下没有照片", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // With the camera permission denied, the screen requests it at creation and leaves the
        // counter empty until an answer comes.
        SubclassesPhoto denied = Robolectric.buildActivity(SubclassesPhoto.class, cameraFor("example/21.png")).setup().get();
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(denied).getLastRequestedPermission().requestedPermissions));
        assertEquals("", text(denied, R.id.bottomleft));
        // Answering the request under PERMISSION_CODE_FIRST with PERMISSION_DENIED makes the
        // screen finish.
        denied.onRequestPermissionsResult(SubclassesPhoto.PERMISSION_CODE_FIRST,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
    }
}
