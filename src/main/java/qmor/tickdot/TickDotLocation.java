package qmor.tickdot;

/**
 * Indicates where a tick dot is rendered
 */
public enum TickDotLocation
{
    /**
     * NONE is the value for a column that renders no dot.
     */
    NONE,
    LEFT,
    RIGHT,
    ;

    public static boolean active;
}
