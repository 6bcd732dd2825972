package feature.volatilitylab.ui;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import feature.volatilitylab.base.StrikeSelectionSetting;
import feature.volatilitylab.base.StrikeType;

/**
 * The choices of the strike dialog: one button for each way of choosing strikes, and the bounds of
 * a range, which can be typed only while the range is chosen.
 */
class StrikeOptionsPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JRadioButton[] buttons = new JRadioButton[StrikeType.values().length];

	private final JTextField min = new JTextField(5);

	private final JTextField max = new JTextField(5);

	StrikeOptionsPanel(StrikeSelectionSetting setting) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		ButtonGroup group = new ButtonGroup();
		for (StrikeType type : StrikeType.values()) {
			JRadioButton button = new JRadioButton(type.toString(), type == setting.getStrikeType());
			button.setOpaque(false);
			buttons[type.ordinal()] = button;
			group.add(button);
			add(button);
		}
		min.setText(String.valueOf(setting.getCustomMin()));
		max.setText(String.valueOf(setting.getCustomMax()));
		JPanel range = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		range.setOpaque(false);
		range.add(min);
		range.add(max);
		add(range);
		CheckBoxEnabler enabler = new CheckBoxEnabler(this, min, max);
		for (JRadioButton button : buttons) {
			button.addItemListener(enabler);
		}
		min.setEnabled(getRangeButton(this).isSelected());
		max.setEnabled(getRangeButton(this).isSelected());
	}

	/**
	 * Writes the chosen way into the setting; a range whose bounds are not numbers leaves the
	 * setting's range as it was.
	 */
	void applyToSetting(StrikeSelectionSetting setting) {
		for (StrikeType type : StrikeType.values()) {
			if (buttons[type.ordinal()].isSelected()) {
				setting.setStrikeType(type);
			}
		}
		if (getRangeButton(this).isSelected()) {
			try {
				setting.setCustomRange(Double.parseDouble(min.getText().trim()), Double.parseDouble(max.getText().trim()));
			} catch (NumberFormatException e) {
				// the range typed is not a range: the former one stays
			}
		}
	}

	// accessed by CheckBoxEnabler
	static JRadioButton getRangeButton(StrikeOptionsPanel panel) {
		return panel.buttons[StrikeType.RANGE.ordinal()];
	}
}
