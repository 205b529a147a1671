/**
 * Holds one shared static redraw flag, false until set elsewhere.
 */
final class ScreenState
{

    public static boolean redraw = false;
}
