package trader.alert.data;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The alerts of an alert setting, in order.
 */
public class AlertData extends ArrayList<Object> {

	private static final long serialVersionUID = 1L;

	public AlertData() {
	}

	private AlertData(Collection<Object> alerts) {
		super(alerts);
	}

	/** A new list holding the same alerts. */
	public AlertData copy() {
		return new AlertData(this);
	}
}
