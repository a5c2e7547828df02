/*
 * Exercises the person centre reached from home and the nickname and phone screens it opens. Each
 * test logs a fresh doctor in on the server through AppDriver, opens ShouYe, and waits on
 * CameraMain until the profile's tel is cached in shared preferences. It then builds PersonCenter
 * from the intent home started. The fields home and centre keep those activities so later checks
 * can see them finish or drive the centre through pause and resume. toastAfterClick waits past the
 * double-tap guard and then for a new toast. newCode polls the server's SMS record until a code
 * differing from a known one appears; the phone-change tests chain both helpers through the check
 * of the old number and the move to the new one.
 */
package com.garnenor.debiao.debiao.PersonConter.ui;

import static com.garnenor.debiao.AppDriver.follow;
import static com.garnenor.debiao.AppDriver.idle;
import static com.garnenor.debiao.AppDriver.nextStarted;
import static com.garnenor.debiao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnenor.debiao.AppDriver;
import com.garnenor.debiao.AppTestBase;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.debiao.CameraMain.ui.CameraMain;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.debiao.ShouYe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PersonCenterTest extends AppTestBase {
    /**
     * Set by openPersonCentre; read when a phone change must finish every screen back to home.
     */
    private CameraMain home;
    /**
     * The controller rather than only the activity, so a test can pause and resume the centre to
     * make it show the cached profile again.
     */
    private ActivityController<PersonCenter> centre;

    /** From ShouYe (the doctor logged in) to home, waits for its profile, then opens the person centre. */
    private PersonCenter openPersonCentre(String tel) {
        AppDriver.provideUploadService();
        ShouYe start = Robolectric.buildActivity(ShouYe.class).setup().get();
        idle(1600);
        home = follow(start, CameraMain.class);
        // Home saves the profile into preferences once loaded, and waiting for tel to match proves
        // the save happened before the centre reads it.
        waitFor("the profile", () -> tel.equals(SharedPrefsUtil.getParam(home, "tel", "")));
        home.findViewById(R.id.personcenter).performClick();
        // Under Robolectric the click only records the started intent; building the centre from
        // that intent gives it the same extras.
        centre = Robolectric.buildActivity(PersonCenter.class, nextStarted(home)).setup();
        return centre.get();
    }

    /** From the person centre to the phone change screen. */
    private SetPhone openSetPhone(String tel) {
        PersonCenter screen = openPersonCentre(tel);
        screen.findViewById(R.id.ll_tel).performClick();
        return follow(screen, SetPhone.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks (after the double-click guard's second) and returns the message the app then shows. */
    private static String toastAfterClick(Activity screen, int id) {
        // 1.1 s of clock passes first, so a click within a second of the previous one isn't
        // swallowed by the screen's guard.
        idle(1100);
        // Counting toasts rather than comparing text also catches a message identical to the
        // previous one.
        int shown = ShadowToast.shownToastCount();
        screen.findViewById(id).performClick();
        waitFor("a message", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The last code the server sent to tel once it has sent one after `before`. */
    private static String newCode(String tel, String before) {
        // The one-element array carries the code out of the polling lambda. smsCode throws
        // AssertionError while the number has no code yet, which counts as not yet. With before
        // null any code passes, because equals(null) is false.
        String[] code = new String[1];
        waitFor("an SMS to " + tel, () -> {
            try {
                code[0] = AppDriver.smsCode(tel);
            } catch (AssertionError none) {
                return false;
            }
            return !code[0].equals(before);
        });
        return code[0];
    }

    @Test
    public void personCentreShowsTheCachedProfileAndOpensNicknameAndPhone() {
        String tel = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(tel);
        // Renaming on the server before the app starts lets home's profile load bring the new name
        // into the cache the centre shows.
        AppDriver.post("getAndUpdateUser/updateUserNmame", "name", "李医生");
        PersonCenter screen = openPersonCentre(tel);
        assertEquals("个人中心", text(screen, R.id.tv_title));
        assertEquals("李医生", text(screen, R.id.name));
        assertEquals(tel, text(screen, R.id.tel));

        screen.findViewById(R.id.ll_name).performClick();
        // nextStarted yields the intent the click started; its extras carry the current name and
        // phone to the edit screens.
        Intent name = nextStarted(screen);
        assertEquals(SetName.class.getName(), name.getComponent().getClassName());
        assertEquals("李医生", name.getStringExtra("name"));
        screen.findViewById(R.id.ll_tel).performClick();
        Intent phone = nextStarted(screen);
        assertEquals(SetPhone.class.getName(), phone.getComponent().getClassName());
        assertEquals(tel, phone.getStringExtra("tel"));
    }

    @Test
    public void nicknameChangeReachesTheServerAndTheCentre() throws Exception {
        String tel = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(tel);
        PersonCenter screen = openPersonCentre(tel);
        screen.findViewById(R.id.ll_name).performClick();
        SetName setName = follow(screen, SetName.class);
        assertEquals("修改昵称", text(setName, R.id.tv_title));

        // An empty nickname is refused with a toast.
        assertEquals("昵称不能为空", toastAfterClick(setName, R.id.login_commit_bangding));
        type(setName, R.id.name, "张医生");
        assertEquals("修改成功", toastAfterClick(setName, R.id.login_commit_bangding));
        assertTrue(setName.isFinishing());
        assertEquals("张医生", SharedPrefsUtil.getParam(setName, "name", ""));
        // Pausing and resuming the centre makes it show the nickname SetName saved in preferences.
        centre.pause().resume();
        assertEquals("张医生", text(screen, R.id.name));
        assertEquals("张医生", AppDriver.post("getAndUpdateUser/getUser").getJSONObject("resBody").getString("name"));
    }

    @Test
    public void phoneChangeChecksTheOldNumberThenMovesToTheNewOneAndLogsOut() throws Exception {
        String tel = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(tel);
        // The login code is kept so newCode waits for a different one after the request.
        String login = AppDriver.smsCode(tel);
        SetPhone setPhone = openSetPhone(tel);
        // The current number is masked, keeping the first three and last four digits: 13800138000
        // shows as 138****8000. In step one the field can't take focus.
        assertEquals(tel.substring(0, 3) + "****" + tel.substring(7), text(setPhone, R.id.login_input_phone_et));
        assertFalse(setPhone.findViewById(R.id.login_input_phone_et).isFocusable());
        assertEquals("下一步", text(setPhone, R.id.login_commit_bangding));

        // Step 1: a code to the current number (sendSmsCodeToDoctor), checked with checkSmsCode.
        assertEquals("验证码已发送", toastAfterClick(setPhone, R.id.login_request_code_btn));
        type(setPhone, R.id.login_input_code_et, newCode(tel, login));
        assertEquals("验证成功", toastAfterClick(setPhone, R.id.login_commit_bangding));
        // After the check, the same button and field switch to step two: submit label, empty phone
        // field, focusable again.
        assertEquals("提交", text(setPhone, R.id.login_commit_bangding));
        assertEquals("", text(setPhone, R.id.login_input_phone_et));
        assertTrue(setPhone.findViewById(R.id.login_input_phone_et).isFocusable());

        // Step 2: the new number and its code (sendSmsCode, modifyTel).
        String newTel = AppDriver.freshTel();
        type(setPhone, R.id.login_input_phone_et, newTel);
        // A second passes so the request tap isn't swallowed by the guard after the earlier click.
        idle(1100);
        setPhone.findViewById(R.id.login_request_code_btn).performClick();
        // null as the earlier code: newTel has had no SMS before, so any code it receives is new.
        type(setPhone, R.id.login_input_code_et, newCode(newTel, null));
        assertEquals("修改成功", toastAfterClick(setPhone, R.id.login_commit_bangding));
        // A successful change logs out: every cached string is cleared to empty and the id to 0.
        // DeBiao is opened, and the setter, the centre and home all finish.
        for (String key : new String[] {"name", "tel", "imageurl", "token", "wechatcode"}) {
            assertEquals(key, "", SharedPrefsUtil.getParam(setPhone, key, "-"));
        }
        assertEquals(0, SharedPrefsUtil.getParam(setPhone, "id", -1));
        assertEquals(DeBiao.class.getName(), nextStarted(setPhone).getComponent().getClassName());
        assertTrue(setPhone.isFinishing() && centre.get().isFinishing() && home.isFinishing());
        assertEquals(newTel, AppDriver.post("getAndUpdateUser/getUser").getJSONObject("resBody").getString("tel"));
    }

    @Test
    public void phoneChangeShowsTheServersAnswerToAWrongCodeAndATakenNumber() {
        // A second doctor's number is registered first so it can later be offered as a new number
        // that is already taken.
        String taken = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(taken);
        String tel = AppDriver.freshTel();
        AppDriver.loginAsNewDoctor(tel);
        String login = AppDriver.smsCode(tel);
        SetPhone setPhone = openSetPhone(tel);
        toastAfterClick(setPhone, R.id.login_request_code_btn);
        String code = newCode(tel, login);

        // Whichever of two fixed codes differs from the real one is typed, so the case still holds
        // if the server's code happens to be 123456.
        type(setPhone, R.id.login_input_code_et, code.equals("123456") ? "654321" : "123456");
        assertEquals("验证码错误", toastAfterClick(setPhone, R.id.login_commit_bangding));
        // The failed check leaves step one in place, so the real code can be tried next.
        assertEquals("下一步", text(setPhone, R.id.login_commit_bangding));
        type(setPhone, R.id.login_input_code_et, code);
        assertEquals("验证成功", toastAfterClick(setPhone, R.id.login_commit_bangding));

        type(setPhone, R.id.login_input_phone_et, taken);
        // A code that was never sent to `taken`; the answer expected is still the taken-number
        // message.
        type(setPhone, R.id.login_input_code_et, "123456");
        assertEquals("该手机号已注册", toastAfterClick(setPhone, R.id.login_commit_bangding));
        assertFalse(setPhone.isFinishing());
        // The failed change keeps the screen open and the cached number unchanged.
        assertEquals(tel, SharedPrefsUtil.getParam(setPhone, "tel", ""));
    }
}
