/*
 * React Native module, exposed to JavaScript as FlagSecure, whose two methods set or clear
 * FLAG_SECURE on the current activity's window. While the flag is set, the window's content is
 * kept out of screenshots and non-secure displays.
 */
package pl.telleza.acp.pmz.lib;

import android.app.Activity;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class FlagSecureModule extends ReactContextBaseJavaModule {

    FlagSecureModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void activate() {
      // This is null when no activity is attached, and the call then does nothing.
      Activity activity = getCurrentActivity();
      if (activity != null) {
        // ReactMethod calls arrive off the UI thread, so the window change is posted to it.
        activity.runOnUiThread(new Runnable(){
          @Override
          public void run() {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
           }
         });
       }
    }

    @ReactMethod
    public void deactivate() {
      Activity activity = getCurrentActivity();
      if (activity != null) {
        activity.runOnUiThread(new Runnable(){
          @Override
          public void run() {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
           }
         });
       }
    }

    @Override
    public String getName() {
        return "FlagSecure";
    }
}
