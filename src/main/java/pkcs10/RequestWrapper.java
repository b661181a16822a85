package pkcs10;

public class RequestWrapper
{
    /**
     * The request is stored as given; no member reads it.
     */
    private org.bouncycastle.asn1.pkcs.CertificationRequest      request;

    public RequestWrapper(org.bouncycastle.asn1.pkcs.CertificationRequest    request)
    {
        this.request = request;
    }
}
