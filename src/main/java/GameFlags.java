/**
 * Holds global static state for a level or event session. startLevel records the level index and
 * passes its title to setEventState. setEventState sets the load and redraw flags on MainMidlet
 * and ScreenState, picks menuState from the event code and the current screen, and then shows a
 * notification. reset restores every field except paused and ready to its initial value.
 */
public final class GameFlags
{

    public static boolean levelSet = false;
    public static boolean sessionActive = false;
    public static int eventCode = 0;
    public static String eventArg = null;
    public static int lastIndex = -1;
    public static int menuState = 0x6d;
    public static boolean paused = false;
    public static boolean ready = false;

    public static void toggleMenuState()
    {
        // Any value other than 0x6d, including 0x78, becomes 0x6d, and 0x6d becomes 31.
        menuState = menuState != 0x6d ? 0x6d : 31;
        ScreenState.redraw = true;
    }

    public static void startLevel(int i, int j, boolean flag, boolean flag1)
    {
        MainMidlet.cursor = 0;
        // Only -1 leaves levelSet alone, but any negative j skips the block below, so j=-2 sets
        // levelSet without an event.
        if(j != -1)
            levelSet = true;
        MainMidlet.prepareLevel();
        MainMidlet.needsLoad = true;
        if(j >= 0)
        {
            lastIndex = j;
            setEventState(i, MainMidlet.getLevelTitle(j));
        }
    }

    public static void setEventState(int i, String s)
    {
        MainMidlet.cursor = 0;
        MainMidlet.needsLoad = true;
        if(Capabilities.isAvailable())
            sessionActive = true;
        else
            sessionActive = false;
        eventCode = i;
        eventArg = s;
        ScreenState.redraw = true;
        MainMidlet.repaint = true;
        // Event 4 selects 0x78. Otherwise the value is 31, except on screen 14, screen 29, or
        // screen 19 with variant 1, which select 0x6d.
        if(eventCode == 4)
            menuState = 0x78;
        else
        if(MainMidlet.screen != 14 && MainMidlet.screen != 29 && (MainMidlet.screen != 19 || MainMidlet.variant != 1))
            menuState = 31;
        else
            menuState = 0x6d;
        if(MainMidlet.variant == 1)
        {
            Notifier.show(9, 1);
            try
            {
                // Blocks the calling thread for half a second after the variant-1 notification.
                Thread.sleep(500L);
            }
            catch(Exception exception) { }
        } else
        {
            Notifier.show(10, 1);
        }
    }

    public static void reset()
    {
        sessionActive = false;
        levelSet = false;
        eventCode = 0;
        menuState = 0x6d;
        lastIndex = -1;
        eventArg = null;
    }
}
