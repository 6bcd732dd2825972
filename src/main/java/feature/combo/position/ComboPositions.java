package feature.combo.position;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.AppContext;

/**
 * The combo positions of the accounts. Its listeners are told when they change.
 */
public class ComboPositions {

	private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();

	/** Whether combo positions are shown at all. */
	public static boolean isEnabled() {
		return AppContext.getInstance().getFeatures().isComboPositionsEnabled();
	}

	public void addListener(ChangeListener l) {
		m_listeners.add(l);
	}

	/** The listener hears of the changes until the subscription returned is destroyed. */
	public obtator.trader.common.Destroyable subscribe(final ChangeListener l) {
		addListener(l);
		return new obtator.trader.common.Destroyable() {
			public void destroy() {
				removeListener(l);
			}
		};
	}

	public void removeListener(ChangeListener l) {
		m_listeners.remove(l);
	}

	/** Tells the listeners of a change. */
	public void fireChanged(ChangeEvent e) {
		for (ChangeListener l : m_listeners) {
			l.stateChanged(e);
		}
	}
}
