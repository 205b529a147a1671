import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

/**
 * Shows the GameFlags event argument in an untitled alert that stays j seconds, converted to
 * milliseconds.
 */
final class Notifier
{

    public static void show(int i, int j)
    {
        Alert alert = new Alert(null, GameFlags.eventArg, null, null);
        alert.setTimeout(j * 1000);
        Display.getDisplay(MainMidlet.midlet).setCurrent(alert);
    }
}
