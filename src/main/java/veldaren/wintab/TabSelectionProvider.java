package veldaren.wintab;

/**
 * The selection of a tab: the wintab selection of the tab's model.
 */
public class TabSelectionProvider extends WintabSelection {

	public TabSelectionProvider(WintabModel tab) {
		super(tab);
	}
}
