package devtools;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * Has no state, so initialize may be called any number of times to no effect.
 */
public class DevTools {

    // Debugging tools are attached in debug builds only; this is the release build, so nothing is attached.
    public static void initialize(Context context, ReactInstanceManager reactInstanceManager) {
    }
}
