package belvalio;

/**
 * The kinds of blade tab bars.
 */
public enum BladeTabsType {
	MAINWIN, MONITOR, ACTIVITY
}
