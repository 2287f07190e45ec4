/*
 * Builds Retrofit ApiService instances that share one OkHttpClient, parse JSON with Gson and
 * return RxJava Observables. request then unwraps an ApiResponse, runs the call on the io
 * scheduler and delivers either the payload or an error on the Android main thread.
 */
package com.ixbetra.shoppingguide.network;

import com.ixbetra.shoppingguide.model.ApiResponse;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 创建接口服务；系统属性 api.base 设置时替换代码里的地址
 */
public class ApiClientFactory {

    public static final String BASE_URL = "http://api.shopping.example/";
    /** 接口与图片共用一个连接池 */
    public static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The api.base system property, when set, wins over the passed baseUrl. Retrofit throws if the
     * resulting URL is malformed.
     */
    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base", baseUrl))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService create() {
        return create(BASE_URL);
    }

    /**
     * 在io线程请求，在主线程回调；status不为0时把msg交给onError
     */
    public static <T> Subscription request(Observable<ApiResponse<T>> call, Action1<T> onData, Action1<Throwable> onError) {
        // The returned Subscription keeps callbacks coming to the main thread until it is
        // unsubscribed, so callers should unsubscribe when their screen goes away.
        return call.map(new Func1<ApiResponse<T>, T>() {
            @Override
            public T call(ApiResponse<T> response) {
                // A non-zero status or a null payload becomes an exception, which RxJava routes to
                // onError with the server msg as its message.
                if (!response.isOk()) {
                    throw new IllegalStateException(response.getMsg());
                }
                return response.getData();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onData, onError);
    }
}
