/*
 * Shows a list with one entry per level and routes its commands: selecting an entry starts that
 * level through GameFlags, Menu toggles the menu state, Support opens a link on a new thread,
 * Reset clears game flags, and Exit ends the MIDlet. The static midlet field is set on start so
 * that Notifier and the tests can reach this MIDlet's Display.
 */
import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet
    implements CommandListener, GameConstants
{

    public static MainMidlet midlet;
    public static int cursor = 0;
    public static boolean needsLoad = false;
    public static boolean repaint = false;
    public static int screen = 0;
    public static int variant = 0;
    List list;
    Command menu;
    Command support;
    Command reset;

    public void startApp()
    {
        midlet = this;
        // The list is built only once, so a second startApp re-shows it without appending entries
        // or commands again.
        if(list == null)
        {
            list = new List(null, List.IMPLICIT);
            for(int i = 0; i < categoryCount; i++)
                list.append(getLevelTitle(i), null);
            list.addCommand(menu = new Command("Menu", Command.SCREEN, 1));
            list.addCommand(support = new Command("Support", Command.SCREEN, 2));
            list.addCommand(reset = new Command("Reset", Command.SCREEN, 3));
            list.addCommand(new Command("Exit", Command.EXIT, 4));
            list.setCommandListener(this);
        }
        Display.getDisplay(this).setCurrent(list);
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean flag)
    {
    }

    public void commandAction(Command command, Displayable displayable)
    {
        // An IMPLICIT list sends SELECT_COMMAND when an entry is chosen, and the zero-based
        // selected index is passed as the level.
        if(command == List.SELECT_COMMAND)
            GameFlags.startLevel(1, list.getSelectedIndex(), false, false);
        else
        if(command == menu)
            GameFlags.toggleMenuState();
        else
        if(command == support)
            new Thread(new SupportUrlOpener()).start();
        else
        if(command == reset)
            GameFlags.reset();
        else
            notifyDestroyed();
        // The title shows the menu state, then the event argument, after every command, Exit
        // included.
        list.setTitle(GameFlags.menuState + " " + GameFlags.eventArg);
        // Repaints the new title.
        list.setTicker(null);
    }

    public static String getLevelTitle(int j)
    {
        // Levels are numbered from one, so index 1 gives "Level 2".
        return "Level " + (j + 1);
    }

    public static void prepareLevel()
    {
        System.gc();
    }
}
