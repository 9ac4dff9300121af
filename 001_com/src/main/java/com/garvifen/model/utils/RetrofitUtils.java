/*
 * Assembles a Retrofit instance whose HTTP client comes from OkHttpUtils.Builder. The constructor
 * registers a Gson converter backed by GsonUtils.getGson() and an RxJava call adapter factory. The
 * setters forward timeout, retry and interceptor options to the OkHttp builder, and build()
 * creates the client first, then the Retrofit. Also provides a converter factory that reads
 * response bodies as plain strings.
 */
package com.garvifen.model.utils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private Retrofit.Builder builder;
        private OkHttpUtils.Builder okHttpBuilder;

        private Builder() {
            this.builder = new Retrofit.Builder();
            this.okHttpBuilder = OkHttpUtils.builder();
            // Using the shared Gson means JSON bodies follow its "yyyy-MM-dd HH:mm:ss" date
            // format.
            this.builder.addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.a());
        }

        public Builder baseUrl(String baseUrl) {//应该要带/结尾
            this.builder.baseUrl(baseUrl);
            return this;
        }

        public Builder connectTimeOut(long second) {
            okHttpBuilder.connectTimeOut(second);
            return this;
        }

        public Builder readTimeOut(long second) {
            okHttpBuilder.readTimeOut(second);
            return this;
        }

        /**
         * The boolean is forwarded to OkHttpUtils.Builder.retryOnConnectionFailure.
         */
        public Builder readTimeOut(boolean retryOnConnectionFailure) {
            okHttpBuilder.retryOnConnectionFailure(retryOnConnectionFailure);
            return this;
        }

        public Builder interceptor(Interceptor interceptor) {
            okHttpBuilder.interceptor(interceptor);
            return this;
        }

        public Retrofit build() {
            // The OkHttp client is built only here, so every timeout, retry and interceptor call
            // must come before build().
            this.builder.a(okHttpBuilder.build());
            return this.builder.a();
        }

    }


    public static class ConvertFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, String> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returns StringConvert whatever the declared type is, so any body this factory is
            // asked about comes back as raw text.
            return new StringConvert();
        }
    }

    public static class StringConvert implements Converter<ResponseBody, String> {

        @Override
        public String convert(ResponseBody value) throws IOException {
            // Reads the whole body into memory as one String.
            return value.string();
        }
    }
}
