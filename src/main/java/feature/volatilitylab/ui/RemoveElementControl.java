package feature.volatilitylab.ui;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import jutils.ChartUtils;

import trader.common.ColorScheme;
import trader.configuration.data.QuoteElement;

/**
 * The remove control of a custom row of the legend: clicking it takes the symbol out of the
 * legend and the row out of the panel.
 */
class RemoveElementControl extends MouseAdapter {

	final QuoteElementRow row;

	final QuoteElementEditor panel;

	final QuoteElement element;

	private final JLabel label;

	RemoveElementControl(QuoteElementRow row, String text, ColorScheme icon, QuoteElementEditor panel, QuoteElement element) {
		this.row = row;
		this.panel = panel;
		this.element = element;
		this.label = new JLabel(text, icon.getIcon(), JLabel.LEFT);
		this.label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.label.addMouseListener(this);
	}

	JComponent getComponent() {
		return label;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		panel.model.removeElement(element);
		panel.remove(row);
		Window window = SwingUtilities.getWindowAncestor(panel);
		if (window != null) {
			window.pack();
		}
		panel.repaint();
		ChartUtils.schedule(panel.parent.pendingRefresh);
	}
}
