/*
 * Checks certificate pinning against a local MockWebServer that serves HTTPS with one generated
 * certificate naming localhost and the app's API host. trusting() makes each client trust that
 * certificate and send every host to loopback, so the handshake itself succeeds and only pinning
 * can reject it. Pins are the base64 SHA-256 of a certificate's public key without the "sha256/"
 * prefix, the form passed to CertificatePinningFactory. The tests cover the factory the app
 * installs, either of two pins matching, and the cookie jar of pinned clients.
 */
package pl.telleza.acp.pmz.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.facebook.react.modules.network.OkHttpClientProvider;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.rallerex.pmz.mzus.BuildConfig;
import pl.rallerex.pmz.mzus.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CertificatePinningFactoryTest {

    private static final String APP_HOST = "api." + BuildConfig.CERT_DOMAIN;

    /**
     * The certificate names both hosts, so host-name checks pass and the outcome turns on pinning
     * alone.
     */
    private final HeldCertificate certificate = new HeldCertificate.Builder()
        .addSubjectAlternativeName("localhost").addSubjectAlternativeName(APP_HOST).build();
    private final String serverPin = pin(certificate);
    /**
     * A separate certificate with its own key, so this pin matches nothing the server presents.
     */
    private final String otherPin = pin(new HeldCertificate.Builder().build());
    private final MockWebServer server = new MockWebServer();

    @Before
    public void serve() {
        // false turns off tunnel-proxy mode, so the server speaks TLS directly.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    private static String pin(HeldCertificate held) {
        // CertificatePinner.pin gives "sha256/" followed by base64; only the base64 part is kept.
        return CertificatePinner.pin(held.certificate()).substring("sha256/".length());
    }

    /** The client, made to trust the test server and to find every host on loopback. */
    private OkHttpClient trusting(OkHttpClient client) {
        HandshakeCertificates trusted = new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build();
        // newBuilder keeps the given client's pinner and cookie jar; only TLS trust and DNS are
        // replaced.
        return client.newBuilder()
            .sslSocketFactory(trusted.sslSocketFactory(), trusted.trustManager())
            .dns(host -> List.of(InetAddress.getLoopbackAddress()))
            .build();
    }

    private Response get(OkHttpClient client, String host, MockResponse response) throws IOException {
        server.enqueue(response);
        // The host in the server's URL is swapped; DNS still sends it to the server, while TLS and
        // pinning see the swapped name.
        return client.newCall(new Request.Builder().url(server.url("/").newBuilder().host(host).build()).build()).execute();
    }

    private OkHttpClient pinned(String primaryPin, String backupPin) {
        // The pins are bound to localhost, the host that every pinned request here uses.
        return trusting(new CertificatePinningFactory("localhost", primaryPin, backupPin).createNewNetworkModuleClient());
    }

    @Test
    public void theAppsClientsRefuseAServerWhoseKeyMatchesNoPin() {
        // Starting MainActivity runs the app's startup, which must install the pinning factory;
        // without it, createClient gives an unpinned client and no exception.
        Robolectric.buildActivity(MainActivity.class).setup();
        OkHttpClient client = trusting(OkHttpClientProvider.createClient());

        assertThrows(SSLPeerUnverifiedException.class, () -> get(client, APP_HOST, new MockResponse()));
    }

    @Test
    public void eitherPinIsAcceptedAndNeitherIsRefused() throws IOException {
        // The server's pin passes as primary or as backup; two foreign pins must fail.
        assertEquals(200, get(pinned(serverPin, otherPin), "localhost", new MockResponse()).code());
        assertEquals(200, get(pinned(otherPin, serverPin), "localhost", new MockResponse()).code());
        assertThrows(SSLPeerUnverifiedException.class, () -> get(pinned(otherPin, otherPin), "localhost", new MockResponse()));
    }

    @Test
    public void theCookieThatAResponseSetsIsSentBack() throws Exception {
        OkHttpClient client = pinned(serverPin, otherPin);

        get(client, "localhost", new MockResponse().addHeader("Set-Cookie", "session=abc")).close();
        get(client, "localhost", new MockResponse()).close();

        // The first recorded request is the one answered with Set-Cookie; the second must carry
        // the cookie back.
        server.takeRequest();
        assertEquals("session=abc", server.takeRequest().getHeader("Cookie"));
    }
}
