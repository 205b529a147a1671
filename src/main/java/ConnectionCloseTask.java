/*
 * Timer callback that closes the shared NetworkConnection if it is not already closed, ignoring
 * any failure.
 */
import java.util.TimerTask;

final class ConnectionCloseTask extends TimerTask
{

    public final void run()
    {
        if(!NetworkConnection.closed)
            try
            {
                // The flag is set before close(), so it stays set even if close() throws.
                NetworkConnection.closeRequested = true;
                NetworkConnection.connection.close();
            }
            catch(Exception exception) { }
    }
}
