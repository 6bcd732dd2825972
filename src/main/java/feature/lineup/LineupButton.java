/*
 * Swing button that reports button style 4 to the look and feel through ButtonStyleProvider.
 */
package feature.lineup;

import javax.swing.JButton;

import veldaren.plaf.ButtonStyleProvider;

class LineupButton extends JButton implements ButtonStyleProvider {
	private LineupButton() {
	}

	@Override
	public int getButtonStyle() {
		return 4;
	}

	LineupButton(final AutoStartListener listener) {
		this();
	}
}
