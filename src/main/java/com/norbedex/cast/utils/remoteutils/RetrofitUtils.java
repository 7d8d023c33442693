/*
 * Keeps the base URL and token in static fields. Every setter writes them and then rebuilds the
 * whole OkHttp client and Retrofit. Callers must fetch the instance again after a change; services
 * made from an older instance keep the old URL and token.
 */
package com.norbedex.cast.utils.remoteutils;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit the Vizio remote shares: its base URL is the TV's SmartCast port and every
 * call carries the pairing token in the AUTH header. The TV's certificate is self-signed, so it
 * is taken as it is.
 */
public class RetrofitUtils {
    /**
     * Given to both the SSL context and OkHttp, so the two use the same manager.
     */
    private static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * build runs at class load and Retrofit rejects a base URL it cannot parse, so the field needs
     * a valid value from the start.
     */
    private static String baseUrl = "http://example.com";
    /**
     * Empty sends an empty AUTH header, not a missing one.
     */
    private static String token = "";

    /** The current client; rebuilt whenever the URL or the token changes. */
    public static Retrofit instance = build();

    private RetrofitUtils() {
    }

    /**
     * Returns whatever the last rebuild produced; holders of an older instance are not updated.
     */
    public static Retrofit getInstance() {
        return instance;
    }

    /**
     * If Retrofit cannot parse the URL, build throws IllegalStateException, and the new value
     * stays in baseUrl.
     */
    public static void updateBaseURL(String url) {
        baseUrl = url;
        instance = build();
    }

    public static void updateHeader(String authToken) {
        // null is stored as empty.
        token = authToken == null ? "" : authToken;
        instance = build();
    }

    /**
     * Sets both values and then builds once, instead of rebuilding twice.
     */
    public static void configureRetrofit(String authToken, String url) {
        token = authToken == null ? "" : authToken;
        baseUrl = url;
        instance = build();
    }

    private static Retrofit build() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{TRUST_ALL}, new SecureRandom());
            // Copied into a local, so the interceptor sends the token of this build and not a
            // later one.
            final String auth = token;
            OkHttpClient client = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), TRUST_ALL)
                    .hostnameVerifier((hostname, session) -> true)
                    .addInterceptor(chain -> {
                        // header replaces any AUTH value a call sets itself.
                        Request request = chain.request().newBuilder().header("AUTH", auth).build();
                        return chain.proceed(request);
                    })
                    .build();
            return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        } catch (Exception e) {
            // Checked TLS setup errors and a bad URL come out unchecked. At class load this fails
            // RetrofitUtils' initialization.
            throw new IllegalStateException(e);
        }
    }
}
