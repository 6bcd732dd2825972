package jclient.action.ui2menu;

/**
 * The Edit menu of the mosaic main window: the items of the trading window's Edit menu, that act
 * on the page the user works in now.
 */
public class MosaicEditMenu extends TradingEditMenu {
}
