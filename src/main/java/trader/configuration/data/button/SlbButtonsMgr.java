package trader.configuration.data.button;

/**
 * The buttons of the securities lending window's button panel.
 */
public class SlbButtonsMgr extends ButtonsMgr {
}
