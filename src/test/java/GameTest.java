/*
 * Runs the MIDlet in a headless MicroEmulator and calls its command handler directly, checking
 * list titles, alerts, GameFlags state and the connection watchdog. start writes a temporary JAD
 * holding an optional URL-SUPPORT property, launches the emulator and waits for the list; shown
 * polls the display for a screen type; support reads the URL that the emulator logs. The static
 * url field is shared between the log appender and support, so calls to support must not overlap.
 */
import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.nio.file.Files;

import javax.microedition.lcdui.*;

import org.junit.*;
import org.microemu.app.Headless;
import org.microemu.log.*;

public class GameTest
{

    public static String url;

    static MainMidlet start(String s) throws Exception
    {
        // Cleared first so the wait loop sees the new run's startApp and not a previous instance.
        MainMidlet.midlet = null;
        File file = File.createTempFile("app", ".jad");
        // With no URL the JAD is empty, leaving the MIDlet without a URL-SUPPORT property.
        Files.write(file.toPath(), (s == null ? "" : "URL-SUPPORT: " + s + "\n").getBytes());
        Headless.main(("--propertiesjad " + file + " --rms memory --appclassloader system MainMidlet").split(" "));
        while(MainMidlet.midlet == null)
            Thread.sleep(10);
        shown(List.class);
        return MainMidlet.midlet;
    }

    static Displayable shown(Class c) throws Exception
    {
        Displayable displayable = null;
        // Polls up to 1000 times at 10 ms, about ten seconds, and returns whatever is current even
        // if the wanted type never appeared.
        for(int i = 0; i < 1000 && !c.isInstance(displayable); i++, Thread.sleep(10))
            displayable = Display.getDisplay(MainMidlet.midlet).getCurrent();
        return displayable;
    }

    static String support(String s) throws Exception
    {
        MainMidlet midlet = start(s);
        // Reset before the command so a URL logged by an earlier call is not returned again.
        url = null;
        midlet.commandAction(midlet.support, midlet.list);
        // Waits up to about five seconds; null is returned if nothing was logged.
        for(int i = 0; i < 500 && url == null; i++)
            Thread.sleep(10);
        return url;
    }

    /**
     * Sets the screen and variant that the event outcome depends on, fires event i, and returns
     * the resulting menu state.
     */
    static int menuState(int i, int j, int k)
    {
        MainMidlet.screen = j;
        MainMidlet.variant = k;
        GameFlags.setEventState(i, null);
        return GameFlags.menuState;
    }

    @BeforeClass
    public static void setUp() throws Exception
    {
        System.setProperty("java.awt.headless", "true");
        Logger.addAppender(new LoggerAppender()
        {
            public void append(LoggingEvent event)
            {
                // The whole log message is kept; the tests only check that it ends with the
                // expected address.
                if(event.getMessage().indexOf("following URL") >= 0)
                    url = event.getMessage();
            }
        });
        start(null);
    }

    @Test
    public void levelMenuAndReset() throws Exception
    {
        MainMidlet midlet = MainMidlet.midlet;
        shown(List.class);
        midlet.startApp();
        assertEquals(3, midlet.list.size());
        midlet.list.setSelectedIndex(1, true);
        midlet.commandAction(List.SELECT_COMMAND, midlet.list);
        assertTrue(GameFlags.levelSet && GameFlags.sessionActive);
        assertEquals(1, GameFlags.lastIndex);
        // Selecting index 1 gives menu state 31 and event argument "Level 2", joined by a space.
        assertEquals("31 Level 2", midlet.list.getTitle());
        assertEquals("Level 2", ((Alert)shown(Alert.class)).getString());
        assertSame(midlet.list, shown(List.class));
        midlet.commandAction(midlet.menu, midlet.list);
        // Menu toggles the state from 31 to 109 and back, leaving the event argument unchanged.
        assertEquals("109 Level 2", midlet.list.getTitle());
        midlet.commandAction(midlet.menu, midlet.list);
        assertEquals(31, GameFlags.menuState);
        GameFlags.paused = GameFlags.ready = true;
        midlet.commandAction(midlet.reset, midlet.list);
        assertFalse(GameFlags.levelSet || GameFlags.sessionActive);
        assertEquals(0, GameFlags.eventCode);
        assertEquals(-1, GameFlags.lastIndex);
        // Reset clears the event argument and last index but keeps the menu state and the paused
        // and ready flags.
        assertEquals("109 null", midlet.list.getTitle());
        assertTrue(GameFlags.paused && GameFlags.ready);
    }

    @Test
    public void supportHandsTheAddressToTheHost() throws Exception
    {
        String s = support(null);
        // Without URL-SUPPORT the built-in address is used, and the value "0" gives the same
        // result.
        assertTrue(s.endsWith(" http://ingameads.studio.example/redir/?from=MIB3&op=BFLL&ctg=SUPPORT"));
        assertEquals(s, support("0"));
        assertTrue(support("http://localhost/help").endsWith(" http://localhost/help"));
    }

    @Test
    public void gameFlagsRules()
    {
        GameFlags.reset();
        // A negative index is ignored while no level is set; after a valid index 2, a later
        // negative index keeps lastIndex 2.
        GameFlags.startLevel(1, -1, false, false);
        assertFalse(GameFlags.levelSet);
        assertEquals(0, GameFlags.eventCode);
        GameFlags.startLevel(1, 2, false, false);
        GameFlags.startLevel(5, -2, false, false);
        assertTrue(GameFlags.levelSet);
        assertEquals(2, GameFlags.lastIndex);
        assertEquals("Level 3", GameFlags.eventArg);
        // Event 4 on screen 0 gives 0x78, which the toggle turns into 0x6d; event 1 keeps 0x6d on
        // screens 14 and 29, sets 31 on screen 19, and on screen 19 with variant 1 gives 0x6d
        // after at least 500 ms.
        assertEquals(0x78, menuState(4, 0, 0));
        GameFlags.toggleMenuState();
        assertEquals(0x6d, GameFlags.menuState);
        assertEquals(0x6d, menuState(1, 14, 0));
        assertEquals(0x6d, menuState(1, 29, 0));
        assertEquals(31, menuState(1, 19, 0));
        long l = System.currentTimeMillis();
        assertEquals(0x6d, menuState(1, 19, 1));
        assertTrue(System.currentTimeMillis() - l >= 500);
        // Puts the screen back to 0 so the shared static state does not carry into other tests.
        menuState(1, 0, 0);
    }

    @Test(timeout = 5000)
    public void watchdogClosesAStalledConnectionUnlessClosedFirst() throws Exception
    {
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        String s = "socket://127.0.0.1:" + server.getLocalPort();
        InputStream in = NetworkConnection.open(s, 200);
        try
        {
            // The server never accepts or writes, so the read blocks until the 200 ms timer fires;
            // either -1 or an exception is accepted.
            assertEquals(-1, in.read());
        }
        catch(Exception exception) { }
        assertTrue(NetworkConnection.closeRequested);
        NetworkConnection.open(s, 200);
        // Closing before the timer fires must leave closeRequested false even after waiting past
        // the 200 ms delay.
        NetworkConnection.close();
        Thread.sleep(400);
        assertFalse(NetworkConnection.closeRequested);
        server.close();
    }
}
