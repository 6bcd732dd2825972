package feature.optionchain;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.OptionSettings;

/**
 * Edits the option settings that an option chain window shows its volatilities by: whether they
 * are raw, not adjusted for the quote.
 */
public class OptionsSettingsPane extends JPanel {

	private static final long serialVersionUID = 1L;

	public OptionsSettingsPane(final OptionSettings settings, OptionChainConfig config) {
		super(new BorderLayout());
		setOpaque(false);
		setBorder(BorderFactory.createTitledBorder(config.getTagName()));
		final JCheckBox raw = new JCheckBox("Raw volatility", settings.isRawVolatility());
		raw.setOpaque(false);
		raw.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				settings.setRawVolatility(raw.isSelected());
			}
		});
		add(raw, BorderLayout.CENTER);
	}
}
