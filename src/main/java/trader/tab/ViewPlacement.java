package trader.tab;

/** Where a tab frame shows a view: the main place, below the frame's top panel. */
public enum ViewPlacement {
	MAIN
}
