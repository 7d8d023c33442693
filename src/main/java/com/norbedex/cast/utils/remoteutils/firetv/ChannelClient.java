/*
 * Builds and caches one Retrofit instance that parses responses with Gson and sends requests
 * through a custom OkHttp client. getRetrofitClient reuses the cached instance while callers keep
 * asking for the same base URL. A different URL builds a fresh client and replaces both static
 * fields together, so only the most recent URL is ever cached.
 */
package com.norbedex.cast.utils.remoteutils.firetv;

import com.google.gson.Gson;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChannelClient {

    /**
     * Cached instance and the URL it was built for; these two are always assigned together.
     */
    private static Retrofit mRetrofit = null;
    private static String mBaseUrl = null;

    private static final TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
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
    }
    };

    private ChannelClient() {
    }

    public static Retrofit getRetrofitClient (final String url) {
        // A null url throws NullPointerException here. Otherwise the instance is rebuilt on the
        // first call and on any URL change, and reused on every repeat of the same URL.
        if (ChannelClient.mRetrofit == null || !url.equals(ChannelClient.mBaseUrl)) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(url);
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            builder.client(httpClient());
            ChannelClient.mRetrofit = builder.build();
            ChannelClient.mBaseUrl = url;
        }
        return ChannelClient.mRetrofit;
    }

    private static OkHttpClient httpClient() {
        try {
            final TrustManager[] myTrustAllCerts = trustAllCerts;

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, myTrustAllCerts, new SecureRandom());

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp's sslSocketFactory overload needs a single X509TrustManager, so any other
            // shape of default managers stops the build here instead of failing later.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }

            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

            OkHttpClient okHttpClient = new OkHttpClient(builder);

            return okHttpClient;
        } catch (final Exception e) {
            // Checked exceptions from SSLContext and TrustManagerFactory, and the
            // IllegalStateException above, come out unchecked, so getRetrofitClient declares no
            // exceptions.
            throw new RuntimeException(e);
        }

    }
}
