// Replacement for react-native-splash-screen's SplashScreen, whose package needs AppCompat: shows
// the app's layout launch_screen in a full-screen dialog.
package splash;

import android.app.Activity;
import android.app.Dialog;

public class SplashScreen {

    public static void show(final Activity activity) {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
                dialog.setContentView(activity.getResources().getIdentifier("launch_screen", "layout", activity.getPackageName()));
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }
}
