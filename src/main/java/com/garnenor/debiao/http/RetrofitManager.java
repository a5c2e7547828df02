/*
 * Creates and caches the HTTP clients the app uses to reach the server. getRetrofit builds one
 * Retrofit per module base URL from HttpConfig. Each runs on its own OkHttpClient that adds the
 * Authorization header from HttpConfig.Token, parses JSON with fastjson and returns RxJava 2
 * types. getMclient builds a separate shared client with different settings. Both take their TLS
 * setup from getSSLCertifcation, which trusts the certificates in a bundled BKS truststore, while
 * hostname checks defer to the platform default verifier. onCreate must run before any module
 * accessor, because getRetrofit reads the cache map it creates.
 */
package com.garnenor.debiao.http;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.garnenor.debiao.Utils.SharedPrefsUtil;
import com.garnenor.debiao.base.APP;
import com.garnenor.debiao.http.api.ManagerApi;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class RetrofitManager implements ManagerApi {
    private static final String KEYSTORE_TYPE = "BKS";
    private static final String CERTIFICATE_FORMAT = "X509";
    private static final String PROTOCOL_TYPE = "TLS";
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static RetrofitManager instance;
    /**
     * Keyed by full base URL. It is null before onCreate and after onDestroy, so the module
     * accessors only work between those two calls.
     */
    private HashMap<String,Retrofit> retrofitHashMap;// 存储所有已经构建好的接口
    private WeakReference weakReference;
    private static final String CLIENT_PRI_KEY = "client.bks";
    private static final String CLIENT_BKS_PASSWORD = "123456";
    private static final String TRUSTSTORE_PUB_KEY = "client_truststore.bks";
    private static final String TRUSTSTORE_BKS_PASSWORD = "123456";


    /**
     * Built once by getMclient and shared; it is separate from the per-module clients that
     * getRetrofit builds.
     */
    private static OkHttpClient mClient;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Differs from getRetrofit's clients: connect and write timeouts are 30 seconds instead of 10,
     * connection failures are not retried, and every request carries Connection: close so each
     * call opens a fresh connection.
     */
    public static OkHttpClient getMclient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .sslSocketFactory(getSSLCertifcation())//配置SSL证书
                    .hostnameVerifier(new UnSafeHostnameVerifier())//校验host
                    .connectTimeout(30, TimeUnit.SECONDS)    //设置连接超时时间
                    .writeTimeout(30, TimeUnit.SECONDS)     //设置写入超时时间
                    .readTimeout(1, TimeUnit.MINUTES)          //设置读取超时时间
                    .retryOnConnectionFailure(false)        //连接失败不重试
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The token is read on each request, so a Token changed after the
                            // client was built still applies; header() replaces any Authorization
                            // value the caller set.
                            Request original = chain.request();
                            Request request = original.newBuilder()
                                    .header("Authorization", HttpConfig.Token)
                                    .addHeader("Connection","close")
                                    .method(original.method(), original.body())
                                    .build();

                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return mClient;
    }


    @Override
    public void onCreate() {
        // Must run before any accessor, since getRetrofit dereferences this map.
        retrofitHashMap=new HashMap<>();
        weakReference = new WeakReference<>(weakReference);
    }

    @Override
    public void onDestroy() {
        // After this the map is null, and the accessors fail until onCreate runs again.
        retrofitHashMap.clear();
        retrofitHashMap=null;
    }

    /**
     * Each accessor returns the cached Retrofit for its module and builds it on first use; the
     * result is null if the build threw.
     */
    public Retrofit tologin() {
        return getRetrofit(HttpConfig.tologin());
    }

    public Retrofit file() {
        return getRetrofit(HttpConfig.file());
    }

    public Retrofit toquery() {
        return getRetrofit(HttpConfig.toQuery());
    }

    public Retrofit GetAndUpdateUser() {
        return getRetrofit(HttpConfig.GetAndUpdateUser());
    }

    public Retrofit count() {
        return getRetrofit(HttpConfig.count());
    }

    public Retrofit upAndDownApk() {
        return getRetrofit(HttpConfig.upAndDownApk());
    }

    /**
     * 获取Retrofit实例
     */
    private Retrofit getRetrofit(String api) {
        // On a cache hit the existing instance is returned, so token loading, client creation and
        // Glide registration happen once per base URL.
        Retrofit retrofit =retrofitHashMap.get(api);
        if (retrofit==null){
            // A non-empty saved token overrides HttpConfig.Token; an empty string keeps the
            // current value, which starts as "0".
            String token = (String) SharedPrefsUtil.getParam(APP.appOS, "token", "");
            if(!token.equals("")){
                //不重新登录前提下，重新程序后，用上一次登录的token
                HttpConfig.Token = token;
            }
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .sslSocketFactory(getSSLCertifcation())//配置SSL证书
                        .hostnameVerifier(new UnSafeHostnameVerifier())//校验host
                        .connectTimeout(10, TimeUnit.SECONDS)    //设置连接超时时间
                        .writeTimeout(10, TimeUnit.SECONDS)     //设置写入超时时间
                        .readTimeout(1, TimeUnit.MINUTES)          //设置读取超时时间
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(@NonNull Chain chain) throws IOException {
                                Request original = chain.request();
                                Request request = original.newBuilder()
                                        .header("Authorization", HttpConfig.Token)
                                        .method(original.method(), original.body())
                                        .build();
                                return chain.proceed(request);
                            }
                        })
                        .build();
                // Points Glide at this client so image loads send the same Authorization header;
                // each newly built module replaces the previous registration.
                Glide.get(APP.appOS)
                        .register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
                // baseUrl must end in "/", which every HttpConfig module path does. Otherwise
                // Retrofit throws here, and the catch leaves the method returning null without
                // caching.
                retrofit = new Retrofit.Builder()
                        .baseUrl(api)
                        .client(client)
                        .addConverterFactory(FastJsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                 retrofitHashMap.put(api,retrofit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retrofit;
    }

    /**
     * 主机名验证：按系统默认规则核对证书里的主机名
     */

    static class UnSafeHostnameVerifier implements HostnameVerifier {

        /**
         * Logs the host and session at error level on every handshake, then returns whatever the
         * platform default verifier decides.
         */
        @Override
        public boolean verify(String hostname, SSLSession session) {

            Log.e("ssl",hostname);
            Log.e("ssl",session.toString());
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

    }

    /**
     * 获取android SSL证书
     */
    public static SSLSocketFactory getSSLCertifcation() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            // Filled from the bundled truststore asset; its certificates become the only trust
            // anchors for these connections.
            KeyStore trustStore = KeyStore.getInstance(KEYSTORE_TYPE);
            InputStream ksIn = APP.appOS.getAssets().open(CLIENT_PRI_KEY);
            InputStream tsIn = APP.appOS.getAssets().open(TRUSTSTORE_PUB_KEY);
            trustStore.load(tsIn, TRUSTSTORE_BKS_PASSWORD.toCharArray());
            ksIn.close();tsIn.close();

            SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);
            // With the store loaded, the resulting trust managers accept a server chain only if it
            // leads to one of the store's certificates.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(CERTIFICATE_FORMAT);
            trustManagerFactory.init(trustStore);

            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // uses the default source.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (IOException | CertificateException | NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }
}
