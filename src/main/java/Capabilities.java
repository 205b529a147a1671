/**
 * Reports whether the MIDP HttpConnection class can be loaded, returning false when the lookup
 * throws.
 */
final class Capabilities
{

    public static boolean isAvailable()
    {
        try
        {
            Class.forName("javax.microedition.io.HttpConnection");
            return true;
        }
        catch(Exception exception)
        {
            return false;
        }
    }
}
