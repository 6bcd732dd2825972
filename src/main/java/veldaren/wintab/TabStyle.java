package veldaren.wintab;

/**
 * The style a window tab is drawn in; DEFAULT draws it as the client's own tabs.
 */
public enum TabStyle implements trader.common.TabStyle {
	DEFAULT
}
