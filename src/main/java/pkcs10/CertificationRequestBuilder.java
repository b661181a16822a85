package pkcs10;

import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.operator.ContentSigner;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * General class for building a PKCS#10 certification request.
 */
public class CertificationRequestBuilder
{
    private List attributes = new ArrayList();
    private X500Name subject;
    private SubjectPublicKeyInfo publicKeyInfo;

    private boolean omitAttributes = false;

    /**
     * Create a builder for a certification request (PKCS#10).
     *
     * @param subject       the certification request subject to use.
     * @param publicKeyInfo  the certification request public key info to use.
     */
    public CertificationRequestBuilder(X500Name subject, SubjectPublicKeyInfo publicKeyInfo)
    {
        this.subject = subject;
        this.publicKeyInfo = publicKeyInfo;
    }

    /**
     * Add an attribute to this builder
     * @param type the type of the attribute "e.g. challengePassword"
     * @param ae the ASN1 value for attribute
     * @return This object
     */
    public CertificationRequestBuilder addAttribute(ASN1ObjectIdentifier type, ASN1Encodable ae)
    {
        // Each call adds a separate attribute whose value set holds ae alone; adding the same type
        // twice gives two attributes.
        attributes.add(new Attribute(type, new DERSet(ae)));
        return this;
    }

    /**
     * Build and return a CertificationRequestHolder containing the  details
     * required to generate a PKCS#10 certification request.
     *
     * @return a holder for the resulting CertificationRequest object.
     */
    public CertificationRequestHolder build(ContentSigner contentSigner)
    {
        CertificationRequestInfo    requestInfo;

        // With no attributes, omitAttributes picks between leaving the attributes field out (null)
        // and encoding it as an empty SET.
        if (attributes.isEmpty())
        {
            if (omitAttributes)
            {
                requestInfo = new CertificationRequestInfo(subject, publicKeyInfo, null);
            }
            else
            {
                requestInfo = new CertificationRequestInfo(subject, publicKeyInfo, new DERSet());
            }
        }
        else
        {
            ASN1EncodableVector vec = new ASN1EncodableVector();

            for (Iterator it = attributes.iterator(); it.hasNext();)
            {
                // Each stored entry is already a pkcs.Attribute, because addAttribute is the only
                // method that fills the list.
                vec.add(Attribute.getInstance(it.next()));
            }

            requestInfo = new CertificationRequestInfo(subject, publicKeyInfo, new DERSet(vec));
        }

        try
        {
            // The DER encoding of requestInfo is what gets signed, so the signature is taken only
            // after sOut is closed and the signer has seen every byte.
            OutputStream sOut = contentSigner.getOutputStream();

            sOut.write(requestInfo.getEncoded("DER"));

            sOut.close();
            return new CertificationRequestHolder(new CertificationRequest(requestInfo, contentSigner.getAlgorithmIdentifier(), new DERBitString(contentSigner.getSignature())));
        }
        catch (IOException e)
        {
            // The IOException is not passed on as the cause, so only this message reaches the
            // caller.
            throw new IllegalStateException("cannot produce certification request signature");
        }
    }
}
