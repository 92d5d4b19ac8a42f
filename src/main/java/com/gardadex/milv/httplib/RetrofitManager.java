/*
 * Builds and holds the app-wide Retrofit and OkHttp setup and fetches a token when none is stored.
 * Setup must run as init, then initOkHttp, then initRetrofit(host), because initRetrofit passes
 * okHttpClient to Retrofit and that field is null until initOkHttp runs. getApiService needs
 * initRetrofit to have run first. initRetrofit also stores the host on the shared UrlInterceptor
 * and then calls getToken, which reads that host to request a token on an io thread.
 */
package com.gardadex.milv.httplib;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gardadex.milv.httplib.bean.TokenBean;
import com.gardadex.milv.httplib.interceptor.BasicParamsInterceptor;
import com.gardadex.milv.httplib.interceptor.CacheInterceptor;
import com.gardadex.milv.httplib.interceptor.UrlInterceptor;
import com.gardadex.milv.httplib.utils.NetWorkUtils;
import com.gardadex.milv.httplib.utils.StringDefaultAdapter;
import com.gardadex.milv.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit+okhttp+rxjava 逻辑处理层
 */

public class RetrofitManager {
    private static RetrofitManager retrofitManager;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    /**
     * hostInit on this interceptor is set in initRetrofit and is read by getToken to build the
     * api/init URL.
     */
    public UrlInterceptor urlInterceptor = new UrlInterceptor(); //url拦截器
    private Cache cache;
    public HttpLoggingInterceptor httpLoggingInterceptor;//包含了log拦截器
    public BasicParamsInterceptor basicParamsInterceptor;
    public Context context;

    private RetrofitManager(Context mContext) {
        this.context = mContext;
    }

    public static RetrofitManager getInstance(Context context) {
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                // Only the first caller's Context is stored; later calls return the same instance
                // unchanged.
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager(context);
                }
            }
        }
        return retrofitManager;
    }
    public RetrofitManager init() {
        // The interceptor is created by the field initializer before any Context is known, so it
        // receives one only here.
        urlInterceptor.context = context;
        return this;
    }

    /**
     * 缓存中没有token时，从服务端请求token并保存
     */
    public void getToken() {
// 没有网络，直接返回
        if (!NetWorkUtils.isNetWorkConnect(context)) {
            return;
        }
        TokenBean tokenBean = TokenHelper.getInstance(context).getTokenBean();
        // A token is fetched when nothing is stored or when either the token or sk is empty; a
        // stored pair with both values present skips the network call.
        if (tokenBean == null || TextUtils.isEmpty(tokenBean.getToken()) || TextUtils.isEmpty(tokenBean.getSk()) ) {
            // Observable.just("") serves only to run the blocking request on an io thread; the
            // emitted value is ignored.
            Observable.just("").subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object obj) throws Exception {
                    // Without a host set by initRetrofit there is no server to ask, so the fetch
                    // ends here.
                    if(TextUtils.isEmpty(urlInterceptor.hostInit)){
                        return;
                    }
                    // This is a plain client, so none of the interceptors, cache or timeouts from
                    // initOkHttp apply to this request.
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(urlInterceptor.hostInit + "api/init")
                            .addHeader("X-ISAPP", "1")
                            .addHeader("X-ISAPI", "1")
                            .build();
                    // execute blocks this io thread until the response arrives.
                    Response response = okHttpClient.newCall(request).execute();
                    Gson gson = new GsonBuilder().create();
                    TokenBean tokenBean = gson.fromJson(response.body().string(), TokenBean.class);
                    // Only a non-empty token is saved; a response with an empty token leaves
                    // storage unchanged, so the next getToken call tries again.
                    if (tokenBean != null && !TextUtils.isEmpty(tokenBean.getToken())) {
                        TokenHelper.getInstance(context).putTokenBean(tokenBean);
                        // Besides TokenHelper's serialized copy, the token and sk are also written
                        // through SPUtils under the keys "token" and "sk".
                        SPUtils.setParam("token", context, "token", tokenBean.getToken());
                        SPUtils.setParam("token", context, "sk", tokenBean.getSk());
                    }
                }
            });
        }
    }

    /**
     * 创建指定接口对象
     * interfaceName
     */
    public <T> T getApiService(Class<T> tClass) {
        // retrofit is null until initRetrofit has run.
        return retrofit.create(tClass);
    }

    public Cache getCache() {
        return cache;
    }

    public void clearCache() throws IOException {
        // cache is created in initOkHttp, so that method must have run before this one.
        cache.delete();
    }

    /**
     * 重新注入host，注入token
     *
     * @param host
     */
    public void initRetrofit(String host) {
        // This is set before getToken so that the token fetch targets the new host.
        urlInterceptor.hostInit = host;
        getToken(); //初始化host的时候就去取token
        // The Retrofit instance is rebuilt on every call, so calling again with another host
        // affects only services created afterwards.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(String.class,new StringDefaultAdapter())
                .setLenient()
                .create();
        retrofit = new Retrofit.Builder().baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

    }
    public RetrofitManager initOkHttp() {
        basicParamsInterceptor = new BasicParamsInterceptor.Builder().build();
        File cacheFile = new File(context.getCacheDir(), "okhttpCache");
        // 100 * 1024 * 1024 = 104,857,600 bytes, a 100 MiB limit for the okhttpCache directory
        // under the app's cache dir.
        cache = new Cache(cacheFile, 100 * 1024 * 1024);
        // Interceptors run in the order they are added: urlInterceptor first, then logging,
        // caching and basic params. The logging interceptor is a new instance, not the
        // httpLoggingInterceptor field, which this class never assigns.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(urlInterceptor)
                .addInterceptor(new HttpLoggingInterceptor())
                .addInterceptor(new CacheInterceptor())
                .addInterceptor(basicParamsInterceptor)
                .cache(cache)
                .build();
        return this;
    }
}
