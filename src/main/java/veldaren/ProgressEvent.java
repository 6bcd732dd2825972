package veldaren;

import java.util.EventObject;

/**
 * The end of a piece of work that was shown as busy.
 */
public class ProgressEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public ProgressEvent(Object source) {
		super(source);
	}
}
