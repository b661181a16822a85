/*
 * Gives React Native's networking layer an OkHttp client that pins the configured domain to two
 * SHA-256 public-key hashes. A certificate chain matching either pin is accepted.
 */
package pl.telleza.acp.pmz.lib;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.ReactCookieJarContainer;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public class CertificatePinningFactory implements OkHttpClientFactory {

    private String domain;
    private String primaryPin;
    private String backupPin;

    public CertificatePinningFactory(String domain, String primaryPin, String backupPin) {
        this.domain = domain;
        this.primaryPin = primaryPin;
        this.backupPin = backupPin;
    }

    @Override
    public OkHttpClient createNewNetworkModuleClient() {
        // The **. pattern matches subdomains of the domain at any depth, e.g. with domain
        // example.org it covers both api.example.org and a.b.example.org.
        String host = "**." + domain;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
        certificatePinnerBuilder
            .add(host,  "sha256/" + primaryPin)
            .add(host,  "sha256/" + backupPin);
        builder.certificatePinner(certificatePinnerBuilder.build());
        // Without a cookie jar, OkHttp keeps no cookies by default; this keeps cookie handling for
        // React Native requests.
        builder.cookieJar(new ReactCookieJarContainer());
        return builder.build();
    }
}
