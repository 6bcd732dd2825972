package trader.action;

/**
 * A menu action that a component's events also start (see veldaren.MenuEventForwarder).
 */
public abstract class MenuChainAction extends ChainAction {
}
