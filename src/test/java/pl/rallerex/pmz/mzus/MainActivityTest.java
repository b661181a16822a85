/*
 * Runs MainActivity under Robolectric and checks the app through the React context its host
 * creates. Startup must leave a dialog showing and load the main component with FlagSecure and
 * RNSystemtime registered by name. FlagSecure must set and clear FLAG_SECURE on the activity's
 * window, and change nothing once the activity is destroyed. RNSystemtime must follow the shadow
 * clock. start() runs before each test: setup() takes the activity through create and resume,
 * which makes the context the tests read.
 */
package pl.rallerex.pmz.mzus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import pl.telleza.acp.pmz.lib.FlagSecureModule;
import pl.telleza.acp.pmz.lib.RNSystemtimeModule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private ReactApplicationContext reactContext;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainApplication application = (MainApplication) controller.get().getApplication();
        // The activity delegate makes the context on create, so before setup() this would be null.
        reactContext = application.getReactNativeHost().k().getCurrentReactContext();
    }

    @Test
    public void startsWithSplashAndLoadsTheMainComponentWithEveryModule() {
        MainActivity activity = controller.get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The delegate tags the root view with the component name, so the tag shows which
        // component was loaded.
        assertEquals(activity.getMainComponentName(), content.getChildAt(0).getTag());
        assertTrue(reactContext.getNativeModule("FlagSecure") instanceof FlagSecureModule);
        assertTrue(reactContext.getNativeModule("RNSystemtime") instanceof RNSystemtimeModule);
    }

    @Test
    public void flagSecureBlocksScreenshotsUntilDeactivatedAndIgnoresAGoneActivity() {
        FlagSecureModule flagSecure = (FlagSecureModule) reactContext.getNativeModule("FlagSecure");
        WindowManager.LayoutParams attributes = controller.get().getWindow().getAttributes();

        flagSecure.activate();
        // FLAG_SECURE is one bit of flags; masking tests it alone, whatever other window flags are
        // set.
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        flagSecure.deactivate();
        assertEquals(0, attributes.flags & WindowManager.LayoutParams.FLAG_SECURE);

        // Destroying the activity clears the context's current activity, so activate must leave
        // the window untouched, and the final deactivate must not throw.
        controller.pause().stop().destroy();
        flagSecure.activate();
        assertEquals(0, attributes.flags & WindowManager.LayoutParams.FLAG_SECURE);
        flagSecure.deactivate();
    }

    @Test
    public void systemTimeResolvesTheTimeSinceBootAtEachCall() {
        RNSystemtimeModule systemtime = (RNSystemtimeModule) reactContext.getNativeModule("RNSystemtime");
        List<Object> resolved = new ArrayList<>();

        // Promise has only resolve, so a method reference serves; each resolved value is appended
        // to the list in call order.
        systemtime.getTime(resolved::add);
        assertEquals((double) SystemClock.elapsedRealtimeNanos(), resolved.get(0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        systemtime.getTime(resolved::add);
        // Advancing the clock 3 s must add exactly 3e9 ns, e.g. 1.0e9 becomes 4.0e9.
        assertEquals((double) resolved.get(0) + 3e9, resolved.get(1));
    }
}
