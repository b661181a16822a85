// Stand-in for React Native's ReactApplicationContext: the application, its current activity and
// the native modules by name.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {

    private final Map<String, NativeModule> nativeModules = new HashMap<>();
    /**
     * Held strongly here; React Native's ReactContext keeps the current activity in a weak
     * reference.
     */
    private Activity currentActivity;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public void addNativeModule(NativeModule module) {
        nativeModules.put(module.getName(), module);
    }

    public NativeModule getNativeModule(String name) {
        return nativeModules.get(name);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
