package feature.volatilitylab.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.volatilitylab.base.StrikeSelectionSetting;
import feature.volatilitylab.base.StrikeType;

/**
 * Chooses the strikes a chart shows: around the price, all, or a range typed in. Each change is
 * written into the setting and told to the listener.
 */
public class StrikeSelectionPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final StrikeSelectionSetting m_setting;

	private final ChangeListener m_listener;

	private final JComboBox<StrikeType> m_type = new JComboBox<StrikeType>(StrikeType.values());

	private final JTextField m_min = new JTextField(5);

	private final JTextField m_max = new JTextField(5);

	public StrikeSelectionPanel(StrikeSelectionSetting setting, ChangeListener listener) {
		m_setting = setting;
		m_listener = listener;
		setOpaque(false);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		m_type.setSelectedItem(setting.getStrikeType());
		m_min.setText(String.valueOf(setting.getCustomMin()));
		m_max.setText(String.valueOf(setting.getCustomMax()));
		ActionListener apply = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		};
		m_type.addActionListener(apply);
		m_min.addActionListener(apply);
		m_max.addActionListener(apply);
		add(m_type);
		add(Box.createHorizontalStrut(3));
		add(m_min);
		add(m_max);
		showRange();
	}

	private void apply() {
		StrikeType type = (StrikeType) m_type.getSelectedItem();
		m_setting.setStrikeType(type);
		if (type == StrikeType.RANGE) {
			try {
				m_setting.setCustomRange(Double.parseDouble(m_min.getText().trim()), Double.parseDouble(m_max.getText().trim()));
			} catch (NumberFormatException e) {
				return;
			}
		}
		showRange();
		m_listener.stateChanged(new ChangeEvent(this));
	}

	/** The range fields show only for a range. */
	private void showRange() {
		boolean range = m_type.getSelectedItem() == StrikeType.RANGE;
		m_min.setVisible(range);
		m_max.setVisible(range);
		revalidate();
	}
}
