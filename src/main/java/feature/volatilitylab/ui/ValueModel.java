package feature.volatilitylab.ui;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A value that a field shows and edits; its listeners are told when it changed.
 */
public abstract class ValueModel {

	private final CopyOnWriteArrayList<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();

	public abstract Object getValue();

	public abstract void setValue(Object value);

	public void addChangeListener(ChangeListener listener) {
		m_listeners.addIfAbsent(listener);
	}

	/** Tells the listeners that the value changed, on behalf of the source. */
	public void fireStateChanged(Object source) {
		ChangeEvent e = new ChangeEvent(source);
		for (ChangeListener l : m_listeners) {
			l.stateChanged(e);
		}
	}
}
