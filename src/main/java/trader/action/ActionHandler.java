package trader.action;

/**
 * The object that handles the actions of a panel.
 */
public interface ActionHandler {
}
