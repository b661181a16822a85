package pkcs10;

public class RequestWrapper
{
    /**
     * The request is stored as given; no member reads it.
     */
    private pkcs.RequestData      request;

    public RequestWrapper(pkcs.RequestData    request)
    {
        this.request = request;
    }
}
