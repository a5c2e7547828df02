/*
 * Tests the screen that attaches photos just taken to a patient and a visit state and queues them
 * for upload. Each test opens SaveInfo from SubclassesPhotoTest.takeAllPhotos or from two red
 * JPEGs written here, then drives it with clicks and Robolectric's dialog and toast shadows.
 * Afterwards it checks the Pic rows stored for the logged-in user id, the group preference, the
 * album copies at path plus .png, and the intent for UpLoadPicActivity. The helpers idle or wait
 * after each action so that lookups, pickers and toasts have settled before the next step reads
 * them.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.ui;

import static com.garnenor.debiao.AppDriver.idle;
import static com.garnenor.debiao.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garnenor.debiao.AppDriver;
import com.garnenor.debiao.AppTestBase;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.FileUtils;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.Utils.TimeUtils;
import com.garnenor.debiao.base.APP;
import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.ui.PersonSelect;
import com.garnenor.debiao.debiao.SubclassesPhoto.upload.service.UpLoadPicActivity;
import com.garnenor.debiao.debiao.bean.LoadingStatus;
import com.garnenor.debiao.debiao.db.UserDatabase;
import com.garnenor.debiao.debiao.db.table.Pic;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Saving the visit (who, which state, earlier first visit), and its earlier photos. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SubclassesPhotoTest.JpegCamera.class)
public class SaveInfoTest extends AppTestBase {

    /**
     * An earlier first visit in 口内照 with one photo of 上牙列, made through the server calls of the
     * app's upload; returns the server's reply (patientId, associatedId).
     */
    private static JSONObject seedFirstVisit(String name, String tel) throws Exception {
        // Only medicalRecordsId is read here, to attach the photo under id 21, the id that
        // saveInfo() pairs with 上牙列; callers read patientId and associatedId from the returned
        // reply.
        JSONObject record = AppDriver.visitOnServer(0, 0, name, tel, 2, 1);
        AppDriver.uploadPhoto(record.getInt("medicalRecordsId"), 21, SubclassesPhotoTest.jpeg(80, 60, Color.GREEN));
        return record;
    }

    /** SaveInfo as the camera opens it, for two photos of 口内照 made here. */
    private static SaveInfo saveInfo() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // System.nanoTime in the name keeps each call's files apart, since tests assert on the
            // existence and copies of their own paths.
            paths.add(FileUtils.DIR_ROOT + "debiao_test" + i + System.nanoTime());
            Files.write(new File(paths.get(i - 1)).toPath(), SubclassesPhotoTest.jpeg(40, 30, Color.RED));
        }
        // list, pidlist and namelist run in parallel: index 0 is the photo with id 21 named 上牙列,
        // index 1 the one with id 22 named 下牙列.
        Intent intent = new Intent(APP.appOS, SaveInfo.class)
                .putStringArrayListExtra("list", paths)
                .putIntegerArrayListExtra("pidlist", new ArrayList<>(Arrays.asList(21, 22)))
                .putStringArrayListExtra("namelist", new ArrayList<>(Arrays.asList("上牙列", "下牙列")))
                .putExtra("id", 2)
                .putExtra("fenleiname", "口内照");
        return Robolectric.buildActivity(SaveInfo.class, intent).setup().get();
    }

    /** Types into a field and waits until the lookup of earlier first visits has answered. */
    private static void type(SaveInfo saveInfo, TextView field, String text) {
        field.setText(text);
        // The short idle lets the text change be handled before polling; the wait then ends on any
        // status other than Loading, whether the lookup found a first visit or not.
        idle(20);
        waitFor("the first-visit lookup", () -> saveInfo.viewModel.getperson().getValue().status != LoadingStatus.Loading);
    }

    private static String text(SaveInfo saveInfo, int id) {
        return ((TextView) saveInfo.findViewById(id)).getText().toString();
    }

    private static void click(SaveInfo saveInfo, int id) {
        saveInfo.findViewById(id).performClick();
        // 1100 ms after every click gives pickers, toasts and started activities time to appear
        // before the test reads them.
        idle(1100);
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first: the loop runs only for ViewGroups, so a leaf that is not a ListView yields
        // null, and the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** In the open picker: returns the options it lists, then chooses option index and submits. */
    private static List<String> pick(int index) {
        // Reads the most recent dialog shown anywhere, so this proves only that some dialog is
        // showing, not that the last click opened it.
        assertTrue("no picker open", ShadowDialog.getLatestDialog().isShowing());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView list = listIn(root);
        List<String> options = new ArrayList<>();
        // Options are collected before the item click, so the list returned is what the picker
        // offered, e.g. the three states of the state picker.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            options.add(list.getAdapter().getItem(i).toString());
        }
        shadowOf(list).performItemClick(index);
        ArrayList<View> submit = new ArrayList<>();
        // The submit button is found by its 确定 text and the first match is clicked; with no match,
        // get(0) throws.
        root.findViewsWithText(submit, "确定", View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
        idle(100);
        return options;
    }

    private static List<Pic> rows() {
        // Rows are filtered by the id preference, 0 when unset, so the counts asserted below, such
        // as 2 or 400, are all rows held for that id.
        return UserDatabase.getInstance().getPicDao().queryallpic_la((int) SharedPrefsUtil.getParam(APP.appOS, "id", 0));
    }

    /** Waits for the upload list, opened with main=type. */
    private static void waitForUploadList(SaveInfo saveInfo) {
        // peek polls without taking the intent, so the next line can still take it with
        // getNextStartedActivity; the wait allows up to 8000 ms.
        waitFor("the upload list", () -> shadowOf(saveInfo).peekNextStartedActivity() != null, 8000);
        Intent upload = shadowOf(saveInfo).getNextStartedActivity();
        assertEquals(UpLoadPicActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("type", upload.getStringExtra("main"));
    }

    private static List<Integer> groups() {
        // The group preference is a JSON array of ints, such as the [15] seeded in
        // saveAlsoMakesAlbumCopiesAndAppendsItsGroup.
        return JSON.parseArray((String) SharedPrefsUtil.getParam(APP.appOS, "group", ""), Integer.class);
    }

    @Test
    public void savesTheVisitForUpload() {
        Intent fromCamera = SubclassesPhotoTest.takeAllPhotos(1, 2);
        SaveInfo saveInfo = Robolectric.buildActivity(SaveInfo.class, fromCamera).setup().get();
        assertEquals("保存信息", text(saveInfo, R.id.tv_title));
        // One tile per photo passed in from the camera.
        assertEquals(2, saveInfo.binding.recy.getAdapter().getItemCount());
        String tel = AppDriver.freshTel();
        type(saveInfo, saveInfo.binding.realname, "王五");
        type(saveInfo, saveInfo.binding.realphone, tel);
        // No earlier first visit: only the first visit can be chosen.
        click(saveInfo, R.id.select_state);
        assertEquals("您只能选首次就诊记录", ShadowToast.getTextOfLatestToast());
        assertEquals("首次就诊", text(saveInfo, R.id.select_state));

        click(saveInfo, R.id.upload);
        waitForUploadList(saveInfo);
        assertTrue(saveInfo.isFinishing());
        List<Pic> rows = rows();
        assertEquals(2, rows.size());
        // One save adds exactly one group id, and every row of that save carries it.
        List<Integer> groups = groups();
        assertEquals(1, groups.size());
        ArrayList<String> paths = fromCamera.getStringArrayListExtra("list");
        for (int i = 0; i < 2; i++) {
            Pic pic = rows.get(i);
            assertEquals(paths.get(i), pic.getPath());
            // Row order follows the photo order: pid 21 then 22, and the shown name joins category
            // and photo name with a hyphen, e.g. 口内照-上牙列.
            assertEquals(21 + i, pic.getPid());
            assertEquals(i == 0 ? "口内照-上牙列" : "口内照-下牙列", pic.getXianshiname());
            assertEquals((int) groups.get(0), pic.getGroupid());
            assertEquals("王五" + tel, pic.getHuanzhename() + pic.getHuanzhetel());
            assertEquals(2, pic.getJiuzhenleixingid());
            assertEquals(1, pic.getJiuzhenzhuangtaiid());
            // The upload button stored rows but made no album copy here, unlike the save button
            // and the case with 400 pending rows.
            assertFalse(new File(paths.get(i) + ".png").exists());
        }
    }

    @Test
    public void showsThePhotosOfTheChosenFirstVisit() throws Exception {
        Intent fromCamera = SubclassesPhotoTest.takeAllPhotos(1, 2);
        String tel = AppDriver.freshTel();
        seedFirstVisit("赵六", tel);
        SaveInfo saveInfo = Robolectric.buildActivity(SaveInfo.class, fromCamera).setup().get();
        type(saveInfo, saveInfo.binding.realname, "赵六");
        type(saveInfo, saveInfo.binding.realphone, tel);
        // Without a state and a first-visit time chosen, the photo button only toasts and starts
        // nothing.
        click(saveInfo, R.id.seepic);
        assertEquals("请选择就诊时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(saveInfo).getNextStartedActivity());

        click(saveInfo, R.id.select_state);
        // pick(1) takes the second of the three states; once a later state is chosen, the row for
        // seeing earlier photos becomes visible.
        assertEquals(Arrays.asList("首次就诊", "诊疗中", "诊疗后"), pick(1));
        assertEquals("诊疗中", text(saveInfo, R.id.select_state));
        assertEquals(View.VISIBLE, saveInfo.findViewById(R.id.ll_seepic).getVisibility());
        click(saveInfo, R.id.ll_selecttime);
        // The one time offered is the seeded first visit, formatted from the stamp of bottomlist's
        // first entry, so the picker must list exactly that entry.
        String firstVisit = TimeUtils.stampToDate(saveInfo.bottomlist.get(0).getDatetime());
        assertEquals(Arrays.asList(firstVisit), pick(0));
        assertEquals(firstVisit, text(saveInfo, R.id.firsttime));

        click(saveInfo, R.id.seepic);
        SeePic seePic = AppDriver.follow(saveInfo, SeePic.class);
        assertEquals("查看图片", ((TextView) seePic.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("首次诊疗", ((TextView) seePic.findViewById(R.id.state)).getText().toString());
        // After the short idle, SeePic has loaded the first visit's photos: the single photo
        // seeded with id 21, shown under 上牙列.
        idle(200);
        assertEquals(1, seePic.arrayList.size());
        View row = seePic.binding.recy.getRecyclerView().getChildAt(0);
        assertEquals("上牙列", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void laterStatesNeedTheChosenPatientsFirstVisitTime() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel = AppDriver.freshTel();
        JSONObject visit = seedFirstVisit("孙七", tel);
        SaveInfo saveInfo = saveInfo();
        saveInfo.findViewById(R.id.selectperson).performClick();
        Intent request = shadowOf(saveInfo).getNextStartedActivity();
        assertEquals(PersonSelect.class.getName(), request.getComponent().getClassName());
        // Delivers PersonSelect's result as if the seeded patient were chosen, with id, name and
        // phone; SaveInfo then loads that patient's first visits into bottomlist, awaited below.
        shadowOf(saveInfo).receiveResult(request, SaveInfo.SELECTPERSON, new Intent()
                .putExtra("id", visit.getInt("patientId")).putExtra("name", "孙七").putExtra("tel", tel));
        waitFor("the patient's first visits", () -> saveInfo.bottomlist.size() == 1);

        click(saveInfo, R.id.select_state);
        // pick(2), the last state, with no first-visit time chosen: upload must refuse with a
        // toast and start nothing.
        pick(2);
        assertEquals("诊疗后", text(saveInfo, R.id.select_state));
        click(saveInfo, R.id.upload);
        waitFor("the toast", () -> "请选择首次就诊时间".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(saveInfo).getNextStartedActivity());

        // A time chosen, then the first visit again: that drops the time.
        click(saveInfo, R.id.ll_selecttime);
        pick(0);
        click(saveInfo, R.id.select_state);
        pick(0);
        assertEquals("首次就诊", text(saveInfo, R.id.select_state));
        assertEquals(View.GONE, saveInfo.findViewById(R.id.ll_seepic).getVisibility());
        click(saveInfo, R.id.select_state);
        pick(1);
        // Without the reset, the same toast from the first refusal would satisfy the wait below at
        // once.
        ShadowToast.reset();
        click(saveInfo, R.id.upload);
        waitFor("the toast", () -> "请选择首次就诊时间".equals(ShadowToast.getTextOfLatestToast()));

        click(saveInfo, R.id.ll_selecttime);
        pick(0);
        click(saveInfo, R.id.upload);
        waitForUploadList(saveInfo);
        // pick(1), the second state, is stored as 2, and the first-visit and patient ids come from
        // the seeded server reply.
        for (Pic pic : rows()) {
            assertEquals(2, pic.getJiuzhenzhuangtaiid());
            assertEquals(visit.getInt("associatedId"), pic.getShoucijiuzhenid());
            assertEquals(visit.getInt("patientId"), pic.getHuanzheoid());
        }
    }

    @Test
    public void withNoPatientChosenTheVisitIsSavedAsAFirstVisit() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        String tel = AppDriver.freshTel();
        seedFirstVisit("周八", tel);
        SaveInfo saveInfo = saveInfo();
        // The typed patient's first visit is found and a later state and its time are picked, but
        // no patient is chosen from the list.
        type(saveInfo, saveInfo.binding.realname, "周八");
        type(saveInfo, saveInfo.binding.realphone, tel);
        click(saveInfo, R.id.select_state);
        pick(1);
        click(saveInfo, R.id.ll_selecttime);
        pick(0);
        click(saveInfo, R.id.upload);
        waitForUploadList(saveInfo);
        assertEquals(2, rows().size());
        // Although a later state and its time were picked, without a patient from the list every
        // row keeps state 1 and first-visit id 0.
        for (Pic pic : rows()) {
            assertEquals(1, pic.getJiuzhenzhuangtaiid());
            assertEquals(0, pic.getShoucijiuzhenid());
        }
    }

    @Test
    public void saveAlsoMakesAlbumCopiesAndAppendsItsGroup() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        // Seeding [15] shows that saving appends its new group id after the existing ones instead
        // of replacing the list.
        SharedPrefsUtil.setParam(APP.appOS, "group", "[15]");
        SaveInfo saveInfo = saveInfo();
        ArrayList<String> paths = saveInfo.getIntent().getStringArrayListExtra("list");
        click(saveInfo, R.id.save);
        waitForUploadList(saveInfo);
        List<Integer> groups = groups();
        assertEquals(2, groups.size());
        assertEquals(15, (int) groups.get(0));
        // Only the range 10 to 10000 of the new id is checked, not its value.
        assertTrue(groups.get(1) >= 10 && groups.get(1) <= 10000);
        assertEquals(2, rows().size());
        for (int i = 0; i < 2; i++) {
            assertEquals((int) groups.get(1), rows().get(i).getGroupid());
            // The album copy at path plus .png matches the original byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(paths.get(i)).toPath()),
                    Files.readAllBytes(new File(paths.get(i) + ".png").toPath()));
        }
    }

    @Test
    public void withFourHundredPendingPhotosOnlyAlbumCopiesAreMade() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        List<Pic> pending = new ArrayList<>();
        // 400 empty rows for the current user; with these pending, upload still makes album copies
        // but adds no rows, so 400 stays 400, and it leaves the group preference empty.
        for (int i = 0; i < 400; i++) {
            pending.add(new Pic());
            pending.get(i).setUserid((int) SharedPrefsUtil.getParam(APP.appOS, "id", 0));
        }
        UserDatabase.getInstance().getPicDao().insertPicList(pending);
        SaveInfo saveInfo = saveInfo();
        ArrayList<String> paths = saveInfo.getIntent().getStringArrayListExtra("list");
        click(saveInfo, R.id.upload);
        waitForUploadList(saveInfo);
        assertTrue(new File(paths.get(0) + ".png").exists());
        assertTrue(new File(paths.get(1) + ".png").exists());
        assertEquals(400, rows().size());
        assertEquals("", SharedPrefsUtil.getParam(APP.appOS, "group", ""));
    }

    @Test
    public void backDeletesThePhotosJustTaken() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        SaveInfo titleBack = saveInfo();
        // Both ways back, the title's left area and the back key, must delete every file passed in
        // list.
        titleBack.findViewById(R.id.ll_left).performClick();
        assertTrue(titleBack.isFinishing());
        SaveInfo keyBack = saveInfo();
        keyBack.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        for (SaveInfo saveInfo : Arrays.asList(titleBack, keyBack)) {
            for (String path : saveInfo.getIntent().getStringArrayListExtra("list")) {
                assertFalse(path, new File(path).exists());
            }
        }
    }

    private static String typed(TextView field, String text) {
        // Clearing first makes the filter judge the text as a first input rather than as an
        // addition to what the field already held.
        field.setText("");
        field.setText(text);
        return field.getText().toString();
    }

    @Test
    public void nameAndPhoneFilters() throws Exception {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        SaveInfo saveInfo = saveInfo();
        TextView name = saveInfo.binding.realname;
        TextView phone = saveInfo.binding.realphone;
        // The first input needs a letter, hyphen or CJK character somewhere; then anything, up to 10.
        assertEquals("", typed(name, "123"));
        assertEquals("-", typed(name, "-"));
        assertEquals("7张", typed(name, "7张"));
        // After a first input has passed, a lone digit appended later is kept.
        name.append("8");
        assertEquals("7张8", name.getText().toString());
        // Twelve letters keep only the first ten.
        assertEquals("abcdefghij", typed(name, "abcdefghijkl"));
        // The first input needs a 1 somewhere; then anything, up to 11.
        assertEquals("", typed(phone, "23"));
        // 23 holds no 1 and is dropped, while 21 passes because it holds one.
        assertEquals("21", typed(phone, "21"));
        phone.append("9");
        assertEquals("219", phone.getText().toString());
        // Thirteen digits keep the first eleven.
        assertEquals("13800138000", typed(phone, "1380013800012"));
    }
}
