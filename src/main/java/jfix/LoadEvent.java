package jfix;

import java.util.EventObject;

/**
 * Tells load listeners that the session finished loading its data from the server.
 */
public class LoadEvent extends EventObject {

	public LoadEvent(Object source) {
		super(source);
	}
}
