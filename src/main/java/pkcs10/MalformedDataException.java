/*
 * An IOException for data that cannot be parsed, keeping the underlying exception for getCause().
 */
package pkcs10;

import java.io.IOException;

public class MalformedDataException
    extends IOException
{
    private Throwable  cause;

    public MalformedDataException(String message, Throwable cause)
    {
        super(message);
        this.cause = cause;
    }

    public Throwable getCause()
    {
        return cause;
    }
}
