package com.garnenor.debiao.debiao.CameraMain.ui;

import static com.garnenor.debiao.AppDriver.follow;
import static com.garnenor.debiao.AppDriver.idle;
import static com.garnenor.debiao.AppDriver.nextStarted;
import static com.garnenor.debiao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garnenor.debiao.AppDriver;
import com.garnenor.debiao.AppTestBase;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.FileUtils;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.debiao.CameraMain.holder.CameraMainholder;
import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.debiao.PersonConter.ui.PersonCenter;
import com.garnenor.debiao.debiao.Query.Query_Pic.ui.Query_Pic;
import com.garnenor.debiao.debiao.ShouYe;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.ui.SubclassesPhoto;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.service.UpLoadPicActivity;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.debiao.db.table.Pic;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.view.DeBiaoRecycleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class CameraMainTest extends AppTestBase {
    private static final String FILES = "https://images.example:58443/files/";

    /** Runs the start from ShouYe to home (the doctor logged in) and waits for the grid. */
    private static CameraMain startHome() {
        AppDriver.provideUploadService();
        ShouYe start = Robolectric.buildActivity(ShouYe.class).setup().get();
        idle(1600);
        CameraMain home = follow(start, CameraMain.class);
        waitFor("the category grid", () -> home.adapter.getItemCount() > 0);
        idle(200);
        return home;
    }

    private static RecyclerView grid(CameraMain home) {
        return ((DeBiaoRecycleView) home.findViewById(R.id.recy)).getRecyclerView();
    }

    private static CameraMainholder cell(CameraMain home, int position) {
        return (CameraMainholder) grid(home).findViewHolderForAdapterPosition(position);
    }

    /** Puts n photos not yet uploaded for the doctor into the Room table. */
    private static void pending(int userid, int from, int n) {
        List<Pic> pics = new ArrayList<>();
        for (int i = from; i < from + n; i++) {
            Pic pic = new Pic();
            pic.setId(i);
            pic.setUserid(userid);
            pic.setName("p" + i);
            pics.add(pic);
        }
        UserDatabase.getInstance().getPicDao().insertPicList(pics);
    }

    private static int doctorId(Context context) {
        return (int) SharedPrefsUtil.getParam(context, "id", 0);
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle(100);
    }

    /** Taps the first category and returns the intent it starts, or null when it only prompts. */
    private static Intent tapFirstCategory(CameraMain home) {
        idle(1100);
        cell(home, 0).binding.llItem.performClick();
        idle(300);
        return nextStarted(home);
    }

    private static GetAllSeeGategories.ResBodyBean category(Intent intent) {
        assertEquals(SubclassesPhoto.class.getName(), intent.getComponent().getClassName());
        return (GetAllSeeGategories.ResBodyBean) intent.getExtras().getSerializable("list");
    }

    @Test
    public void homeShowsAndCachesCategoriesAndProfileAndOpensEachPart() {
        String tel = AppDriver.freshTel();
        new File(FileUtils.DIR_ROOT).mkdirs();
        AppDriver.loginAsNewDoctor(tel);
        AppDriver.post("getAndUpdateUser/updateUserNmame", "name", "王医生");
        CameraMain home = startHome();

        // The grid and the offline copy of the list.
        JSONArray server = JSON.parseObject(AppDriver.post("toLogin/getAllSeeGategories").toString()).getJSONArray("resBody");
        assertEquals(server.size(), home.adapter.getItemCount());
        assertEquals(server, JSON.parseArray((String) SharedPrefsUtil.getParam(home, "data", "")));
        // Each category and example image is queued to a file under DIR_ROOT, recorded in "map".
        JSONObject map = JSON.parseObject((String) SharedPrefsUtil.getParam(home, "map", ""));
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < server.size(); i++) {
            urls.add(FILES + server.getJSONObject(i).getString("image"));
            JSONArray examples = server.getJSONObject(i).getJSONArray("photoCategories");
            for (int j = 0; j < examples.size(); j++) {
                urls.add(FILES + examples.getJSONObject(j).getString("picture"));
            }
        }
        assertEquals(new HashSet<>(urls), map.keySet());
        waitFor("the images saved", () -> {
            for (String url : urls) {
                if (!new File(map.getString(url)).isFile()) {
                    return false;
                }
            }
            return true;
        });
        assertTrue(map.getString(urls.get(0)).startsWith(FileUtils.DIR_ROOT + "debiao."));
        waitFor("the category image", () -> cell(home, 0).binding.image.getDrawable() instanceof GlideBitmapDrawable);
        // Pulled again, the recorded files are kept: only images missing from "map" are queued.
        DeBiaoRecycleView recy = home.findViewById(R.id.recy);
        recy.reload();
        waitFor("the refresh", () -> !recy.isRefreshing());
        assertEquals(map, JSON.parseObject((String) SharedPrefsUtil.getParam(home, "map", "")));

        // getUser's profile.
        waitFor("the profile", () -> "王医生".equals(SharedPrefsUtil.getParam(home, "name", "")));
        assertEquals(tel, SharedPrefsUtil.getParam(home, "tel", ""));
        assertTrue(doctorId(home) > 0);

        home.findViewById(R.id.query).performClick();
        assertEquals(Query_Pic.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.personcenter).performClick();
        assertEquals(PersonCenter.class.getName(), nextStarted(home).getComponent().getClassName());
        TextView right = home.findViewById(R.id.righttv);
        assertEquals("上传中...", right.getText().toString());
        home.findViewById(R.id.ll_right).performClick();
        Intent upload = nextStarted(home);
        assertEquals(UpLoadPicActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("main", upload.getStringExtra("main"));
        assertEquals(server.getJSONObject(0).getIntValue("id"), category(tapFirstCategory(home)).getId());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCellBoundAgainKeepsItsOwnImageWhenAnEarlierLoadArrives() {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        CameraMain home = startHome();
        CameraMainholder cell = cell(home, 0);
        waitFor("the category image", () -> cell.binding.image.getDrawable() instanceof GlideBitmapDrawable);
        JSONArray server = JSON.parseObject(AppDriver.post("toLogin/getAllSeeGategories").toString()).getJSONArray("resBody");
        GetAllSeeGategories.ResBodyBean first = server.getObject(0, GetAllSeeGategories.ResBodyBean.class);
        GetAllSeeGategories.ResBodyBean other = server.getObject(0, GetAllSeeGategories.ResBodyBean.class);
        other.setImage(first.getPhotoCategories().get(0).getPicture());

        // Scrolled away and back before the other item's image has arrived.
        cell.binddata(other);
        cell.binddata(first);
        Bitmap shown = ((GlideBitmapDrawable) cell.binding.image.getDrawable()).getBitmap();
        for (int i = 0; i < 30; i++) {
            idle(100);
        }
        assertSame(shown, ((GlideBitmapDrawable) cell.binding.image.getDrawable()).getBitmap());
    }

    @Test
    public void pendingPhotosArePromptedAtStartOnlyWithANetwork() {
        String tel = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(tel);
        CameraMain home = startHome();
        assertNull(ShadowDialog.getLatestDialog());
        pending(doctorId(home), 1, 3);

        AppDriver.provideUploadService();
        CameraMain again = Robolectric.buildActivity(CameraMain.class).setup().get();
        waitFor("the prompt", () -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您有3张照片尚未上传，是否上传?", message(prompt));
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        Intent upload = nextStarted(again);
        assertEquals(UpLoadPicActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("main", upload.getStringExtra("main"));

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver.provideUploadService();
        CameraMain offline = Robolectric.buildActivity(CameraMain.class).setup().get();
        waitFor("the grid", () -> offline.adapter.getItemCount() > 0);
        idle(300);
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tapsPromptFrom200OnceAndFrom400EveryTime() {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        CameraMain home = startHome();
        int id = doctorId(home);

        pending(id, 1, 200);
        assertNull(tapFirstCategory(home));
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("已拍摄照片超过200张未上传，请上传后再拍摄", message(first));
        assertEquals("1", SharedPrefsUtil.getParam(home, "toast", ""));
        press(first, DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(category(nextStarted(home)));
        // Shown once: the next tap in the 200 range goes straight on.
        assertNotNull(category(tapFirstCategory(home)));
        assertSame(first, ShadowDialog.getLatestDialog());

        pending(id, 201, 200);
        for (int i = 0; i < 2; i++) {
            assertNull(tapFirstCategory(home));
            Dialog full = ShadowDialog.getLatestDialog();
            assertNotSame(first, full);
            assertEquals("已拍摄照片超过400张，继续拍摄的照片将会保存到本地相册！", message(full));
            press(full, DialogInterface.BUTTON_POSITIVE);
            assertEquals(UpLoadPicActivity.class.getName(), nextStarted(home).getComponent().getClassName());
            first = full;
        }
        assertEquals("1", SharedPrefsUtil.getParam(home, "toast", ""));

        // Below 200 the flag is rearmed.
        UserDatabase.getInstance().getPicDao().deleteListPic(UserDatabase.getInstance().getPicDao().queryallpic_la(id).subList(0, 201));
        assertNotNull(category(tapFirstCategory(home)));
        assertEquals("0", SharedPrefsUtil.getParam(home, "toast", ""));
    }

    @Test
    public void tokenErrorReturnsToLoginAndClosesTheScreens() {
        SharedPrefsUtil.setParam(RuntimeEnvironment.getApplication(), "token", "expired");
        // A tracked screen still open from before.
        PersonCenter open = Robolectric.buildActivity(PersonCenter.class).setup().get();
        AppDriver.provideUploadService();
        ShouYe start = Robolectric.buildActivity(ShouYe.class).setup().get();
        idle(1600);
        CameraMain home = follow(start, CameraMain.class);
        waitFor("the token check", home::isFinishing);
        assertTrue(open.isFinishing());
        assertEquals("token验证失效", ShadowToast.getTextOfLatestToast());
        assertEquals(DeBiao.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void offlineHomeRebuildsTheGridFromDataAndImagesFromMap() throws Exception {
        new File(FileUtils.DIR_ROOT).mkdirs();
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        AppDriver.provideUploadService();
        ActivityController<CameraMain> first = Robolectric.buildActivity(CameraMain.class).setup();
        CameraMain online = first.get();
        waitFor("the category grid", () -> online.adapter.getItemCount() > 0);
        JSONObject map = JSON.parseObject((String) SharedPrefsUtil.getParam(online, "map", ""));
        waitFor("the images saved", () -> {
            for (String path : map.values().toArray(new String[0])) {
                if (!new File(path).isFile()) {
                    return false;
                }
            }
            return true;
        });
        // An older cached list with one category, so the grid shows where it came from.
        JSONArray data = JSON.parseArray((String) SharedPrefsUtil.getParam(online, "data", ""));
        SharedPrefsUtil.setParam(online, "data", JSON.toJSONString(Collections.singletonList(data.get(0))));

        // Offline: every connection the app's clients open fails on this side.
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            // What a restart without Glide's caches does: the app builds its clients again
            // (APP.onCreate), Glide starts without the images it holds or saved for any screen.
            first.pause().stop().destroy();
            RetrofitManager.getInstance().onCreate();
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
            Glide glide = Glide.get(online);
            Thread clear = new Thread(glide::clearDiskCache);
            clear.start();
            clear.join();
            AppDriver.provideUploadService();
            CameraMain offline = Robolectric.buildActivity(CameraMain.class).setup().get();
            waitFor("the cached grid", () -> offline.adapter.getItemCount() == 1);
            // Offline, with Glide's caches cleared, only the holder's fallback to the "map" file shows it.
            waitFor("the saved image", () -> cell(offline, 0) != null
                    && cell(offline, 0).binding.image.getDrawable() instanceof GlideBitmapDrawable);
            assertFalse(((DeBiaoRecycleView) offline.findViewById(R.id.recy)).isRefreshing());
        } finally {
            ProxySelector.setDefault(before);
        }
    }
}
