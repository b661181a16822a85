/*
 * Wraps one CertificationRequest, stored as given when the wrapper is constructed.
 */
package pkcs10;

import org.bouncycastle.asn1.pkcs.CertificationRequest;

public class RequestWrapper
{
    private CertificationRequest      request;

    public RequestWrapper(CertificationRequest    request)
    {
        this.request = request;
    }
}
