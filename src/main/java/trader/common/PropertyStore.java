package trader.common;

public class PropertyStore {
	private final java.beans.PropertyChangeSupport changes = new java.beans.PropertyChangeSupport(this);

	/** Tells the listeners of the property that it changed from the old value to the new one. */
	public void firePropertyChange(String name, boolean oldValue, boolean newValue) {
		changes.firePropertyChange(name, oldValue, newValue);
	}
}
