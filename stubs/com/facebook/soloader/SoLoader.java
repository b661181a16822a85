// Stand-in for React Native's SoLoader: the app has no native library to load here.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    /**
     * Does nothing, whereas the real init sets up native library loading.
     */
    public static void init(Context context, boolean nativeExopackage) {
    }
}
