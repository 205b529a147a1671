/*
 * Opens a stream connection from a Connector URL, schedules a one-shot timer task after l
 * milliseconds, and returns its input stream. The static flags are cleared on every open, so only
 * the latest connection is tracked; close sets closed before closing.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

final class NetworkConnection
{

    public static Connection connection;
    public static boolean closed = false;
    public static boolean closeRequested = false;

    public static InputStream open(String s, long l)
        throws IOException
    {
        closed = false;
        closeRequested = false;
        connection = Connector.open(s);
        new Timer().schedule(new ConnectionCloseTask(), l);
        return ((StreamConnection)connection).openInputStream();
    }

    public static void close()
        throws IOException
    {
        closed = true;
        connection.close();
    }
}
