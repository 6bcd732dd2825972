package portfolio.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/** Lays the view's panel out again, later on the event thread, when its layout changes. */
class LayoutChangeHandler implements PropertyChangeListener {
	final PortfolioView view;

	LayoutChangeHandler(PortfolioView view) {
		this.view = view;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		SwingUtilities.invokeLater(new LayoutRefreshTask(this));
	}
}
