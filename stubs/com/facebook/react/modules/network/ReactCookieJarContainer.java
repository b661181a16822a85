// Stand-in for React Native's ReactCookieJarContainer: keeps cookies in a java.net.CookieManager.
package com.facebook.react.modules.network;

import java.net.CookieManager;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

public class ReactCookieJarContainer implements CookieJar {

    /**
     * Fixed here; React Native's container keeps no cookies until a jar is set.
     */
    private final CookieJar cookieJar = new JavaNetCookieJar(new CookieManager());

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieJar.saveFromResponse(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieJar.loadForRequest(url);
    }
}
