package feature.selector;

import java.util.EventObject;

/**
 * The change of a selector's choice; its source is the selector.
 */
public class SelectionEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public SelectionEvent(Selector source) {
		super(source);
	}
}
