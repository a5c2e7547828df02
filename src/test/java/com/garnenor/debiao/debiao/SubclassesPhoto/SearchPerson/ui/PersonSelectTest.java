/*
 * Robolectric tests of PersonSelect, the patient list opened from SaveInfo. The first test takes
 * both photos of home-grid category 1 through the camera helpers and registers nineteen patients
 * on the server for the doctor. It then checks the list order, the letter headers, the side bar
 * jump and a server search, and checks that the chosen patient returns to SaveInfo. The second
 * test checks that a search without matches empties the list and shows a toast.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.ui;

import static com.garnenor.debiao.AppDriver.follow;
import static com.garnenor.debiao.AppDriver.idle;
import static com.garnenor.debiao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garnenor.debiao.AppDriver;
import com.garnenor.debiao.AppTestBase;
import com.garnenor.debiao.R;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.ui.SaveInfo;
import com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave.ui.SubclassesPhotoTest;
import com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.view.ContactsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Choosing the patient of the visit from the doctor's patients. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SubclassesPhotoTest.JpegCamera.class)
public class PersonSelectTest extends AppTestBase {
    /** The doctor's patients, in the order the list shows them: by initial, "#" last. */
    private static final List<String> PATIENTS = Arrays.asList("Alice", "Amy", "Bob", "Carl", "Dan", "Eve", "Fay",
            "Gus", "Hal", "Ian", "Jay", "Kim", "Lee", "Max", "Ned", "Oz", "Pam", "Zed", "张三");

    /**
     * Sends one touch of the given action at x 5 and height y. The event is recycled after
     * dispatch because MotionEvent.obtain takes it from a shared pool.
     */
    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void choosesAPatientForTheVisit() throws Exception {
        // Logs in a new doctor through the camera flow and returns the intent the camera built for
        // SaveInfo.
        Intent fromCamera = SubclassesPhotoTest.takeAllPhotos(1, 2);
        // The doctor's earlier visits.
        Map<String, String> tels = new HashMap<>();
        for (String name : PATIENTS) {
            // Each patient gets a fresh number, kept so that the number SaveInfo shows for Kim can
            // be checked later.
            tels.put(name, AppDriver.freshTel());
            AppDriver.post("file/addMedicalRecordsAndPatients", "associatedId", "0", "name", name,
                    "pId", "0", "sId", "2", "state", "1", "tel", tels.get(name));
        }
        SaveInfo saveInfo = Robolectric.buildActivity(SaveInfo.class, fromCamera).setup().get();
        saveInfo.findViewById(R.id.selectperson).performClick();
        PersonSelect select = follow(saveInfo, PersonSelect.class);
        assertEquals("患者列表", ((TextView) select.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = select.findViewById(R.id.rv_data);
        ContactsAdapter adapter = (ContactsAdapter) list.getAdapter();
        // The list fills from the server after setup, so it is read only once all nineteen
        // patients have arrived.
        waitFor("the patients", () -> adapter.getItemCount() == PATIENTS.size());
        idle(100);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            shown.add(adapter.getItem(i).getName());
        }
        // The expected order puts 张三 last, under "#", after the Latin initials.
        assertEquals(PATIENTS, shown);
        // A letter header above the first row of each letter only.
        RecyclerView.LayoutManager layout = list.getLayoutManager();
        // Alice starts the A group and gets a header; Amy, also A, gets none; Bob starts B and
        // gets a header of the same height.
        int header = layout.getTopDecorationHeight(list.getChildAt(0));
        assertTrue(header > 0);
        assertEquals(0, layout.getTopDecorationHeight(list.getChildAt(1)));
        assertEquals(header, layout.getTopDecorationHeight(list.getChildAt(2)));

        // The side bar's "H" jumps to Hal.
        View sidebar = select.findViewById(R.id.sidebar);
        // 7.5/27 of the bar's height is the middle of the eighth of 27 equal slots, which is where
        // H falls when the bar lists A to Z and then "#".
        float h = sidebar.getHeight() * 7.5f / 27;
        touch(sidebar, MotionEvent.ACTION_DOWN, h);
        touch(sidebar, MotionEvent.ACTION_UP, h);
        idle(100);
        // Hal is at index 8 of PATIENTS, so the jump must scroll that row to the top.
        assertEquals(PATIENTS.indexOf("Hal"), ((LinearLayoutManager) layout).findFirstVisibleItemPosition());

        // The search asks the server.
        ((SearchView) select.findViewById(R.id.search)).setQuery("Ki", false);
        // setQuery runs without submitting; among the names only Kim contains "Ki", so the
        // server's answer leaves a single row.
        waitFor("the search", () -> adapter.getItemCount() == 1);
        idle(100);
        // Tapping a patient ends the picker with the result code SELECTPERSON.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(select.isFinishing());
        assertEquals(SaveInfo.SELECTPERSON, shadowOf(select).getResultCode());

        // SaveInfo takes the patient and finds the patient's first visit.
        shadowOf(saveInfo).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // receiveResult hands the picker's result to SaveInfo as though the picker had returned by
        // itself.
        assertEquals("Kim", ((TextView) saveInfo.findViewById(R.id.realname)).getText().toString());
        assertEquals(tels.get("Kim"), ((TextView) saveInfo.findViewById(R.id.realphone)).getText().toString());
        // Once they are known, the state picker opens.
        waitFor("Kim's first visits", () -> {
            // The state picker opens only after Kim's first visits have been fetched, so each try
            // idles, taps and checks for a showing dialog, for at most 8000 ms.
            idle(1100);
            saveInfo.findViewById(R.id.select_state).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }, 8000);
    }

    @Test
    public void aSearchWithNoMatchesEmptiesTheList() {
        AppDriver.loginAsNewDoctor(AppDriver.freshTel());
        AppDriver.post("file/addMedicalRecordsAndPatients", "associatedId", "0", "name", "Kim",
                "pId", "0", "sId", "2", "state", "1", "tel", AppDriver.freshTel());
        // The screen is opened on its own, without SaveInfo, because only the list and the search
        // are under test.
        PersonSelect select = Robolectric.buildActivity(PersonSelect.class).setup().get();
        ContactsAdapter adapter = (ContactsAdapter) ((RecyclerView) select.findViewById(R.id.rv_data)).getAdapter();
        waitFor("the patients", () -> adapter.getItemCount() == 1);
        ((SearchView) select.findViewById(R.id.search)).setQuery("Zoe", false);
        // The toast 没有数据 marks that the empty search result has arrived.
        waitFor("the empty search", () -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, adapter.getItemCount());
    }
}
