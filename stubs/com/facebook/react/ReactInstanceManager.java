// Stand-in for React Native's ReactInstanceManager: makes the React context and its native modules.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ReactInstanceManager {

    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext currentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    /** Makes the React context, with the native modules of every package, when an activity loads the app. */
    void createReactContext() {
        currentReactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(currentReactContext)) {
                currentReactContext.addNativeModule(module);
            }
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return currentReactContext;
    }

    void onHostResume(Activity activity) {
        currentReactContext.setCurrentActivity(activity);
    }

    void onHostDestroy() {
        currentReactContext.setCurrentActivity(null);
    }
}
