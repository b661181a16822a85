/*
 * Tests the pkcs10 builder and holder against Bouncy Castle. A built request is parsed back from
 * its DER encoding and checked for subject, key, attributes and signature. A request without
 * attributes must carry an empty attribute set. A signer whose stream fails must surface as
 * IllegalStateException, and DER that is not a request must give MalformedDataException. All tests
 * share one static RSA key pair and subject through builder() and signer(), so the key in each
 * request matches the key that signed it.
 */
package pkcs10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

public class CertificationRequestTest {

    private static final X500Name SUBJECT = new X500Name("CN=device, O=Example");
    private static final KeyPair KEYS = rsaKeys();

    private static KeyPair rsaKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            // The field initializer cannot throw a checked exception, so a missing RSA provider is
            // rethrown unchecked and the class fails to load.
            throw new IllegalStateException(e);
        }
    }

    private static CertificationRequestBuilder builder() {
        // The public key's X.509 encoding is reparsed into Bouncy Castle's SubjectPublicKeyInfo,
        // the form the builder takes.
        return new CertificationRequestBuilder(SUBJECT, SubjectPublicKeyInfo.getInstance(KEYS.getPublic().getEncoded()));
    }

    private static ContentSigner signer() throws Exception {
        return new JcaContentSignerBuilder("SHA256withRSA").build(KEYS.getPrivate());
    }

    @Test
    public void aBuiltRequestReadsBackWithSubjectKeyEachAttributeOnceAndAValidSignature() throws Exception {
        CertificationRequestHolder built = builder()
            .addAttribute(PKCSObjectIdentifiers.pkcs_9_at_challengePassword, new DERPrintableString("secret"))
            .addAttribute(PKCSObjectIdentifiers.pkcs_9_at_unstructuredName, new DERUTF8String("device"))
            .build(signer());

        CertificationRequestHolder read = new CertificationRequestHolder(built.getEncoded());
        assertEquals(built, read);
        // Equal holders must give equal hash codes, so both are checked.
        assertEquals(built.hashCode(), read.hashCode());

        CertificationRequestInfo info = read.getRequest().getCertificationRequestInfo();
        assertEquals(SUBJECT, info.getSubject());
        assertArrayEquals(KEYS.getPublic().getEncoded(), info.getSubjectPublicKeyInfo().getEncoded());
        // Attributes are keyed by their type so each can be found whatever order they are encoded
        // in; the size check after the loop catches a repeated type, which the map would fold into
        // one entry.
        Map<ASN1Encodable, ASN1Set> attributes = new HashMap<>();
        for (ASN1Encodable encoded : info.getAttributes()) {
            Attribute attribute = Attribute.getInstance(encoded);
            attributes.put(attribute.getAttrType(), attribute.getAttrValues());
        }
        assertEquals(2, info.getAttributes().size());
        // Each attribute's value is a set holding one element, hence the DERSet wrapping.
        assertEquals(new DERSet(new DERPrintableString("secret")), attributes.get(PKCSObjectIdentifiers.pkcs_9_at_challengePassword));
        assertEquals(new DERSet(new DERUTF8String("device")), attributes.get(PKCSObjectIdentifiers.pkcs_9_at_unstructuredName));

        // PKCS#10 signs the DER encoding of the request info, so the signature is verified over
        // exactly those bytes; getOctets gives the raw signature.
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(KEYS.getPublic());
        signature.update(info.getEncoded("DER"));
        assertTrue(signature.verify(read.getRequest().getSignature().getOctets()));
    }

    @Test
    public void withNoAttributeTheAttributesFieldIsAnEmptySet() throws Exception {
        CertificationRequestHolder read = new CertificationRequestHolder(builder().build(signer()).getEncoded());

        // PKCS#10 does not make the attributes field optional, so with no attribute it must read
        // back as an empty set, not be absent.
        assertEquals(new DERSet(), read.getRequest().getCertificationRequestInfo().getAttributes());
    }

    @Test
    public void aSignerWhoseStreamFailsGivesIllegalStateException() {
        // Only write(int) is overridden; OutputStream's array writes fall back to it byte by byte,
        // so any write to the signer fails.
        ContentSigner failing = new ContentSigner() {
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                return new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption);
            }

            public OutputStream getOutputStream() {
                return new OutputStream() {
                    public void write(int b) throws IOException {
                        throw new IOException("signer failed");
                    }
                };
            }

            public byte[] getSignature() {
                return new byte[0];
            }
        };

        // The IOException from the signer's stream must come out unchecked, as
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> builder().build(failing));
    }

    @Test
    public void derThatIsNotARequestGivesMalformedDataExceptionWithItsCause() throws IOException {
        // An INTEGER is valid DER but not a request SEQUENCE, so parsing fails with
        // IllegalArgumentException, which must become the cause.
        MalformedDataException e = assertThrows(MalformedDataException.class,
            () -> new CertificationRequestHolder(new ASN1Integer(7).getEncoded()));

        assertTrue(e.getCause() instanceof IllegalArgumentException);
        // For example, a cause message "x" must give "malformed data: x".
        assertEquals("malformed data: " + e.getCause().getMessage(), e.getMessage());
    }
}
