package pkcs10;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.CertificationRequest;

import java.io.IOException;

/**
 * Holding class for a PKCS#10 Certification Request object.
 */
public class CertificationRequestHolder
{
    private static Attribute[] emptyAttributes = new Attribute[0];

    private CertificationRequest request;

    /**
     * Wraps the given request as is; nothing is parsed or checked here, and a null request fails
     * only later in getEncoded, equals or hashCode.
     */
    public CertificationRequestHolder(CertificationRequest request)
    {
        this.request = request;
    }

    public CertificationRequestHolder(byte[] request)
            throws IOException
    {
        this(parse(request));
    }

    /**
     * Turns the ClassCastException and IllegalArgumentException thrown on a wrong ASN.1 structure
     * into MalformedDataException, so callers only need to handle IOException.
     */
    private static CertificationRequest parse(byte[] request)
            throws IOException
    {
        try
        {
            return CertificationRequest.getInstance(ASN1Primitive.fromByteArray(request));
        }
        catch (ClassCastException e)
        {
            throw new MalformedDataException("malformed data: " + e.getMessage(), e);
        }
        catch (IllegalArgumentException e)
        {
            throw new MalformedDataException("malformed data: " + e.getMessage(), e);
        }
    }

    /**
     * Return the ASN.1 encoding of this holder's certification request.
     *
     * @return a DER encoded byte array.
     * @throws IOException in the event of corrupted data, or an encoding error.
     */
    public byte[] getEncoded()
            throws IOException
    {
        return request.getEncoded();
    }

    /**
     * Return the underlying CertificationRequest object.
     *
     * @return a CertificationRequest.
     */
    public CertificationRequest getRequest()
    {
        return request;
    }

    /**
     * Two holders are equal when their wrapped requests are equal, whichever constructor built
     * them; hashCode uses the same request, so the two stay consistent.
     */
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof CertificationRequestHolder))
        {
            return false;
        }

        CertificationRequestHolder other = (CertificationRequestHolder)o;

        return this.getRequest().equals(other.getRequest());
    }

    public int hashCode()
    {
        return this.getRequest().hashCode();
    }
}
