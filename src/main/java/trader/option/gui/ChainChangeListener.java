package trader.option.gui;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Lays a panel out again when the text of a chain selector changes, since the selector's width
 * may have changed with it.
 */
public class ChainChangeListener implements PropertyChangeListener {

	private final Component m_panel;

	public ChainChangeListener(Component panel) {
		m_panel = panel;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		m_panel.revalidate();
		m_panel.repaint();
	}
}
