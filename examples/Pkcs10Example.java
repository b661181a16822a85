// Builds a PKCS#10 request for the subject given on the command line, prints it PEM-encoded and reads it back.
import java.io.PrintWriter;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemWriter;

import pkcs10.CertificationRequestBuilder;
import pkcs10.CertificationRequestHolder;

public class Pkcs10Example {

    public static void main(String[] args) throws Exception {
        // A fresh 2048-bit RSA pair: its public key goes into the request and its private key
        // signs it.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();

        // args[0] is read as an X.500 name such as "CN=device, O=Example"; with no argument it
        // throws ArrayIndexOutOfBoundsException.
        CertificationRequestHolder built = new CertificationRequestBuilder(
                new X500Name(args[0]), SubjectPublicKeyInfo.getInstance(keys.getPublic().getEncoded()))
            .addAttribute(PKCSObjectIdentifiers.pkcs_9_at_challengePassword, new DERPrintableString("changeit"))
            .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate()));

        PemWriter pem = new PemWriter(new PrintWriter(System.out));
        pem.writeObject(new PemObject("CERTIFICATE REQUEST", built.getEncoded()));
        // PemWriter buffers and the PrintWriter does not flush by itself, so without this nothing
        // may reach System.out.
        pem.flush();

        // Parses the same DER bytes that were printed, so the check below compares the built
        // holder with one read from identical encoding.
        CertificationRequestHolder read = new CertificationRequestHolder(built.getEncoded());
        System.out.println("subject: " + read.getRequest().getCertificationRequestInfo().getSubject());
        System.out.println("equals the built request: " + read.equals(built));
    }
}
