/*
 * Drives the query screens from home: Query_Pic, the patient list, a patient's courses and a
 * course's visits, then photo comparison and sharing, all against the test server. Data is made on
 * the server first. visit() creates a visit through AppDriver and uploads one generated JPEG per
 * photo category, keeping the bytes in `uploaded` under the returned photo id. Later checks
 * compare those bytes with files saved by sharing and with combined pictures fetched from the
 * image host. Screens are read through helpers that wait for a row, scroll it in and find its
 * views. Effects on the server side are checked in lines of the server's log file, such as
 * thumbnail GETs and share counts.
 */
package com.garnenor.debiao.debiao.Query;

import static com.garnenor.debiao.AppDriver.follow;
import static com.garnenor.debiao.AppDriver.idle;
import static com.garnenor.debiao.AppDriver.nextStarted;
import static com.garnenor.debiao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenor.debiao.AppDriver;
import com.garnenor.debiao.AppTestBase;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.FileUtils;
import com.garnenor.debiao.debiao.CameraMain.ui.CameraMain;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.debiao.Query.PicContrast.ui.DanPicContrast;
import com.garnenor.debiao.debiao.Query.PicContrast.ui.DoublePicContrast;
import com.garnenor.debiao.debiao.Query.PicContrast.ui.PicContrast;
import com.garnenor.debiao.debiao.Query.Query_PatientRecordList.ui.Query_patient_record;
import com.garnenor.debiao.debiao.Query.Query_Pic.ui.Query_Pic;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor.ui.Query_Seeing_Doctor;
import com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.ui.Query_Seeing_Doctor_Info;
import com.garnenor.debiao.debiao.ShouYe;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.http.api.ToQuery;
import com.garnenor.debiao.http.api.UppAndDownApk;
import com.garnenor.debiao.http.api.toUpdateUser;
import com.garnenor.debiao.view.DeBiaoRecycleView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Querying patients and visits, comparing and sharing photos, from the home screen's "查询", with
 * visits and photos made on the server through the upload's own calls.
 */
public class QueryTest extends AppTestBase {
    /** Bytes of every photo uploaded by visit(), by server photo id. */
    private final Map<Integer, byte[]> uploaded = new HashMap<>();

    @Test
    public void queryPatientVisitsAndPhotos() throws Exception {
        String tel = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(tel);
        // first is {associatedId, patientId, photo ids}. Passing its first two ids makes the
        // second visit, with state 2, join the same course of the same patient.
        int[] first = visit(0, 0, "张三", tel, 1, 11, 12, 13);
        int[] later = visit(first[0], first[1], "张三", tel, 2, 11, 12, 13);
        // Record times come from the server, oldest first, so the expected labels match what the
        // screens format.
        List<Long> times = recordTimes(first[0]);

        // Only category 1 has records, so it is the only one shown; a tap opens its patients.
        Query_Pic query = openQuery();
        RecyclerView grid = list(query, R.id.recy);
        // row() waits for the grid to fill, so the count that follows sees the loaded list.
        row(grid, 0).performClick();
        assertEquals(1, count(grid));
        Query_patient_record patients = follow(query, Query_patient_record.class);
        assertEquals(1, patients.getIntent().getIntExtra("id", 0));

        RecyclerView patientList = list(patients, R.id.cyrv);
        View patient = row(patientList, 0);
        assertEquals("张三", text(patient, R.id.name));
        // The tel column is prefixed with a slash, and the date is the first ten characters,
        // yyyy-MM-dd, of the latest visit's time.
        assertEquals("/" + tel, text(patient, R.id.tel));
        assertEquals(format(times.get(1)).substring(0, 10), text(patient, R.id.date));
        patient.performClick();
        Query_Seeing_Doctor visits = follow(patients, Query_Seeing_Doctor.class);
        // The visits screen receives the patient id as pid and the category as sid.
        assertEquals(first[1], visits.getIntent().getIntExtra("pid", 0));
        assertEquals(1, visits.getIntent().getIntExtra("sid", 0));
        assertEquals("张三", text(visits.findViewById(R.id.title)));

        RecyclerView visitList = list(visits, R.id.ryrv);
        View course = row(visitList, 0);
        assertEquals(1, count(visitList));
        // The course row shows its last visit time to the minute.
        assertEquals("最后就诊时间：" + format(times.get(1)), text(course, R.id.tv));
        course.performClick();
        Query_Seeing_Doctor_Info info = follow(visits, Query_Seeing_Doctor_Info.class);
        assertEquals(first[0], info.getIntent().getIntExtra("associatedId", 0));

        // Left: the visits with state and date; right: the selected visit's photos and categories.
        RecyclerView left = list(info, R.id.ryrv_left);
        RecyclerView right = list(info, R.id.ryrv_right);
        assertEquals("首次就诊", text(row(left, 0), R.id.name));
        // Visits are listed oldest first, each with the label of its state, 1 and then 2.
        assertEquals(format(times.get(0)), text(row(left, 0), R.id.data));
        assertEquals("诊疗中", text(row(left, 1), R.id.name));
        assertEquals(format(times.get(1)), text(row(left, 1), R.id.data));
        assertEquals(3, count(right));
        assertEquals(Arrays.asList("正面", "左侧面", "右侧面"),
                Arrays.asList(text(row(right, 0), R.id.name), text(row(right, 1), R.id.name), text(row(right, 2), R.id.name)));
        // Thumbnails show up in the server log as GETs of _min.jpeg files. The first visit's load
        // at once; the later visit's load only after its row is tapped.
        waitFor("the first visit's thumbnails", () -> serverLog().containsAll(thumbnails(first)));
        assertFalse(serverLog().contains(thumbnails(later).get(0)));
        row(left, 1).performClick();
        waitFor("the later visit's thumbnails", () -> serverLog().containsAll(thumbnails(later)));
        // The selected visit's marker is visible and the other's is invisible.
        assertEquals(View.VISIBLE, row(left, 1).findViewById(R.id.image).getVisibility());
        assertEquals(View.INVISIBLE, row(left, 0).findViewById(R.id.image).getVisibility());

        // Pulling down reloads the visits; the grid shows the first visit's photos again, and the
        // selection on the left follows it.
        DeBiaoRecycleView leftRefresh = info.findViewById(R.id.ryrv_left);
        AppDriver.pullToRefresh(leftRefresh);
        waitFor("the reload", () -> !leftRefresh.isRefreshing());
        assertEquals(View.VISIBLE, row(left, 0).findViewById(R.id.image).getVisibility());
        assertEquals(View.INVISIBLE, row(left, 1).findViewById(R.id.image).getVisibility());

        info.findViewById(R.id.ll_right).performClick();
        PicContrast contrast = follow(info, PicContrast.class);
        // PicContrast opens with the course's associatedId; later[0] equals first[0] because both
        // visits share the course.
        assertEquals(later[0], contrast.getIntent().getIntExtra("associatedId", 0));
    }

    @Test
    public void patientListSearchAndRefresh() throws Exception {
        String tel = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(tel);
        // The anonymous visit, with empty name and tel, is made second so it lists first.
        visit(0, 0, "张三", tel, 1, 11);
        visit(0, 0, "", "", 1, 11);
        Query_Pic query = openQuery();
        row(list(query, R.id.recy), 0).performClick();
        Query_patient_record patients = follow(query, Query_patient_record.class);
        DeBiaoRecycleView refresh = patients.findViewById(R.id.cyrv);
        RecyclerView rows = refresh.getRecyclerView();

        // The latest visit first; an anonymous patient shows "-" and "/-".
        row(rows, 1);
        assertEquals("-", text(row(rows, 0), R.id.name));
        assertEquals("/-", text(row(rows, 0), R.id.tel));
        assertEquals("张三", text(row(rows, 1), R.id.name));

        // Each keystroke asks the server again with the text typed so far.
        SearchView search = patients.findViewById(R.id.search);
        // The first six digits of the number match only the first patient.
        search.setQuery(tel.substring(0, 6), false);
        waitFor("the phone match", () -> count(rows) == 1 && "张三".equals(text(row(rows, 0), R.id.name)));
        search.setQuery("李四", false);
        waitFor("no match", () -> count(rows) == 0);
        // With no rows, the list itself is hidden.
        assertEquals(View.GONE, rows.getVisibility());

        // Pulling down repeats the same search and shows a patient added since.
        visit(0, 0, "李四", AppDriver.freshTel(), 1, 11);
        AppDriver.pullToRefresh(refresh);
        waitFor("the new patient", () -> count(rows) == 1);
        assertEquals("李四", text(row(rows, 0), R.id.name));
        assertEquals(View.VISIBLE, rows.getVisibility());
    }

    @Test
    public void compareAndShare() throws Exception {
        String tel = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(tel);
        int[] first = visit(0, 0, "张三", tel, 1, 11, 12, 13);
        int[] later = visit(first[0], first[1], "张三", tel, 2, 11, 12, 13);
        List<Long> times = recordTimes(first[0]);
        // Sharing saves files under DIR_ROOT, so the folder must exist before files() takes its
        // first listing.
        new File(FileUtils.DIR_ROOT).mkdirs();

        // 单张对比: visits x photo categories; pick two photos and share them.
        PicContrast contrast = openContrast();
        contrast.findViewById(R.id.ll_dan).performClick();
        DanPicContrast dan = follow(contrast, DanPicContrast.class);
        // Two body rows, one per visit.
        waitFor("the panel", () -> panelRows(dan).getChildCount() == 2);
        // The header row is the first child of the container holding the body rows. Its cells are
        // the record column and then the three photo categories.
        ViewGroup header = (ViewGroup) ((ViewGroup) panelRows(dan).getParent().getParent()).getChildAt(0);
        assertEquals(Arrays.asList("就诊记录", "正面", "左侧面", "右侧面"), Arrays.asList(text(header.getChildAt(0)),
                text(header.getChildAt(1)), text(header.getChildAt(2)), text(header.getChildAt(3))));
        assertEquals("首次就诊", text(cell(dan, 0, 0), R.id.name));
        assertEquals(format(times.get(0)), text(cell(dan, 0, 0), R.id.data));
        assertEquals("诊疗中", text(cell(dan, 1, 0), R.id.name));
        assertEquals(format(times.get(1)), text(cell(dan, 1, 0), R.id.data));

        // Sharing with nothing picked shows a toast and opens no dialog.
        dan.findViewById(R.id.ll_right).performClick();
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Cells are addressed by (visit, column), with column 0 as the record. This picks the
        // first visit's category 11 photo, id first[2], and the later visit's category 13 photo,
        // id later[4].
        cell(dan, 0, 1).performClick();
        cell(dan, 1, 3).performClick();
        // The listing taken before the share lets assertDownloaded single out the new files.
        Set<String> before = files();
        Intent wechat = share(dan);
        assertWeChat(wechat);
        assertDownloaded(before, first[2], later[4]);
        assertShared(first[2], later[4]);

        // 合版对比: one row per visit, showing one picture that holds the visit's three photos;
        // pick both visits and share those pictures.
        contrast.findViewById(R.id.ll_double).performClick();
        DoublePicContrast dbl = follow(contrast, DoublePicContrast.class);
        RecyclerView records = dbl.findViewById(R.id.left);
        RecyclerView photos = dbl.findViewById(R.id.right);
        waitFor("the visits", () -> records.getAdapter().getItemCount() == 2);
        // After a short idle, the right list has laid out both visits' pictures.
        idle(300);
        assertEquals(2, photos.getChildCount());
        // The combined photos are looked up on the server, not on the screen; their bytes go into
        // uploaded so the downloads can be compared.
        int[] combined = combinedPhotos(first[0]);
        // thumbnails() skips the first two entries, so zeros fill those slots ahead of the two
        // combined ids.
        waitFor("the combined thumbnails", () -> serverLog().containsAll(thumbnails(new int[] {0, 0, combined[0], combined[1]})));
        // Each combined picture holds the three category colours of its visit's state: 1 for the
        // first visit, 2 for the later one.
        assertCombined(uploaded.get(combined[0]), 1);
        assertCombined(uploaded.get(combined[1]), 2);
        assertEquals("首次就诊", text(row(records, 0), R.id.name));
        assertEquals("诊疗中", text(row(records, 1), R.id.name));
        dbl.findViewById(R.id.ll_right).performClick();
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        // Both visits are picked, so sharing downloads the two combined pictures.
        row(records, 0).performClick();
        row(records, 1).performClick();
        before = files();
        assertWeChat(share(dbl));
        assertDownloaded(before, combined);
        assertShared(combined);
    }

    @Test
    public void shareFailsWhenPictureCannotBeSaved() throws Exception {
        String tel = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(tel);
        visit(0, 0, "张三", tel, 1, 11);
        PicContrast contrast = openContrast();
        contrast.findViewById(R.id.ll_double).performClick();
        DoublePicContrast dbl = follow(contrast, DoublePicContrast.class);
        RecyclerView records = dbl.findViewById(R.id.left);
        waitFor("the visits", () -> records.getAdapter().getItemCount() == 1);
        row(records, 0).performClick();

        // The folder the pictures are saved in has been removed from the phone's storage.
        File root = new File(FileUtils.DIR_ROOT);
        // Files are deleted first because File.delete removes only an empty folder. listFiles
        // returns null when the folder is already gone.
        File[] old = root.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        root.delete();
        dbl.findViewById(R.id.ll_right).performClick();
        // Confirming the dialog starts the download into the missing folder.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the failure", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        idle(300);
        // Once the download fails, no share target is started.
        assertNull(nextStarted(dbl));
    }

    @Test
    public void formAndMultipartCallsBuildTheirRequests() {
        // Builds calls without sending them: request() on a Retrofit Call returns its Request.
        // Each body's content type then shows whether the method is form-encoded or multipart.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "a.bin", RequestBody.create(null, new byte[1]));
        Request album = RetrofitManager.getInstance().toquery().create(ToQuery.class).getPhotoCategory("bytes=0-", "7").request();
        assertEquals("application/x-www-form-urlencoded", album.body().contentType().toString());
        Request apk = RetrofitManager.getInstance().upAndDownApk().create(UppAndDownApk.class).uploadApk("bytes=0-", file).request();
        assertEquals("multipart", apk.body().contentType().type());
        // A new builder with toUpdateUser's base URL makes the user API on the GetAndUpdateUser
        // Retrofit's client and converters.
        toUpdateUser user = RetrofitManager.getInstance().GetAndUpdateUser().newBuilder()
                .baseUrl(HttpConfig.toUpdateUser()).build().create(toUpdateUser.class);
        assertEquals("application/x-www-form-urlencoded", user.updateUserName("bytes=0-", "1", "王").request().body().contentType().toString());
        assertEquals("multipart", user.updateHeadImage("bytes=0-", "1", file).request().body().contentType().type());
    }

    @Test
    public void stateLabelsAndSelectionLimits() throws Exception {
        String tel = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(tel);
        int[] first = visit(0, 0, "张三", tel, 1, 11);
        // Nine more visits in the same course alternate states: odd i gives 2 and even i gives 3.
        // With the first visit's state 1, rows 0, 1 and 2 show three different labels.
        for (int i = 1; i < 10; i++) {
            visit(first[0], first[1], "张三", tel, i % 2 == 1 ? 2 : 3, 11);
        }
        PicContrast contrast = openContrast();

        // Single compare: ten photos picked is one too many; nine open the share prompt.
        contrast.findViewById(R.id.ll_dan).performClick();
        DanPicContrast dan = follow(contrast, DanPicContrast.class);
        waitFor("the panel", () -> panelRows(dan).getChildCount() == 10);
        assertEquals("首次就诊", text(cell(dan, 0, 0), R.id.name));
        assertEquals("诊疗中", text(cell(dan, 1, 0), R.id.name));
        assertEquals("诊疗后", text(cell(dan, 2, 0), R.id.name));
        // Picking the front photo of all ten visits is one more than sharing allows.
        for (int i = 0; i < 10; i++) {
            cell(dan, i, 1).performClick();
        }
        dan.findViewById(R.id.ll_right).performClick();
        assertEquals("最多选9张哦", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Tapping the tenth cell again unpicks it, leaving nine, and the share dialog opens.
        cell(dan, 9, 1).performClick();
        dan.findViewById(R.id.ll_right).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Combined compare: the tenth visit is refused and stays unmarked.
        contrast.findViewById(R.id.ll_double).performClick();
        DoublePicContrast dbl = follow(contrast, DoublePicContrast.class);
        RecyclerView records = dbl.findViewById(R.id.left);
        waitFor("the visits", () -> records.getAdapter().getItemCount() == 10);
        assertEquals("首次就诊", text(row(records, 0), R.id.name));
        assertEquals("诊疗中", text(row(records, 1), R.id.name));
        assertEquals("诊疗后", text(row(records, 2), R.id.name));
        // Combined compare enforces the limit on the tenth tap itself rather than at share time.
        for (int i = 0; i < 10; i++) {
            row(records, i).performClick();
        }
        assertEquals("图片最多只能选9张", ShadowToast.getTextOfLatestToast());
        View mark = row(records, 9).findViewById(R.id.image);
        // Drawables from the same resource are compared by ConstantState, since each getDrawable
        // call may return a new instance.
        assertFalse(mark.getBackground().getConstantState()
                .equals(dbl.getResources().getDrawable(R.mipmap.xuanzhong).getConstantState()));
    }

    @Test
    public void shareWithExpiredTokenGoesToLogin() throws Exception {
        String tel = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(tel);
        int[] first = visit(0, 0, "张三", tel, 1, 11);
        PicContrast contrast = openContrast();
        contrast.findViewById(R.id.ll_dan).performClick();
        DanPicContrast dan = follow(contrast, DanPicContrast.class);
        waitFor("the panel", () -> panelRows(dan).getChildCount() == 1);
        cell(dan, 0, 1).performClick();

        // The token runs out on the server's side before the share is counted.
        HttpConfig.Token = "expired";
        dan.findViewById(R.id.ll_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Other activities may start in between, so the poll keeps an intent only when it targets
        // DeBiao.
        Intent[] login = new Intent[1];
        waitFor("the login screen", () -> {
            Intent next = nextStarted(dan);
            if (next != null && next.getComponent().getClassName().equals(DeBiao.class.getName())) {
                login[0] = next;
            }
            return login[0] != null;
        });
        assertEquals("token验证失效", ShadowToast.getTextOfLatestToast());
        // The server logged countPhotoSharing answering 0012, and no share line exists for the
        // picked photo.
        assertTrue(serverLog().contains("API count/countPhotoSharing 0012"));
        assertFalse(serverLog().contains("SHARE " + first[2] + " 1"));
    }

    // ---------------------------------------------------------------- the user's way in

    /** The app's start, logged in: ShouYe, home, "查询". */
    private static Query_Pic openQuery() {
        // The upload service is provided before ShouYe, ahead of any screen that reaches home.
        AppDriver.provideUploadService();
        ShouYe shouYe = Robolectric.buildActivity(ShouYe.class).setup().get();
        idle(1600);
        CameraMain home = follow(shouYe, CameraMain.class);
        home.findViewById(R.id.query).performClick();
        return follow(home, Query_Pic.class);
    }

    /** From the start to the first patient's first course, then "照片对比". */
    private static PicContrast openContrast() {
        Query_Pic query = openQuery();
        // Each step taps the first row: category, then patient, then course.
        row(list(query, R.id.recy), 0).performClick();
        Query_patient_record patients = follow(query, Query_patient_record.class);
        row(list(patients, R.id.cyrv), 0).performClick();
        Query_Seeing_Doctor visits = follow(patients, Query_Seeing_Doctor.class);
        row(list(visits, R.id.ryrv), 0).performClick();
        Query_Seeing_Doctor_Info info = follow(visits, Query_Seeing_Doctor_Info.class);
        info.findViewById(R.id.ll_right).performClick();
        return follow(info, PicContrast.class);
    }

    /** "分享", "确定", then the downloads: returns the activity started at the end. */
    private static Intent share(Activity activity) {
        // Share first opens a confirmation dialog; the positive button starts the downloads.
        activity.findViewById(R.id.ll_right).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the first non-null intent for the return.
        waitFor("the share target", () -> (started[0] = nextStarted(activity)) != null);
        return started[0];
    }

    /** WeChat's launcher is opened as another app's task; the photos go with no extra. */
    private static void assertWeChat(Intent intent) {
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        assertEquals("com.tencent.mm.ui.LauncherUI", intent.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(intent.getExtras());
    }

    /** The share saved exactly these photos' full-size files under DIR_ROOT. */
    private void assertDownloaded(Set<String> before, int... photoIds) throws Exception {
        // New files are the ones missing from the earlier listing. Each name must be debiao., a
        // dashed date, six time digits with no separator, then .jpeg.
        List<String> saved = new ArrayList<>(files());
        saved.removeAll(before);
        assertEquals(photoIds.length, saved.size());
        Set<String> got = new HashSet<>();
        Set<String> want = new HashSet<>();
        for (String name : saved) {
            assertTrue(name, name.matches("debiao\\.\\d{4}-\\d{2}-\\d{2}\\d{6}\\.jpeg"));
            // Contents are compared as sets of Arrays.toString strings, because byte arrays
            // compare by identity; download order doesn't matter.
            got.add(Arrays.toString(Files.readAllBytes(new File(FileUtils.DIR_ROOT, name).toPath())));
        }
        for (int id : photoIds) {
            want.add(Arrays.toString(uploaded.get(id)));
        }
        assertEquals(want, got);
    }

    /** countPhotoSharing reached the server with these photo ids. */
    private static void assertShared(int... photoIds) {
        waitFor("the share count", () -> {
            List<String> log = serverLog();
            for (int id : photoIds) {
                // Each photo id needs its own SHARE line with a count of 1.
                if (!log.contains("SHARE " + id + " 1")) {
                    return false;
                }
            }
            return true;
        });
    }

    // ---------------------------------------------------------------- reading the screens

    private static RecyclerView list(Activity activity, int id) {
        return ((DeBiaoRecycleView) activity.findViewById(id)).getRecyclerView();
    }

    /** The app's own rows, without the swipe list's load-more footer. */
    private static int count(RecyclerView list) {
        RecyclerView.Adapter adapter = list instanceof SwipeMenuRecyclerView
                ? ((SwipeMenuRecyclerView) list).getOriginAdapter() : list.getAdapter();
        return adapter.getItemCount();
    }

    /** Waits for the row, scrolls it into view and returns it. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition and a short idle let layout bind the holder; without them
        // findViewHolderForAdapterPosition returns null for rows off screen.
        waitFor("row " + position, () -> count(list) > position);
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The body rows of 单张对比's panel (below the header row). */
    private static ViewGroup panelRows(DanPicContrast dan) {
        ViewGroup panel = dan.findViewById(R.id.scrollable_panel);
        // The panel's first child wraps the column. Inside the column, the second child holds the
        // body rows below the header.
        ViewGroup column = (ViewGroup) ((ViewGroup) panel.getChildAt(0)).getChildAt(0);
        return (ViewGroup) ((ViewGroup) column.getChildAt(1)).getChildAt(0);
    }

    private static View cell(DanPicContrast dan, int record, int column) {
        return ((ViewGroup) panelRows(dan).getChildAt(record)).getChildAt(column);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /** The server's log lines for the thumbnails of a visit made by visit(). */
    private static List<String> thumbnails(int[] visit) {
        List<String> lines = new ArrayList<>();
        for (int i = 2; i < visit.length; i++) {
            // Entries from index 2 on are photo ids; each expected line is a GET of that photo's
            // _min.jpeg answered with 200.
            lines.add("GET /files/photos/" + visit[i] + "_min.jpeg 200");
        }
        return lines;
    }

    private static String format(long time) {
        // Formatted to the minute in the JVM's default time zone, matching the labels the screens
        // show.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    private static Set<String> files() {
        String[] names = new File(FileUtils.DIR_ROOT).list();
        // list() returns null when the folder is missing, which counts as no files.
        return new HashSet<>(names == null ? new ArrayList<String>() : Arrays.asList(names));
    }

    private static List<String> serverLog() {
        try {
            return Files.readAllLines(new File(AppDriver.SERVER_LOG).toPath());
        } catch (Exception e) {
            // Read failures become AssertionError, so callers, including waitFor lambdas, need no
            // checked exceptions.
            throw new AssertionError(e);
        }
    }

    // ---------------------------------------------------------------- data, as the upload makes it

    /** The datetimes of the course's records, oldest first, as the server keeps them. */
    private static List<Long> recordTimes(int associatedId) throws Exception {
        // Type 1 returns one record per visit with its datetime; combinedPhotos asks for type 2.
        JSONArray records = AppDriver.post("toQuery/getRecordDetails", "associatedId", "" + associatedId, "type", "1")
                .getJSONArray("resBody");
        List<Long> times = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            times.add(records.getJSONObject(i).getLong("datetime"));
        }
        return times;
    }

    /**
     * A visit of the patient in category 1 with one photo per given photo category, made through
     * the upload's calls (addMedicalRecordsAndPatients, getFileMes, doUpload as UpTask sends
     * it). Returns {associatedId, patientId, photoId...}.
     */
    private int[] visit(int associatedId, int pId, String name, String tel, int state, int... photoCategories)
            throws Exception {
        // Category 1 with the given state; the reply carries the course, patient and medical
        // record ids.
        JSONObject record = AppDriver.visitOnServer(associatedId, pId, name, tel, 1, state);
        int[] out = new int[2 + photoCategories.length];
        out[0] = record.optInt("associatedId");
        out[1] = record.optInt("patientId");
        for (int i = 0; i < photoCategories.length; i++) {
            int pc = photoCategories[i];
            // Each photo gets a solid colour of its own, so saved files and combined pictures can
            // be told apart.
            byte[] jpeg = jpeg(color(pc, state));
            int fileId = AppDriver.uploadPhoto(record.getInt("medicalRecordsId"), pc, jpeg);
            uploaded.put(fileId, jpeg);
            out[2 + i] = fileId;
        }
        return out;
    }

    /** Photos differ in red by photo category and in green by visit state. */
    private static Color color(int photoCategory, int state) {
        // Red is the category's last digit times 80, and green drops by 60 per state. Category 11
        // at state 2 gives (80, 130, 120), and category 13 reaches 240 red.
        return new Color(photoCategory % 10 * 80, 250 - state * 60, 120);
    }

    /**
     * The combined photo of each of the course's visits, oldest first, as 合版对比 asks for them
     * (getRecordDetails type 2); their bytes, fetched from the image host, go into uploaded.
     */
    private int[] combinedPhotos(int associatedId) throws Exception {
        JSONArray records = AppDriver.post("toQuery/getRecordDetails", "associatedId", "" + associatedId, "type", "2")
                .getJSONArray("resBody");
        int[] ids = new int[records.length()];
        for (int i = 0; i < ids.length; i++) {
            JSONArray photos = records.getJSONObject(i).getJSONArray("photos");
            // Each visit's type 2 record holds exactly one combined photo.
            assertEquals(1, photos.length());
            ids[i] = photos.getJSONObject(0).getInt("id");
            Request request = new Request.Builder()
                    .url("https://pictures.example:58443/files/" + photos.getJSONObject(0).getString("filename")).build();
            // Fetched through the app's shared OkHttp client; try-with-resources closes the
            // response after its bytes are read.
            try (Response response = RetrofitManager.getMclient().newCall(request).execute()) {
                uploaded.put(ids[i], response.body().bytes());
            }
        }
        return ids;
    }

    /** A visit's photos of categories 11, 12 and 13 side by side in one picture, each in its colour. */
    private static void assertCombined(byte[] jpeg, int state) throws Exception {
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(jpeg));
        // Three 64x48 photos side by side make a 192x48 picture.
        assertEquals(3 * 64, picture.getWidth());
        assertEquals(48, picture.getHeight());
        for (int i = 0; i < 3; i++) {
            Color want = color(11 + i, state);
            // Samples the centre of each 64-pixel slot, at x 32, 96 and 160 with y 24. JPEG
            // compression shifts colours, so a combined red and green difference under 24 passes.
            Color got = new Color(picture.getRGB(i * 64 + 32, 24));
            assertTrue(want + " " + got, Math.abs(want.getRed() - got.getRed()) + Math.abs(want.getGreen() - got.getGreen()) < 24);
        }
    }

    private static byte[] jpeg(Color color) throws Exception {
        // 64x48 matches the slot size assertCombined samples.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpeg", out);
        return out.toByteArray();
    }
}
