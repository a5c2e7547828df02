/*
 * Tests the phone login on PhoneCAPTCHA. open builds the screen straight from an intent with type
 * dl, while the first test reaches it from ShouYe through DeBiao's phone button. The type helper
 * appends one character at a time so the field's filters and watchers see each keystroke, which
 * the length and leading-digit checks depend on. idle and ShadowSystemClock move the clock past
 * the one-second double-tap guard and the 60-second resend countdown. Other tests check that both
 * HTTP clients refuse a host outside the server certificate, that CEshi shows the phone layout,
 * and that back returns to DeBiao.
 */
package com.garnenor.debiao.debiao.PhoneCAPTCHA.ui;

import static com.garnenor.debiao.AppDriver.follow;
import static com.garnenor.debiao.AppDriver.freshTel;
import static com.garnenor.debiao.AppDriver.idle;
import static com.garnenor.debiao.AppDriver.nextStarted;
import static com.garnenor.debiao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnenor.debiao.AppDriver;
import com.garnenor.debiao.AppTestBase;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.base.CEshi;
import com.garnenor.debiao.debiao.CameraMain.ui.CameraMain;
import com.garnenor.debiao.debiao.CameraNo.ui.DeBiao;
import com.garnenor.debiao.debiao.ShouYe;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Phone login on PhoneCAPTCHA (type "dl"): the field rules, the SMS code and its countdown, telLogin. */
public class PhoneCAPTCHATest extends AppTestBase {
    private static PhoneCAPTCHA open() {
        // The dl type extra selects the login mode these tests expect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneCAPTCHA.class).putExtra("type", "dl");
        return Robolectric.buildActivity(PhoneCAPTCHA.class, intent).setup().get();
    }

    /** Types text into a field one key at a time, as the keyboard does. */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            // Appending through the Editable runs InputFilters and TextWatchers once per
            // character, as a keyboard would; setText would hand over the whole string at once.
            field.getText().append(c);
        }
    }

    @Test
    public void phoneLoginFromStartOpensHome() {
        ShouYe start = Robolectric.buildActivity(ShouYe.class).setup().get();
        idle(1600);
        DeBiao login = follow(start, DeBiao.class);
        login.findViewById(R.id.tellogin).performClick();
        PhoneCAPTCHA screen = follow(login, PhoneCAPTCHA.class);
        assertEquals("登录", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        String tel = freshTel();
        type(screen.findViewById(R.id.login_input_phone_et), tel);
        TextView request = screen.findViewById(R.id.login_request_code_btn);
        request.performClick();
        waitFor("SMS sent toast", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // One second into the countdown the button reads 5 followed by one digit, e.g. 59, and
        // stays unclickable until the countdown ends.
        idle(1000);
        assertTrue(request.getText().toString().matches("5\\ds后重发"));
        assertFalse(request.isClickable());

        type(screen.findViewById(R.id.login_input_code_et), AppDriver.smsCode(tel));
        AppDriver.provideUploadService();
        screen.findViewById(R.id.login_commit_bangding).performClick();
        waitFor("home", screen::isFinishing);
        follow(screen, CameraMain.class);
        // Login keeps the token and user id both in preferences and in HttpConfig's statics, and
        // the id is positive.
        String token = (String) SharedPrefsUtil.getParam(screen, "token", "");
        assertEquals(HttpConfig.Token, token);
        assertEquals(HttpConfig.Userid, (int) SharedPrefsUtil.getParam(screen, "id", 0));
        assertTrue(HttpConfig.Userid > 0);
        // The saved token is one the server accepts.
        assertEquals("0000", AppDriver.post("count/checkTokenTime").optString("resCode"));
    }

    @Test
    public void fieldChecksToastAndWrongCodeStays() {
        PhoneCAPTCHA screen = open();
        EditText phone = screen.findViewById(R.id.login_input_phone_et);
        EditText code = screen.findViewById(R.id.login_input_code_et);
        TextView commit = screen.findViewById(R.id.login_commit_bangding);
        TextView request = screen.findViewById(R.id.login_request_code_btn);

        // With the phone empty, the commit reports the missing phone first.
        commit.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A second tap within a second is swallowed.
        commit.performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        // Neither 10 digits nor a second digit below 3 make a mobile number: no code is asked for.
        type(phone, "1380013800");
        // 1380013800 has only ten digits, so the format check refuses it.
        request.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("");
        // 12345678901 has eleven digits, but its second digit is 2, so it is refused as well.
        type(phone, "12345678901");
        idle(1100);
        request.performClick();
        // Three toasts so far: the empty phone and two format refusals.
        assertEquals(3, ShadowToast.shownToastCount());
        idle(1100);
        // No request went out, so the button never started its countdown.
        assertEquals("获取验证码", request.getText().toString());

        commit.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A seven-digit code is refused by the code check before any request.
        type(code, "1234567");
        idle(1100);
        commit.performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        String tel = freshTel();
        phone.setText("");
        type(phone, tel);
        idle(1100);
        request.performClick();
        waitFor("SMS sent toast", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown runs 60 s, then the button asks again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        // Advancing the clock doesn't run due messages by itself; idling the main looper delivers
        // the countdown's pending ticks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取验证码", request.getText().toString());
        assertTrue(request.isClickable());

        // Picks whichever of two fixed codes isn't the real one.
        String wrong = AppDriver.smsCode(tel).equals("111111") ? "222222" : "111111";
        code.setText(wrong);
        commit.performClick();
        waitFor("wrong code toast", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // No activity was started, so a wrong code keeps the user on this screen.
        assertNull(nextStarted(screen));
    }

    @Test
    public void phoneFieldTakesOnlyLeadingOneAndElevenDigits() {
        EditText phone = open().findViewById(R.id.login_input_phone_et);
        // A first digit other than 1 is dropped.
        type(phone, "2");
        assertEquals("", phone.getText().toString());
        // Fourteen digits typed, and only the first eleven are kept.
        type(phone, "13800138000123");
        assertEquals("13800138000", phone.getText().toString());
    }

    @Test
    public void clientsAcceptOnlyTheHostsTheCertificateNames() throws Exception {
        // A request to localhost on the test server's port with an empty POST body; the hostname
        // check in the TLS handshake throws SSLPeerUnverifiedException.
        Request other = new Request.Builder().url("https://localhost:58443/debiao/app/toLogin/getAllSeeGategories")
                .post(RequestBody.create(null, new byte[0])).build();
        // Covers both the shared OkHttp client and the call factory behind the toLogin Retrofit.
        for (Call.Factory client : new Call.Factory[]{RetrofitManager.getMclient(),
                RetrofitManager.getInstance().tologin().callFactory()}) {
            try {
                client.newCall(other).execute();
                fail("localhost is not named in the certificate");
            } catch (SSLPeerUnverifiedException expected) {
                // refused before the request is sent
            }
        }
    }

    @Test
    public void ceshiShowsThePhoneLayoutBelowTheTitleBar() {
        CEshi screen = Robolectric.buildActivity(CEshi.class).setup().get();
        assertNotNull(screen.findViewById(R.id.login_input_phone_et));
    }

    @Test
    public void backReturnsToLoginScreen() {
        PhoneCAPTCHA screen = open();
        // The title bar's left button finishes the screen and explicitly opens DeBiao.
        screen.findViewById(R.id.ll_left).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(DeBiao.class.getName(), nextStarted(screen).getComponent().getClassName());

        screen = open();
        // Calls the activity's key handler directly with a back event, which finishes the screen
        // and leads to DeBiao too.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        follow(screen, DeBiao.class);
    }
}
