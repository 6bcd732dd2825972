package feature.selector;

/**
 * The selection items of a popup menu, emptied when the menu is destroyed.
 */
public class SelectorMenu extends SelectorGroup {

	public SelectorMenu() {
		super(true);
	}
}
