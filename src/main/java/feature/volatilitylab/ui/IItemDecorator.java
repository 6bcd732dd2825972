package feature.volatilitylab.ui;

/**
 * Decorates the check box of an item of a selection panel.
 */
public interface IItemDecorator {

	/** Where the item is shown: in the popup list, or in the panel itself. */
	enum Location {
		List, Panel
	}
}
