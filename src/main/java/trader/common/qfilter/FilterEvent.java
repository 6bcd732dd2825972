package trader.common.qfilter;

import java.util.EventObject;

/** The filter of a view changed. */
public class FilterEvent extends EventObject {

	public FilterEvent(Object source) {
		super(source);
	}
}
