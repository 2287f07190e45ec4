/*
 * Loads a picture into an ImageView. The URL is fetched with the shared HTTP client and decoded to
 * a Bitmap on RxJava's io scheduler, then set on the view on the Android main thread. A failure at
 * any step is only logged, and the view keeps what it showed.
 */
package com.ixbetra.shoppingguide.util.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixbetra.shoppingguide.network.ApiClientFactory;

import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 图片加载：在io线程下载解码，在主线程设置
 */
public class PicLoader {

    public static void load(final ImageView imageView, final String url) {
        // An empty or null URL starts no request and leaves the current image in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // try-with-resources closes the response once the body has been read.
                try (Response response = ApiClientFactory.CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    byte[] bytes = response.body().bytes();
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        imageView.setImageBitmap(bitmap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("PicLoader-->" + url + " " + throwable);
                    }
                });
    }
}
