package pl.rallerex.pmz.mzus;

import android.os.Bundle;

import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;

import pl.telleza.acp.pmz.lib.CertificatePinningFactory;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

  /**
   * Returns the name of the main component registered from JavaScript.
   */
  @Override
  protected String getMainComponentName() {
    return "mZUS";
  }

  /**
   * Returns the activity delegate; whether Fabric is used comes from the
   * new architecture entry point.
   */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new DefaultReactActivityDelegate(
        this,
        getMainComponentName(),
        DefaultNewArchitectureEntryPoint.a());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The splash screen is shown first so it appears before React starts loading.
    SplashScreen.show(this);
    // The pinning factory must be installed before super.onCreate starts React, so that every
    // network client React creates is pinned.
    OkHttpClientProvider.setOkHttpClientFactory(new CertificatePinningFactory(BuildConfig.CERT_DOMAIN, BuildConfig.CERT_PK1_HASH, BuildConfig.CERT_PK2_HASH));
    // Passing null instead of the saved state makes the activity start fresh after the process is
    // recreated, not restore old views.
    super.onCreate(null);
  }
}
