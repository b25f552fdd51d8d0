/*
 * Builds the single Retrofit client for StoneService. getStoneService creates it on the first call
 * and returns the same instance afterwards. Each request goes through an OkHttp client that adds
 * two headers and has a 30-second read timeout.
 */
package com.dranodex.stonenew.api;

import com.dranodex.stonenew.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

class ApiFactory {

    private static StoneService stoneService;
    /**
     * The system property stonenew.baseUrl overrides the default; Retrofit requires a base URL
     * that ends in a slash.
     */
    private static final String BASE_URL = System.getProperty("stonenew.baseUrl", "https://backend.example/api/");

    private static OkHttpClient createOkHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.followRedirects(true);
        builder.readTimeout(30, TimeUnit.SECONDS);
        // MCode carries the app's build version code and MKey a fixed key, on every request.
        builder.addInterceptor(chain -> {
            Request request = chain.request().newBuilder()
                    .addHeader("MCode", String.valueOf(BuildConfig.VERSION_CODE))
                    .addHeader("MKey", "YOUR_MKEY")
                    .build();
            return chain.proceed(request);
        });

        return builder.build();
    }

    private static <S> S createService(Class<S> serviceClass, String baseUrl) {
        // Retrofit asks converters in the order they were added, so Scalars comes before Gson and
        // handles String and primitive bodies as plain text.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

    static StoneService getStoneService() {
        if (stoneService == null) {
            stoneService = createService(StoneService.class, BASE_URL);
        }
        return stoneService;
    }
}
