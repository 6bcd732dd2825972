package trader.tab;

/** Which workspace a new tab is opened in: the current one, or the default one. */
public enum TargetWorkspace {
	CURRENT, DEFAULT
}
