package feature.lineup;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;

import ji18n.Language;

/**
 * Header strip of the lineup window: a label that shows whether the lineup opens at start-up and
 * toggles it when clicked.
 */
class LineupHeader extends JPanel {

	private final JLabel autoStartLabel = new JLabel();

	LineupHeader() {
		super(new BorderLayout());
		setOpaque(false);
		autoStartLabel.setForeground(Color.gray);
		autoStartLabel.setText(autoStartText(getConfig().isAutoStart()));
		autoStartLabel.addMouseListener(new AutoStartListener(this));
		add(autoStartLabel, BorderLayout.EAST);
	}

	/** The lineup settings of the client. */
	static DailyLineupConfig getConfig() {
		return AppContext.getInstance().getConfiguration().getTraderSettings().getDailyLineupConfig();
	}

	/** The text of the auto start label for the setting. */
	static String autoStartText(boolean autoStart) {
		return Language.get(autoStart ? "Lineup_auto_start_on" : "Lineup_auto_start_off");
	}

	static JLabel getAutoStartLabel(LineupHeader header) {
		return header.autoStartLabel;
	}
}
