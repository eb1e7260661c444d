package com.elvaren.network.rxJava;

import android.text.TextUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services.
 */
public class IdeaApi {

    /**
     * Calls run on the io scheduler, so callers need no subscribeOn; each request carries the
     * session token in the Authorization header once there is one.
     */
    public static <T> T getApiService(Class<T> service, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    if (!TextUtils.isEmpty(Constants.TokenValue)) {
                        builder.header("Authorization", Constants.TokenValue);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(service);
    }
}
