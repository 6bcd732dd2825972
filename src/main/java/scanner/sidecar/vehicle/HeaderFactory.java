package scanner.sidecar.vehicle;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Wraps the lists of sidecar sections.
 */
public final class HeaderFactory {

	private HeaderFactory() {
	}

	/** The list in a borderless scroll pane that grows with it up to maxHeight, then scrolls. */
	public static JComponent wrap(JComponent list, final int maxHeight) {
		JScrollPane pane = new JScrollPane(list) {
			@Override
			public Dimension getPreferredSize() {
				Dimension size = super.getPreferredSize();
				return new Dimension(size.width, Math.min(size.height, maxHeight));
			}
		};
		pane.setBorder(BorderFactory.createEmptyBorder());
		pane.setOpaque(false);
		pane.getViewport().setOpaque(false);
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		return pane;
	}
}
