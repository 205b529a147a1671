import java.util.TimerTask;

import javax.microedition.io.Connection;

final class ConnectionCloseTask extends TimerTask
{

    public final void run()
    {
        if(!NetworkConnection.closed)
            try
            {
                // The flag is set before close(), so it stays true even if close() throws.
                NetworkConnection.closeRequested = true;
                ((Connection)NetworkConnection.connection).close();
            }
            catch(Exception exception) { }
    }
}
