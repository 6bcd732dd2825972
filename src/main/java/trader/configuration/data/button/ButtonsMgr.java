package trader.configuration.data.button;

/** Keeps the buttons that a configured window shows on its button panel. */
public class ButtonsMgr {
}
