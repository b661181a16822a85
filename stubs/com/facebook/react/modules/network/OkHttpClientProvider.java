// Stand-in for React Native's OkHttpClientProvider, from which React's networking takes each client.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {

    private static OkHttpClientFactory factory;

    public static void setOkHttpClientFactory(OkHttpClientFactory factory) {
        OkHttpClientProvider.factory = factory;
    }

    public static OkHttpClient createClient() {
        if (factory != null) {
            return factory.createNewNetworkModuleClient();
        }
        // Builds with OkHttp's default timeouts, unlike React Native's default client, which sets
        // zero timeouts.
        return new OkHttpClient.Builder().cookieJar(new ReactCookieJarContainer()).build();
    }
}
