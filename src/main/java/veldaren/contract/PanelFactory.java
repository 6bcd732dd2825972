package veldaren.contract;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Makes the panels at the top of a tab view.
 */
public final class PanelFactory {

	private PanelFactory() {
	}

	/** A top panel that holds the component. */
	public static JPanel createTopPanel(Component content) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.add(content, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * A component that keeps the height of the panel free in the view, while the panel itself is
	 * shown in the view's frame.
	 */
	public static Component createPlaceholder(final JPanel panel) {
		return new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(Short.MAX_VALUE, 0)) {
			private static final long serialVersionUID = 1L;

			@Override
			public Dimension getPreferredSize() {
				return new Dimension(0, panel.getPreferredSize().height);
			}
		};
	}
}
