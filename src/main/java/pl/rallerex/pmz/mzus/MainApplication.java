/*
 * The application keeps one React Native host for the life of the process. The host is an
 * anonymous DefaultReactNativeHost whose overrides return fixed strings, build flags and the
 * package list. At startup the application initializes SoLoader, then DevTools with this
 * application.
 */
package pl.rallerex.pmz.mzus;

import android.app.Application;

import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;

import java.util.List;

import pl.telleza.acp.pmz.lib.NativeModulePackage;
import pl.telleza.acp.pmz.lib.SystemtimePackage;

import devtools.DevTools;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost reactNativeHost =
      new DefaultReactNativeHost(this) {
        @Override
        protected String g() {
          return "index";
        }

        @Override
        public boolean p() {
          // This follows the build's DEBUG flag, so the value differs between debug and release
          // builds.
          return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();
          packages.add(new NativeModulePackage());
          packages.add(new SystemtimePackage());
          return packages;
        }

        @Override
        protected String b() {
          return "xJRzd4Hx000f";
        }

        @Override
        protected boolean r() {
          // This is taken from the build configuration rather than decided at run time.
          return BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    SoLoader.init(this, /* native exopackage */ false);
    DevTools.initialize(this, getReactNativeHost().k());
  }
}
