/*
 * Builds the opaque header strip shown with the popup list: a label centred in a transparent
 * border-layout panel and a transparent 10-pixel strut are handed to initComponents under a
 * WinTabLayout. Its border can later be switched between a one-pixel coloured side line and the
 * default border.
 */
package veldaren.table;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.border.SideLineBorder;
import veldaren.wintab.WinTabLayout;

import trader.permticket.flowline.FlowLinePanel;

/**
 * The header panel shown with the popup list.
 */
class HeaderPanel extends FlowLinePanel {

	/**
	 * Creates new header panel instance.
	 */
	private HeaderPanel() {
		super();
		JLabel lbl = new JLabel();
		JPanel pnl = new JPanel(new BorderLayout());

		JComponent strut = (JComponent) Box.createHorizontalStrut(10);
		// The strut is non-opaque so it does not paint its own background over the header.
		strut.setOpaque(false);

		pnl.setOpaque(false);
		pnl.add(lbl, BorderLayout.CENTER);

		setLayout( new WinTabLayout() );
		initComponents(lbl, pnl, strut);

		setOpaque(true);
	}

	
	/**
	 * Updates panel border.
	 */
	private void updateBorder(boolean hasBorder, Color color) {
		if (hasBorder) {
			// Only the last side flag is true, so the coloured line is drawn on a single side.
			setBorder(new SideLineBorder(color, 1, false, false, false, true));
		} else {
			setBorder(FlowLinePanel.defaultBorder);
		}
	}

	HeaderPanel(PopupListMouseHandler handler) {
		this();
	}

	/**
	 * Updates panel border.
	 * @see #updateBorder(boolean, Color)
	 */
	static void applyBorder(HeaderPanel panel, boolean hasBorder, Color color) {
		panel.updateBorder(hasBorder, color);
	}
}
