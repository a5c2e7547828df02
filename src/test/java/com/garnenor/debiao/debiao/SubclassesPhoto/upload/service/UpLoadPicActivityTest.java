/*
 * Robolectric tests of the upload list UpLoadPicActivity and the UpLoadService behind it, run
 * against the server. A saved visit is a set of Pic rows in UserDatabase plus its group id in the
 * pref "group". An upload round turns each group into a visit on the server, asks getFileMes for
 * an upload id per photo, sends the file through doUpload in 1 MiB blocks, and then removes the
 * row and the file. The helpers build the rows and server state an earlier round would have left,
 * read the lengths the server confirmed from its log, and fetch what the server serves back. Some
 * tests swap RetrofitManager's static client by reflection to alter responses, and put it back in
 * finally.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.service;

import static com.garnenor.debiao.AppDriver.idle;
import static com.garnenor.debiao.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.os.Messenger;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garnenor.debiao.AppDriver;
import com.garnenor.debiao.AppTestBase;
import com.garnenor.debiao.Utils.FileUtils;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.base.APP;
import com.garnenor.debiao.debiao.CameraMain.ui.CameraMain;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.debiao.MyService.MyService;
import com.garnenor.debiao.debiao.ShouYe;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.holder.UploadPicHolder;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.debiao.db.table.Pic;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpLoadPicActivityTest extends AppTestBase {
    /**
     * One mebibyte, 1,048,576 bytes; the server confirms lengths in steps of this size.
     */
    private static final int MIB = 1024 * 1024;
    /**
     * Set by open or by a test, and destroyed after each test.
     */
    private UpLoadService service;

    @After
    public void stopService() {
        // What Android does once the last client has gone: the service's timers and messages end.
        if (service != null) {
            // onDestroy stops the service's timers, so a later test does not inherit a running
            // poll.
            service.onDestroy();
        }
    }

    /** A photo file of size bytes: a JPEG header, then random bytes. */
    private static File photo(int size) throws Exception {
        // Random content makes each file differ from every other, which the byte-for-byte
        // comparisons with the server rely on.
        byte[] data = new byte[size];
        new Random().nextBytes(data);
        // The first three bytes are FF D8 FF, the start of a JPEG.
        data[0] = (byte) 0xFF;
        data[1] = (byte) 0xD8;
        data[2] = (byte) 0xFF;
        // The name is debiao_ plus nanoTime under DIR_ROOT, the same prefix the camera gives its
        // photos, and it is unique on each call.
        File file = new File(FileUtils.DIR_ROOT, "debiao_" + System.nanoTime());
        // DIR_ROOT may not exist yet on a fresh test file system.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** Saves a visit as SaveInfo does: its group id appended to pref "group", one row per photo (first visit, sId 1). */
    private static List<Pic> save(int group, String name, String tel, File... photos) {
        String stored = (String) SharedPrefsUtil.getParam(APP.appOS, "group", "");
        // An empty string means no group has been stored yet, so a new list is started; otherwise
        // the stored JSON array is extended, for example "[500]" with group 601 becomes
        // "[500,601]".
        List<Integer> groups = stored.equals("") ? new ArrayList<>() : JSON.parseArray(stored, Integer.class);
        groups.add(group);
        SharedPrefsUtil.setParam(APP.appOS, "group", JSON.toJSONString(groups));
        List<Pic> pics = new ArrayList<>();
        // At most three photos are allowed, because the display names come from a three-element
        // array; pid counts up from 11.
        for (int i = 0; i < photos.length; i++) {
            Pic pic = new Pic();
            pic.setPid(11 + i);
            pic.setUserid(HttpConfig.Userid);
            pic.setName(photos[i].getName());
            pic.setXianshiname("面部照-" + new String[] {"正面", "左侧面", "右侧面"}[i]);
            pic.setPath(photos[i].getPath());
            // The size is the file length cast to int, and it is what getFileMes is told later.
            pic.setSize((int) photos[i].length());
            pic.setType(1);
            pic.setGroupid(group);
            pic.setJiuzhenleixingid(1);
            pic.setJiuzhenzhuangtaiid(1);
            pic.setHuanzhename(name);
            pic.setHuanzhetel(tel);
            pics.add(pic);
        }
        UserDatabase.getInstance().getPicDao().insertPicList(pics);
        // Returns all of this doctor's rows, not just the ones inserted here, so index 0 is the
        // first photo only when the doctor had no rows before.
        return rows();
    }

    private static List<Pic> rows() {
        // Only the rows of the logged-in doctor, HttpConfig.Userid.
        return UserDatabase.getInstance().getPicDao().queryallpic_la(HttpConfig.Userid);
    }

    private static Pic row(String path) {
        // Searches the rows of every doctor on the phone by path, and returns null once the row
        // has been removed after upload.
        for (Pic pic : UserDatabase.getInstance().getPicDao().queryallpic_l()) {
            if (pic.getPath().equals(path)) {
                return pic;
            }
        }
        return null;
    }

    /** The visit an earlier round created on the server for this patient; returns its record id. */
    private static int visit(String name, String tel) throws Exception {
        return AppDriver.visitOnServer(0, 0, name, tel, 1, 1).getInt("medicalRecordsId");
    }

    /**
     * What an earlier round left for the row: its visit on the server (so "group" is "[]") and the
     * upload id from getFileMes.
     */
    private static void register(Pic pic, String name, String tel) throws Exception {
        // The visit now exists on the server, so no group is left waiting for one.
        SharedPrefsUtil.setParam(APP.appOS, "group", "[]");
        pic.setRecordid(visit(name, tel));
        // Asks the server for an upload id under the photo's name plus ".jpeg", its declared size,
        // record, pid and type 1, and keeps the id on the row. The row is not written back here,
        // so callers call updatePic.
        pic.setBiaoshi(AppDriver.post("file/getFileMes", "fileName", pic.getName() + ".jpeg", "fileSize", "" + pic.getSize(),
                "mId", "" + pic.getRecordid(), "pId", "" + pic.getPid(), "type", "1").getInt("resBody"));
    }

    /** The lengths the server confirmed for upload id, in order, from its log. */
    private static List<Integer> confirmed(int id) throws Exception {
        List<Integer> out = new ArrayList<>();
        for (String line : Files.readAllLines(new File(AppDriver.SERVER_LOG).toPath(), StandardCharsets.UTF_8)) {
            // The space after the id keeps id 7 from matching a line for id 70.
            if (line.startsWith("UPLOAD " + id + " ") && line.contains("/")) {
                // The confirmed length is the third field before its slash: a line "UPLOAD 7
                // 1048576/…" adds 1048576.
                out.add(Integer.parseInt(line.split(" ")[2].split("/")[0]));
            }
        }
        return out;
    }

    private static void network(NetworkInfo info) {
        // Passing null leaves no active network.
        shadowOf((ConnectivityManager) APP.appOS.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private static void wifi() {
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the upload list with the extra "main" as SaveInfo ("type") or home ("main") sends it. */
    private UpLoadPicActivity open(String main) {
        // Kept in the field so that stopService destroys it after the test.
        service = AppDriver.provideUploadService();
        Intent intent = new Intent(APP.appOS, UpLoadPicActivity.class).putExtra("main", main);
        return shown(Robolectric.buildActivity(UpLoadPicActivity.class, intent).setup().get());
    }

    /** Waits until the list shows this doctor's rows. */
    private static UpLoadPicActivity shown(UpLoadPicActivity activity) {
        idle(300);
        // Waits until the adapter holds every row of this doctor and, when there are rows, the
        // first holder is laid out, because later checks read that holder.
        waitFor("the list", () -> activity.adapter.getItemCount() == rows().size()
                && (rows().isEmpty() || item(activity, 0) != null));
        return activity;
    }

    /** Taps "全部开始". */
    private static void startAll(UpLoadPicActivity activity) {
        idle(1100);
        activity.binding.main.llRight.performClick();
        idle(300);
    }

    private static UploadPicHolder item(UpLoadPicActivity activity, int position) {
        // Returns null until the row at position is laid out.
        return (UploadPicHolder) activity.binding.rv.findViewHolderForAdapterPosition(position);
    }

    /** The state text of the first row, once it is laid out. */
    private static String state(UpLoadPicActivity activity) {
        UploadPicHolder holder = item(activity, 0);
        return holder == null ? null : holder.zhuangtai.getText().toString();
    }

    /** The bytes of the patient's first-visit photos as the server serves them, in photo-category order. */
    private static List<byte[]> served(String name, String tel) throws Exception {
        // Takes the photos of the first first-visit record returned for the patient and downloads
        // each one by file name with the app's own client.
        JSONArray photos = AppDriver.post("toQuery/getFirstRecordList", "name", name, "tel", tel, "sId", "1", "pId", "0")
                .getJSONArray("resBody").getJSONObject(0).getJSONArray("photos");
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < photos.length(); i++) {
            Request get = new Request.Builder()
                    .url("https://pictures.example:58443/files/" + photos.getJSONObject(i).getString("filename")).build();
            try (Response response = RetrofitManager.getMclient().newCall(get).execute()) {
                out.add(response.body().bytes());
            }
        }
        return out;
    }

    @Test
    public void uploadsTheSavedPhotosWholeAndRemovesThem() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel = AppDriver.freshTel();
        // 2,500,000 bytes takes three 1 MiB blocks, 300,000 takes one and 1,200,000 takes two.
        File big = photo(2_500_000);
        File small = photo(300_000);
        File third = photo(1_200_000);
        byte[] bigBytes = Files.readAllBytes(big.toPath());
        byte[] smallBytes = Files.readAllBytes(small.toPath());
        byte[] thirdBytes = Files.readAllBytes(third.toPath());
        // All three photos go into one group, and so into one visit.
        save(4321, "赵六", tel, big, small, third);

        // From the app's start: home asks about the photos not yet uploaded and opens the list.
        service = AppDriver.provideUploadService();
        ShouYe start = Robolectric.buildActivity(ShouYe.class).setup().get();
        idle(1600);
        CameraMain home = AppDriver.follow(start, CameraMain.class);
        // The home screen shows a dialog about photos still waiting; its positive button opens the
        // upload list.
        waitFor("the prompt", () -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        UpLoadPicActivity activity = shown(AppDriver.follow(home, UpLoadPicActivity.class));
        assertEquals("上传列表", activity.binding.main.tvTitle.getText().toString());
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("面部照-正面", item(activity, 0).itemtitle.getText().toString());
        // 2,500,000 / 1,048,576 = 2.384, shown to two places as 2.38M.
        assertEquals("2.38M", item(activity, 0).size.getText().toString());
        assertEquals("等待中", item(activity, 0).zhuangtai.getText().toString());
        startAll(activity);
        // On a mobile network the user is asked first.
        waitFor("the question", () -> ShadowDialog.getLatestDialog() != prompt);
        // No wifi() call came before this, and the tap brings up a second dialog asking whether to
        // upload on the current network; it is told apart from the first dialog by identity.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前网络是2G,是否上传", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The wait ends when every row and every file is gone; the timeout is 30 s because real
        // uploads run.
        waitFor("the uploads to finish", () -> rows().isEmpty() && !big.exists() && !small.exists() && !third.exists(), 30000);
        waitFor("the list to empty", () -> activity.adapter.getItemCount() == 0);
        // The group is taken off the pref once its visit exists.
        assertEquals("[]", SharedPrefsUtil.getParam(APP.appOS, "group", ""));
        List<byte[]> onServer = served("赵六", tel);
        assertEquals(3, onServer.size());
        // The server must serve each photo byte for byte, in the order the photos were saved.
        assertArrayEquals(bigBytes, onServer.get(0));
        assertArrayEquals(smallBytes, onServer.get(1));
        assertArrayEquals(thirdBytes, onServer.get(2));
    }

    @Test
    public void resumesFromTheConfirmedLengthWithoutANewVisit() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel = AppDriver.freshTel();
        File photo = photo(2_500_000);
        byte[] bytes = Files.readAllBytes(photo.toPath());
        // An earlier round created the visit (so "group" is "[]"), got an upload id and sent the
        // first block, then the network failed.
        Pic pic = save(77, "钱七", tel, photo).get(0);
        register(pic, "钱七", tel);
        // Sends the first 1 MiB by hand as one doUpload form carrying the upload id, so the server
        // has already confirmed 1,048,576 bytes.
        RequestBody block = RequestBody.create(MediaType.parse("application/octet-stream"), Arrays.copyOf(bytes, MIB));
        Request first = new Request.Builder().url(AppDriver.API + "file/doUpload").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("id", "" + pic.getBiaoshi())
                .addFormDataPart("myfile", pic.getName() + ".jpeg", block).build()).build();
        RetrofitManager.getMclient().newCall(first).execute().close();
        // havesize and success 3 record that block and the interrupted state on the row.
        pic.setHavesize(MIB);
        pic.setSuccess(3);
        UserDatabase.getInstance().getPicDao().updatePic(pic);

        wifi();
        UpLoadPicActivity activity = open("main");
        // A row with success 3 shows 请检查网络, and 1,048,576 of 2,500,000 bytes is 41.9%, which the
        // secondary progress shows as 41.
        assertEquals("请检查网络", item(activity, 0).zhuangtai.getText().toString());
        assertEquals(41, item(activity, 0).progress.getSecondaryProgress());
        startAll(activity);
        // The task deletes the row, then the file.
        waitFor("the upload to finish", () -> rows().isEmpty() && !photo.exists(), 30000);
        // On wifi no question about the network is asked.
        assertNull(ShadowDialog.getLatestDialog());
        // The round resumes at 1 MiB: the server confirms 2 MiB, then the last 402,848 bytes reach
        // 2,500,000, and no block is sent twice.
        assertEquals(Arrays.asList(MIB, 2 * MIB, 2_500_000), confirmed(pic.getBiaoshi()));
        assertFalse(photo.exists());
        List<byte[]> onServer = served("钱七", tel);
        assertArrayEquals(bytes, onServer.get(0));
        // No second visit was created for the patient.
        assertEquals(1, AppDriver.post("toQuery/getFirstRecordList", "name", "钱七", "tel", tel, "sId", "1", "pId", "0")
                .getJSONArray("resBody").length());
        assertEquals("[]", SharedPrefsUtil.getParam(APP.appOS, "group", ""));
    }

    @Test
    public void groupsWithAVisitAreTakenOffThePref() throws Exception {
        // Another doctor saved group 500 on this phone before; its row is not this doctor's.
        Pic other = new Pic();
        // This row belongs to another user id, with group 500 and no visit.
        other.setUserid(-5);
        other.setGroupid(500);
        other.setPath("/elsewhere");
        other.setName("other");
        UserDatabase.getInstance().getPicDao().insertPic(other);
        SharedPrefsUtil.setParam(APP.appOS, "group", "[500]");
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel1 = AppDriver.freshTel();
        String tel2 = AppDriver.freshTel();
        File first = photo(200_000);
        File second = photo(250_000);
        save(601, "孙一", tel1, first);
        save(602, "孙二", tel2, second);
        // save appends to the pref, so 500 stays first.
        assertEquals("[500,601,602]", SharedPrefsUtil.getParam(APP.appOS, "group", ""));
        // The other doctor's group comes last: the round does not wait on it.
        SharedPrefsUtil.setParam(APP.appOS, "group", "[601,602,500]");

        wifi();
        open("type");
        waitFor("the uploads to finish", () -> rows().isEmpty(), 30000);
        // Each group became its own visit; only the other doctor's group stays listed.
        assertEquals("[500]", SharedPrefsUtil.getParam(APP.appOS, "group", ""));
        // Each of this doctor's groups became one visit, and 500 stays listed because its row
        // belongs to another doctor.
        assertEquals(1, served("孙一", tel1).size());
        assertEquals(1, served("孙二", tel2).size());
        // The other doctor's row got no record id.
        assertEquals(0, row("/elsewhere").getRecordid());
    }

    @Test
    public void onAFreshInstallTheFirstRoundUploadsOnceTheServiceConnects() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel = AppDriver.freshTel();
        File photo = photo(300_000);
        Pic pic = save(333, "王三", tel, photo).get(0);
        // The visit exists, and "group" was never stored, as on a fresh install.
        pic.setRecordid(visit("王三", tel));
        // The record id is stored, so this row needs no new visit.
        UserDatabase.getInstance().getPicDao().updatePic(pic);
        SharedPrefsUtil.setParam(APP.appOS, "group", null);

        // The screen asks for its start before the upload service has connected.
        Field messenger = UpLoadPicActivity.class.getDeclaredField("mserviceMessenger");
        // The screen keeps the service messenger in a static field; clearing it makes this run
        // look as though the service had never connected.
        messenger.setAccessible(true);
        messenger.set(null, null);
        ComponentName name = new ComponentName(APP.appOS, UpLoadService.class);
        // Binding to the service now never connects by itself, so the screen can be opened first.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(name);
        wifi();
        Intent intent = new Intent(APP.appOS, UpLoadPicActivity.class).putExtra("main", "type");
        UpLoadPicActivity activity = shown(Robolectric.buildActivity(UpLoadPicActivity.class, intent).setup().get());
        idle(300);
        // The service is created and connected by hand after the screen has asked for its start,
        // and the upload must still run.
        service = Robolectric.buildService(UpLoadService.class).create().get();
        activity.connection.onServiceConnected(name, service.onBind(new Intent(APP.appOS, UpLoadService.class)));
        waitFor("the upload to finish", () -> rows().isEmpty() && !photo.exists(), 30000);
        assertEquals(1, served("王三", tel).size());
    }

    @Test
    public void theStickyServiceRestartedWithoutAnIntentKeepsRunning() {
        MyService restarted = Robolectric.buildService(MyService.class).create().get();
        // A sticky service that the system restarts gets a null intent; onStartCommand has to
        // accept it and return START_STICKY.
        assertEquals(Service.START_STICKY, restarted.onStartCommand(null, 0, 2));
    }

    @Test
    public void anUploadIdTheServerRefusesIsDroppedAndRenewed() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel = AppDriver.freshTel();
        File unknown = photo(1_500_000);
        File grown = photo(2_500_000);
        byte[] unknownBytes = Files.readAllBytes(unknown.toPath());
        List<Pic> pics = save(88, "李八", tel, unknown, grown);
        SharedPrefsUtil.setParam(APP.appOS, "group", "[]");
        int record = visit("李八", tel);
        // The first row's upload id is not known to the server (0010); the second photo's file grew
        // after it was saved, so its blocks overflow the size declared to getFileMes (0015).
        Pic first = pics.get(0);
        first.setRecordid(record);
        // An id near 2,000,000,000, less up to 999, is one the server has not handed out.
        first.setBiaoshi(2_000_000_000 - new Random().nextInt(1000));
        first.setHavesize(MIB);
        Pic second = pics.get(1);
        second.setRecordid(record);
        // The row declares 1,500,000 bytes while the file holds 2,500,000, so the blocks sent pass
        // the declared size.
        second.setSize(1_500_000);
        UserDatabase.getInstance().getPicDao().updatePic(pics);
        int overflowsBefore = overflows();

        wifi();
        UpLoadPicActivity activity = open("main");
        startAll(activity);
        // success 2 is the failed state, and both rows must reach it.
        waitFor("both uploads to fail", () -> {
            Pic a = row(unknown.getPath());
            Pic b = row(grown.getPath());
            return a.getSuccess() == 2 && b.getSuccess() == 2;
        }, 30000);
        // A failed row loses its upload id and its sent length, so the next start asks for a new
        // id and begins at byte 0.
        for (Pic pic : rows()) {
            assertEquals(0, pic.getBiaoshi());
            assertEquals(0, pic.getHavesize());
        }
        // Exactly one overflow was logged, for the grown photo.
        assertEquals(overflowsBefore + 1, overflows());
        waitFor("the failure shown", () -> "上传失败请重新上传".equals(state(activity)));

        // The next start asks for new upload ids: the first photo now arrives whole.
        startAll(activity);
        // With a fresh id the first photo arrives whole and its row is removed.
        waitFor("the first photo to arrive", () -> row(unknown.getPath()) == null, 30000);
        assertArrayEquals(unknownBytes, served("李八", tel).get(0));
        // The grown photo stays on disk and fails again, since its declared size is still too
        // small.
        assertTrue(grown.exists());
        waitFor("the grown photo to fail again", () -> row(grown.getPath()).getSuccess() == 2, 30000);
    }

    private static int overflows() throws Exception {
        int n = 0;
        for (String line : Files.readAllLines(new File(AppDriver.SERVER_LOG).toPath(), StandardCharsets.UTF_8)) {
            // Counts every upload line that ends "overflow, reset", whatever its id.
            if (line.startsWith("UPLOAD ") && line.endsWith("overflow, reset")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aSystemErrorRestartsTheUploadFromTheStart() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel = AppDriver.freshTel();
        File photo = photo(2_500_000);
        byte[] bytes = Files.readAllBytes(photo.toPath());
        save(99, "周九", tel, photo);
        // The server replacement never answers 9999 (系统错误), so the app's shared client answers
        // the second block itself; every other request goes to the server.
        AtomicInteger blocks = new AtomicInteger();
        // Counts doUpload calls across threads, so that only the second one is answered locally.
        Field field = RetrofitManager.class.getDeclaredField("mClient");
        field.setAccessible(true);
        OkHttpClient real = RetrofitManager.getMclient();
        field.set(null, real.newBuilder().addInterceptor(chain -> {
            // The second doUpload gets a 9999 JSON body without reaching the server; every other
            // request proceeds.
            if (chain.request().url().encodedPath().endsWith("/doUpload") && blocks.incrementAndGet() == 2) {
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"),
                                "{\"resCode\":\"9999\",\"resMsg\":\"系统错误\",\"resBody\":null}")).build();
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            wifi();
            open("type");
            waitFor("the upload to finish", () -> rows().isEmpty(), 30000);
        } finally {
            // The static client is restored even when the wait fails, so later tests use the real
            // one.
            field.set(null, real);
        }
        // After the 9999 the same upload id starts again at byte 0: the server is sent the first
        // block a second time and still confirms 1 MiB, then the rest follows.
        JSONArray photos = AppDriver.post("toQuery/getFirstRecordList", "name", "周九", "tel", tel, "sId", "1", "pId", "0")
                .getJSONArray("resBody").getJSONObject(0).getJSONArray("photos");
        // The upload id is read from the file name by dropping every non-digit, which takes the id
        // to be the name's only digits.
        int id = Integer.parseInt(photos.getJSONObject(0).getString("filename").replaceAll("\\D", ""));
        // The first block was confirmed; after the 9999 the same id restarted at byte 0, so 1 MiB
        // was confirmed again, then 2 MiB, then 2,500,000.
        assertEquals(Arrays.asList(MIB, MIB, 2 * MIB, 2_500_000), confirmed(id));
        assertArrayEquals(bytes, served("周九", tel).get(0));
    }

    @Test
    public void aStopPausesEveryUploadUntilTheNextStart() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel = AppDriver.freshTel();
        File a = photo(2_500_000);
        File b = photo(2_500_000);
        List<Pic> pics = save(44, "卫四", tel, a, b);
        // Every row gets a visit and an upload id, and the rows are written back together
        // afterwards.
        for (Pic pic : pics) {
            register(pic, "卫四", tel);
        }
        UserDatabase.getInstance().getPicDao().updatePic(pics);
        // The server's answer to each photo's first block is held until the stop has been sent.
        AtomicInteger blocks = new AtomicInteger();
        CompletableFuture<Void> stopSent = new CompletableFuture<>();
        Field field = RetrofitManager.class.getDeclaredField("mClient");
        field.setAccessible(true);
        OkHttpClient real = RetrofitManager.getMclient();
        field.set(null, real.newBuilder().addInterceptor(chain -> {
            // The request reaches the server before the hold, so the held block is already
            // confirmed there; only the reply to the app waits.
            Response response = chain.proceed(chain.request());
            // Holds the first two doUpload replies, one per photo, so both uploads are mid-block
            // when the stop arrives.
            if (chain.request().url().encodedPath().endsWith("/doUpload") && blocks.incrementAndGet() <= 2) {
                stopSent.join();
            }
            return response;
        }).build());
        try {
            wifi();
            UpLoadPicActivity activity = open("main");
            startAll(activity);
            waitFor("both first blocks", () -> blocks.get() == 2, 15000);
            Message stop = new Message();
            stop.what = UpLoadService.Msg_Stop;
            // Sends Msg_Stop through a Messenger on the service's binder.
            new Messenger(service.onBind(new Intent(APP.appOS, UpLoadService.class))).send(stop);
            idle(100);
            // Releases the held replies only after the stop has been handled.
            stopSent.complete(null);
            // Paused rows have success 0 and keep the 1 MiB already confirmed.
            waitFor("both uploads paused", () -> rows().size() == 2 && rows().stream()
                    .allMatch(pic -> pic.getSuccess() == 0 && pic.getHavesize() == MIB), 10000);
            // The service's poll (every 2 s of real time) comes round: nothing starts them again.
            long end = System.currentTimeMillis() + 3000;
            // Real time has to pass because the poll follows the wall clock; idling in short steps
            // lets the main looper run in the meantime.
            while (System.currentTimeMillis() < end) {
                idle(20);
            }
            assertEquals(2, rows().size());
            for (Pic pic : pics) {
                // Each photo has only its first block confirmed, so nothing resumed by itself.
                assertEquals(Arrays.asList(MIB), confirmed(pic.getBiaoshi()));
            }

            // The next start resumes each photo from 1 MiB.
            startAll(activity);
            waitFor("the uploads to finish", () -> rows().isEmpty() && !a.exists() && !b.exists(), 30000);
            for (Pic pic : pics) {
                assertEquals(Arrays.asList(MIB, 2 * MIB, 2_500_000), confirmed(pic.getBiaoshi()));
            }
        } finally {
            // Completing the future again has no effect if it is already done, and it frees
            // threads still held if the test failed early.
            stopSent.complete(null);
            field.set(null, real);
        }
    }

    @Test
    public void offlineAnUploadIsMarkedWithoutARequest() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel = AppDriver.freshTel();
        Pic pic = save(111, "吴十", tel, photo(400_000)).get(0);
        register(pic, "吴十", tel);
        UserDatabase.getInstance().getPicDao().updatePic(pic);

        network(null);
        UpLoadPicActivity activity = open("main");
        // The service is asked to upload the rows that have an upload id.
        Message start = new Message();
        start.what = UpLoadService.Msg_Start;
        // Msg_Start goes straight to the service's binder, without the screen.
        new Messenger(service.onBind(new Intent(APP.appOS, UpLoadService.class))).send(start);
        // success 3 is the offline mark, shown as 请检查网络.
        waitFor("the row to be marked", () -> rows().size() == 1 && rows().get(0).getSuccess() == 3, 10000);
        waitFor("the mark shown", () -> "请检查网络".equals(state(activity)));
        assertEquals(0, rows().get(0).getHavesize());
        // No length was logged for the upload id, so no block was sent.
        assertEquals(new ArrayList<Integer>(), confirmed(pic.getBiaoshi()));
        assertNull(UpLoadService.timer2);
    }

    @Test
    public void theViewModelsRecordGoesToThisDoctorsPhotosAndItsListIsRelayed() throws Exception {
        // Another doctor's photo without a visit is on this phone.
        Pic other = new Pic();
        // This row belongs to another doctor and has no visit.
        other.setUserid(-5);
        other.setPath("/elsewhere");
        other.setName("other");
        UserDatabase.getInstance().getPicDao().insertPic(other);
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel = AppDriver.freshTel();
        save(66, "韩六", tel, photo(100_000));
        UpLoadPicActivity activity = open("main");

        // Asks the view model for a record id for 韩六, which must land on this doctor's row only.
        activity.viewmodel.getjiuzhenid("韩六", 0, 1, 1, tel, 0);
        waitFor("the record id", () -> rows().get(0).getRecordid() != 0);
        // The other doctor's row stays without a record id.
        assertEquals(0, row("/elsewhere").getRecordid());
        List<List<Pic>> relayed = new ArrayList<>();
        // Collects each list the view model's LiveData relays; getdata then triggers a relay.
        activity.viewmodel.setdata().observe(activity, relayed::add);
        activity.viewmodel.getdata();
        waitFor("the list relayed", () -> !relayed.isEmpty());
        // The last relayed list carries the record id just stored.
        assertEquals(rows().get(0).getRecordid(), relayed.get(relayed.size() - 1).get(0).getRecordid());
    }

    @Test
    public void withNothingListedThereIsNothingToStart() {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        // Opened as SaveInfo opens it with no rows, and no dialog appears.
        UpLoadPicActivity fromSave = open("type");
        assertNull(ShadowDialog.getLatestDialog());
        fromSave.finish();

        UpLoadPicActivity activity = open("main");
        assertEquals(0, activity.adapter.getItemCount());
        // A start with nothing listed only shows a toast.
        startAll(activity);
        waitFor("the toast", () -> "当前没有任务可以上传".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
        // The pref "group" was never written, so it still reads the default "".
        assertEquals("", SharedPrefsUtil.getParam(APP.appOS, "group", ""));
    }

    @Test
    public void aRefusedTokenEndsAtTheLoginScreen() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        save(222, "郑一", AppDriver.freshTel(), photo(100_000));
        // The server no longer knows the saved token.
        HttpConfig.Token = "expired";
        // Both the token in memory and the saved one are replaced, so the server refuses them.
        SharedPrefsUtil.setParam(APP.appOS, "token", "expired");

        wifi();
        UpLoadPicActivity activity = open("type");
        // A refused token starts the login screen DeBiao from the application context and finishes
        // this screen.
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000);
        assertEquals(DeBiao.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Token失效了", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // No visit was created for the row.
        assertEquals(0, rows().get(0).getRecordid());
    }

    @Test
    public void aTokenRefusedDuringTheBlocksEndsAtTheLoginScreen() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel = AppDriver.freshTel();
        // The visit and the upload id exist, so the refused token first shows on doUpload.
        Pic pic = save(223, "冯二", tel, photo(100_000)).get(0);
        // register runs before the token is replaced, so it still gets the visit and the upload
        // id.
        register(pic, "冯二", tel);
        UserDatabase.getInstance().getPicDao().updatePic(pic);
        HttpConfig.Token = "expired";
        SharedPrefsUtil.setParam(APP.appOS, "token", "expired");

        wifi();
        startAll(open("main"));
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000);
        assertEquals(DeBiao.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Token失效了", ShadowToast.getTextOfLatestToast());
        // No block was counted as sent.
        assertEquals(0, rows().get(0).getHavesize());
    }
}
