package jcomb;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The values chosen for the fields of an option chain filter.
 */
public class ChainValues {

	private final Map<ChainField, String> values = new EnumMap<ChainField, String>(ChainField.class);

	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

	public void put(ChainField field, String value) {
		values.put(field, value);
	}

	/** The user chose the value of the field: it is kept, and the listeners are told. */
	public void choose(ChainField field, String value) {
		put(field, value);
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
			listener.stateChanged(event);
		}
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	/** The value chosen for the field; null where none is. */
	public String get(ChainField field) {
		return values.get(field);
	}

	public String getStrikes() {
		return values.get(ChainField.STRIKES);
	}

	public String getExpiries() {
		return values.get(ChainField.EXPIRIES);
	}

	/** The exchange chosen. */
	public String getArticle() {
		return values.get(ChainField.EXCHANGE);
	}

	public String getMultiplier() {
		return values.get(ChainField.MULTIPLIER);
	}

	public String getTradingClass() {
		return values.get(ChainField.TRADING_CLASS);
	}
}
