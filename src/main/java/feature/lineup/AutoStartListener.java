/*
 * Mouse handler for the auto-start label in the lineup header. A click changes the auto-start
 * setting in the shared DailyLineupConfig and rewrites the label text, and hovering turns the
 * label white, then gray again on exit.
 */
package feature.lineup;

import feature.messages.PortfolioMessages;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class AutoStartListener extends MouseAdapter {
	@Override
	public void mouseClicked(final MouseEvent mouseEvent) {
		final boolean bypass = LineupFlags.bypass;
		final boolean autoStart = LineupHeader.getConfig().isAutoStart();
		// Without the bypass flag, a click flips the value, and turning it off needs confirmation;
		// declining leaves it on. With the flag set, nothing happens while auto-start is off, and
		// otherwise the same value is written back and only the text is refreshed.
		if (!bypass) {
			// switching auto start off has to be confirmed
			if (autoStart && !PortfolioMessages.DISABLE_AUTO_START.confirm(SwingUtilities.getWindowAncestor(this.owner))) {
				return;
			}
		} else if (!autoStart) {
			return;
		}
		LineupHeader.getConfig().setAutoStart(bypass ? autoStart : !autoStart);
		LineupHeader.getAutoStartLabel(this.owner).setText(LineupHeader.autoStartText(LineupHeader.getConfig().isAutoStart()));
	}

	@Override
	public void mouseEntered(final MouseEvent mouseEvent) {
		LineupHeader.getAutoStartLabel(this.owner).setForeground(Color.white);
	}

	@Override
	public void mouseExited(final MouseEvent mouseEvent) {
		LineupHeader.getAutoStartLabel(this.owner).setForeground(Color.gray);
	}

	AutoStartListener(final LineupHeader owner) {
		super();
		this.owner = owner;
	}

	final LineupHeader owner;
}
