/*
 * Drives the DeBiao login screen under Robolectric against the shared test server. Each test
 * builds the activity directly or follows ShouYe's start to it, then waits on the views and on the
 * CameraNoViewModel's categories LiveData. transport swaps the Retrofit that RetrofitManager
 * caches under the toLogin base URL for one whose OkHttp interceptor returns a fixed answer or
 * throws. That lets the screen show states the server never produces; null removes the cache entry
 * again. The WeChat test follows DeBiao, PhoneCAPTCHA and CameraMain, and checks the id and token
 * saved in shared preferences against HttpConfig's static fields.
 */
package com.garnenor.debiao.debiao.CameraNo.ui;

import static com.garnenor.debiao.AppDriver.follow;
import static com.garnenor.debiao.AppDriver.freshTel;
import static com.garnenor.debiao.AppDriver.idle;
import static com.garnenor.debiao.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.garnenor.debiao.AppDriver;
import com.garnenor.debiao.AppTestBase;
import com.garnenor.debiao.R;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.debiao.CameraMain.ui.CameraMain;
import com.garnenor.debiao.debiao.CameraNo.bean.GetAllSeeGategories;
import com.garnenor.debiao.debiao.CameraNo.viewmodel.CameraNoViewModel;
import com.garnenor.debiao.debiao.PhoneCAPTCHA.ui.PhoneCAPTCHA;
import com.garnenor.debiao.debiao.ShouYe;
import com.garnenor.debiao.debiao.bean.Lcee;
import com.garnenor.debiao.debiao.bean.LoadingStatus;
import com.garnenor.debiao.http.HttpConfig;
import com.garnenor.debiao.http.RetrofitManager;
import com.garnenor.debiao.view.DeBiaoRecycleView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/** The login screen: the category grid and its states, pull to refresh, retry, WeChat login. */
public class DeBiaoTest extends AppTestBase {
    /**
     * Makes the app's own toLogin Retrofit answer through `answer` instead of the network (null:
     * back to the server). The shared server always has categories, so an empty list, an error
     * code and no connection are played at the transport the repository's call goes through.
     */
    @SuppressWarnings("unchecked")
    private static void transport(Interceptor answer) throws Exception {
        // retrofitHashMap is private, so reflection reaches the singleton's cache of Retrofit
        // instances, keyed here by the toLogin base URL; the cast is unchecked, hence the
        // suppression.
        Field field = RetrofitManager.class.getDeclaredField("retrofitHashMap");
        field.setAccessible(true);
        Map<String, Retrofit> retrofits = (Map<String, Retrofit>) field.get(RetrofitManager.getInstance());
        // Removing the entry, rather than storing a rebuilt client, is what the offline test's
        // last retry relies on to reach the server again.
        if (answer == null) {
            retrofits.remove(HttpConfig.tologin());
            return;
        }
        // Keeps the toLogin base URL and the FastJson converter the repository's calls use, but
        // the only interceptor is `answer`. An application interceptor that returns or throws
        // without calling chain.proceed sends nothing over the network.
        retrofits.put(HttpConfig.tologin(), new Retrofit.Builder().baseUrl(HttpConfig.tologin())
                .client(new OkHttpClient.Builder().addInterceptor(answer).build())
                .addConverterFactory(FastJsonConverterFactory.create()).build());
    }

    /**
     * Answers any request with 200 OK over HTTP/1.1 and `json` as an application/json body. The
     * app's handling of resCode, resMsg and resBody then sees a working transport carrying that
     * body.
     */
    private static Interceptor reply(String json) {
        return chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(MediaType.get("application/json"), json)).build();
    }

    /**
     * Takes the CameraNoViewModel scoped to the screen, the same one ViewModelProviders gives the
     * activity. It returns its categories LiveData so tests can read status, data and errorCode.
     */
    private static LiveData<Lcee<List<GetAllSeeGategories.ResBodyBean>>> categories(DeBiao screen) {
        return ViewModelProviders.of(screen).get(CameraNoViewModel.class).setallseeGategories();
    }

    /**
     * Lets 1.6 s of clock pass so ShouYe moves on, then takes DeBiao as the activity ShouYe
     * started, the way a user reaches it.
     */
    private static DeBiao openFromStart() {
        ShouYe start = Robolectric.buildActivity(ShouYe.class).setup().get();
        idle(1600);
        return follow(start, DeBiao.class);
    }

    @Test
    public void gridShowsCategoryImagesAndPullFetchesAgain() throws Exception {
        DeBiao screen = openFromStart();
        DeBiaoRecycleView recy = screen.findViewById(R.id.recy);
        SwipeMenuRecyclerView grid = recy.getRecyclerView();
        // The adapter must have rows and the refresh spinner must have stopped before counts are
        // compared, because the list fills while it is refreshing.
        waitFor("categories", () -> grid.getOriginAdapter().getItemCount() > 0 && !recy.isRefreshing());
        int count = grid.getOriginAdapter().getItemCount();
        // The grid holds one row per category in the ViewModel's current data.
        assertEquals(count, categories(screen).getValue().data.size());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Counts children whose ImageView holds a GlideBitmapDrawable, meaning Glide has set a
        // decoded bitmap. Equality with count needs every category row to be attached as a child.
        waitFor("category images", () -> {
            int loaded = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                ImageView image = grid.getChildAt(i).findViewById(R.id.image);
                if (image != null && image.getDrawable() instanceof GlideBitmapDrawable) {
                    loaded++;
                }
            }
            return loaded == count;
        });

        // A one-element array lets the lambda bump a counter.
        int[] states = new int[1];
        categories(screen).observeForever(lcee -> states[0]++);
        // observeForever delivers the current value at once, so the counter is reset after
        // registering and only emissions caused by the pull are counted.
        states[0] = 0;
        AppDriver.pullToRefresh(recy);
        // Needs a new emission, a stopped spinner and Content status, so a stale Content value
        // from before the pull can't satisfy the wait.
        waitFor("refreshed categories", () -> states[0] > 0 && !recy.isRefreshing()
                && categories(screen).getValue().status == LoadingStatus.Content);
        // The server's data is unchanged, so the refreshed grid has the same number of rows.
        assertEquals(count, grid.getOriginAdapter().getItemCount());
    }

    @Test
    public void emptyErrorAndOfflineShowTheirViewsAndRetryFetchesAgain() throws Exception {
        // Built directly without ShouYe, since this test needs only the grid and its state views.
        DeBiao screen = Robolectric.buildActivity(DeBiao.class).setup().get();
        DeBiaoRecycleView recy = screen.findViewById(R.id.recy);
        SwipeMenuRecyclerView grid = recy.getRecyclerView();
        waitFor("categories", () -> grid.getOriginAdapter().getItemCount() > 0 && !recy.isRefreshing());
        TextView empty = screen.findViewById(R.id.tv_empty);
        TextView error = screen.findViewById(R.id.tv_error);
        // The empty and error texts sit inside their state views. The parents are what the screen
        // shows or hides, and each holds its own retry button.
        View emptyView = (View) empty.getParent();
        View errorView = (View) error.getParent();

        // A success code with an empty resBody leads to Empty status, no rows, a hidden grid and
        // the empty view shown.
        transport(reply("{\"resCode\":\"0000\",\"resMsg\":\"成功\",\"resBody\":[]}"));
        AppDriver.pullToRefresh(recy);
        waitFor("empty", () -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals(LoadingStatus.Empty, categories(screen).getValue().status);
        assertEquals(0, grid.getOriginAdapter().getItemCount());
        assertEquals(View.GONE, grid.getVisibility());

        // An error resCode: its resMsg becomes the error view's text and the resCode becomes the
        // Lcee's errorCode, while the empty view hides.
        transport(reply("{\"resCode\":\"9999\",\"resMsg\":\"系统错误\",\"resBody\":null}"));
        emptyView.findViewById(R.id.btn_retry).performClick();
        waitFor("error", () -> errorView.getVisibility() == View.VISIBLE);
        assertEquals("系统错误", error.getText().toString());
        assertEquals("9999", categories(screen).getValue().errorCode);
        assertEquals(View.GONE, emptyView.getVisibility());

        // Throwing UnknownHostException from the interceptor plays no connection. The screen shows
        // its offline text and the Lcee carries no errorCode.
        transport(chain -> {
            throw new UnknownHostException("debiao.example");
        });
        errorView.findViewById(R.id.btn_retry).performClick();
        waitFor("offline", () -> "离线".equals(error.getText().toString()) && !recy.isRefreshing());
        assertNull(categories(screen).getValue().errorCode);

        // Back to the server: the retry fills the grid again, shows it and hides the error view.
        transport(null);
        errorView.findViewById(R.id.btn_retry).performClick();
        waitFor("categories again", () -> grid.getOriginAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, errorView.getVisibility());
    }

    @Test
    public void weChatLoginBindsPhoneOnceThenOpensHome() {
        DeBiao screen = openFromStart();
        // For a WeChat user with no bound phone, the tap finishes DeBiao and opens PhoneCAPTCHA in
        // bind mode. The new user id is passed as an extra and also saved in preferences.
        screen.findViewById(R.id.weixinlogin).performClick();
        waitFor("bind screen", screen::isFinishing);
        PhoneCAPTCHA bind = follow(screen, PhoneCAPTCHA.class);
        int id = bind.getIntent().getIntExtra("id", 0);
        assertTrue(id > 0);
        assertEquals(id, (int) SharedPrefsUtil.getParam(bind, "id", 0));
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        TextView commit = bind.findViewById(R.id.login_commit_bangding);
        assertEquals("绑定手机", commit.getText().toString());

        // A fresh number; its code is read from the server with AppDriver.smsCode. The upload
        // service is provided before the commit that leads to CameraMain.
        String tel = freshTel();
        ((TextView) bind.findViewById(R.id.login_input_phone_et)).setText(tel);
        bind.findViewById(R.id.login_request_code_btn).performClick();
        waitFor("SMS sent toast", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) bind.findViewById(R.id.login_input_code_et)).setText(AppDriver.smsCode(tel));
        AppDriver.provideUploadService();
        commit.performClick();
        waitFor("home", bind::isFinishing);
        follow(bind, CameraMain.class);
        // Login keeps the token both in preferences and in HttpConfig.Token and the user id in
        // HttpConfig.Userid, and the server's checkTokenTime accepts the token.
        String token = (String) SharedPrefsUtil.getParam(bind, "token", "");
        assertEquals(HttpConfig.Token, token);
        assertEquals(id, HttpConfig.Userid);
        assertEquals("0000", AppDriver.post("count/checkTokenTime").optString("resCode"));

        // Next time the same WeChat user goes straight home with a new token.
        SharedPrefsUtil.setParam(bind, "token", "");
        // Clearing both copies of the token means the second login has to obtain its own.
        HttpConfig.Token = "0";
        DeBiao again = Robolectric.buildActivity(DeBiao.class).setup().get();
        again.findViewById(R.id.weixinlogin).performClick();
        waitFor("home", again::isFinishing);
        follow(again, CameraMain.class);
        assertEquals(id, (int) SharedPrefsUtil.getParam(again, "id", 0));
        String second = (String) SharedPrefsUtil.getParam(again, "token", "");
        // The same WeChat user skips the bind screen on the second login and receives a token
        // different from the first.
        assertTrue(!second.isEmpty() && !second.equals(token));
        assertEquals(second, HttpConfig.Token);
    }
}
