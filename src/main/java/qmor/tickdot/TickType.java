package qmor.tickdot;

/**
 * The move of the last tick that a tick dot shows: up, down or none.
 */
public enum TickType
{
    NONE,
    UP,
    DOWN,
    ;
}
