package trader.common;

/**
 * Describes a kind of window for the window menus; windows that are not listed there have none.
 */
public interface WindowDescriptor {
}
