package trader.common;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The quote settings that the quote windows share (such as the units volatility is shown in).
 * Its listeners hear each change as a property change.
 */
public class QuoteStore {

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	public void addListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}

	/** Tells the listeners that the property changed. */
	public void fireChange(String property, Object oldValue, Object newValue) {
		listeners.firePropertyChange(property, oldValue, newValue);
	}
}
