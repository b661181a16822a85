// Stand-in for React Native's ReactActivityDelegate: loads the app's main component into the activity.
package com.facebook.react;

import android.app.Activity;
import android.widget.FrameLayout;

public class ReactActivityDelegate {

    private final Activity activity;
    private final String mainComponentName;
    private ReactInstanceManager reactInstanceManager;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    /** The root view of the main component is tagged with the component's name. */
    void onCreate() {
        reactInstanceManager = ((ReactApplication) activity.getApplication()).getReactNativeHost().k();
        reactInstanceManager.createReactContext();
        FrameLayout rootView = new FrameLayout(activity);
        // React Native loads a ReactRootView here. This stub only tags a plain FrameLayout.
        rootView.setTag(mainComponentName);
        activity.setContentView(rootView);
    }

    void onResume() {
        reactInstanceManager.onHostResume(activity);
    }

    void onDestroy() {
        reactInstanceManager.onHostDestroy();
    }
}
