package feature.volatilitylab.base;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes a volatility lab view when its content changes.
 */
class ContentChangeListener implements ChangeListener {

	final VolatilityLabView owner;

	ContentChangeListener(VolatilityLabView owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.scheduleRefresh();
	}
}
