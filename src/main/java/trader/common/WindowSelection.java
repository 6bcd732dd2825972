package trader.common;

/**
 * The windows selected for an action.
 */
public interface WindowSelection {
}
