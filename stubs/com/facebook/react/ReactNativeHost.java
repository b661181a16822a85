// Stand-in for React Native's ReactNativeHost: holds the app's one ReactInstanceManager.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {

    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    /** The JavaScript main module. */
    protected abstract String g();

    /** Whether developer support is on. */
    public abstract boolean p();

    /** A string that the app supplies; the host keeps it as it is. */
    protected abstract String b();

    protected abstract List<ReactPackage> getPackages();

    /** The one ReactInstanceManager, made on the first call. */
    public ReactInstanceManager k() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, getPackages());
        }
        return reactInstanceManager;
    }
}
