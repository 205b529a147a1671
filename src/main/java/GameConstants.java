/**
 * Layout and timing constants shared through an interface. Several values come from static methods
 * that return literals, so those fields are not compile-time constants and other classes read them
 * at run time instead of inlining them. The arrays hold screen coordinates and per-entry sizes.
 */
interface GameConstants
{

    public static final int categoryCount = computeCategoryCount();
    /**
     * Six entries, index-aligned with the six entries of rowCounts.
     */
    public static final int widths[] = {
        153, 153, 153, 153, 153, 153
    };
    public static final int rowCounts[] = {
        1, 4, 3, 2, 2, 2
    };
    public static final int frameDelay = computeFrameDelay();
    /**
     * Three x,y pairs, the same count as spawnPoints and categoryCount.
     */
    public static final int positions[][] = computePositions();
    public static final int spawnPoints[][] = {
        {
            317, 112
        }, {
            327, 172
        }, {
            317, 222
        }
    };
    public static final int speed = computeSpeed();
    public static final int height = computeHeight();

    static int computeCategoryCount()
    {
        return 3;
    }

    static int computeFrameDelay()
    {
        return 183;
    }

    static int[][] computePositions()
    {
        return new int[][] {
            {
                322, 42
            }, {
                433, 175
            }, {
                312, 278
            }
        };
    }

    static int computeSpeed()
    {
        return 169;
    }

    static int computeHeight()
    {
        return 169;
    }
}
