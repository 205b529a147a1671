/**
 * Runnable that asks the platform to open a support address, read from the URL-SUPPORT property,
 * or a built-in default when that property is missing or "0".
 */
final class SupportUrlOpener
    implements Runnable
{

    public final void run()
    {
        try
        {
            String s;
            if((s = MainMidlet.midlet.getAppProperty("URL-SUPPORT")) == null || s.equals("0"))
                s = "http://ingameads.studio.example/redir/?from=MIB3&op=BFLL&ctg=SUPPORT";
            MainMidlet.midlet.platformRequest(s);
            // Pauses this thread for one second after the request, and any exception is discarded.
            Thread.sleep(1000L);
        }
        catch(Exception exception) { }
    }
}
