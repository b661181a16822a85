/*
 * Exposes to JavaScript, under the name "RNSystemtime", a getTime call that resolves its promise
 * with the nanoseconds since boot.
 */
package pl.telleza.acp.pmz.lib;

import android.os.SystemClock;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RNSystemtimeModule extends ReactContextBaseJavaModule {

    RNSystemtimeModule(ReactApplicationContext context) {
        super(context);
    }

    /**
     * The value is sent as a double; past 2^53 ns, about 104 days of uptime, it can no longer hold
     * every single nanosecond.
     */
    @ReactMethod
    public void getTime(Promise promise) {
        // The time since boot, which the user cannot set.
        promise.resolve((double) SystemClock.elapsedRealtimeNanos());
    }

    @Override
    public String getName() {
        return "RNSystemtime";
    }
}
