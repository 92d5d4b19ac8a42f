/*
 * Provides a second, separate Retrofit singleton with a plain OkHttp client that has 30-second
 * connect, write and read timeouts and retries on connection failure. It has no interceptors,
 * cache or token handling. initOkHttp must run before initRetrofit(host), because the client is
 * handed to Retrofit there. initRetrofit must run before getApiService, which uses the built
 * Retrofit.
 */
package com.gardadex.milv.httplib;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gardadex.milv.httplib.utils.StringDefaultAdapter;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit+okhttp+rxjava 逻辑处理层
 */

public class RetrofitUtils {
    private static RetrofitUtils retrofitManager;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    public Context context;

    private RetrofitUtils(Context mContext) {
        this.context = mContext;
    }

    public static RetrofitUtils getInstance(Context context) {
        if (retrofitManager == null) {
            synchronized (RetrofitUtils.class) {
                if (retrofitManager == null) {
                    // Only the first Context passed in is stored; later calls return this instance
                    // unchanged.
                    retrofitManager = new RetrofitUtils(context);
                }
            }
        }
        return retrofitManager;
    }
    /**
     * 创建指定接口对象
     * interfaceName
     */
    public <T> T getApiService(Class<T> tClass) {
        return retrofit.create(tClass);
    }
    public void initRetrofit(String host) {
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
    public RetrofitUtils initOkHttp() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        return this;
    }
}
