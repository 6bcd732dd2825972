package veldaren.wintab;

import java.util.EventObject;

/** An event of a tab's model, told to the listeners of that model. */
public class TabEvent extends EventObject {

	public TabEvent(Object source) {
		super(source);
	}
}
