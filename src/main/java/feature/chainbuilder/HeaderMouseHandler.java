package feature.chainbuilder;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jutils.UiColors;

/**
 * Highlights the header's title while the mouse is over the header.
 */
class HeaderMouseHandler extends MouseAdapter {

	final TitledChainPanel panel;

	HeaderMouseHandler(TitledChainPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		panel.titleLabel.setForeground(UiColors.HIGHLIGHT);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		panel.titleLabel.setForeground(UiColors.TITLE_FOREGROUND);
	}
}
