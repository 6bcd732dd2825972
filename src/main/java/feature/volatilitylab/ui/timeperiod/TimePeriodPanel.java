package feature.volatilitylab.ui.timeperiod;

import feature.volatilitylab.base.TimePeriodContent;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import solleza.settings.DefaultPeriods;
import solleza.settings.TimePeriod;

import trader.common.tag.TagLabel;

/**
 * Chooses the time period that a tool charts, among the lab's default periods; a choice is written
 * to the content and then the change task runs.
 */
public class TimePeriodPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JComboBox<TimePeriod> m_periods = new JComboBox<TimePeriod>();

	public TimePeriodPanel(final TimePeriodContent content, final Runnable onChange) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		setOpaque(false);
		for (DefaultPeriods period : DefaultPeriods.values()) {
			TimePeriod known = TimePeriod.fromName(period.name());
			m_periods.addItem(known != null ? known : new TimePeriod(period.name()));
		}
		if (content.getTimePeriod() != null) {
			m_periods.setSelectedItem(content.getTimePeriod());
		}
		// a period the box does not offer gives way to the one it shows
		content.setTimePeriod((TimePeriod) m_periods.getSelectedItem());
		m_periods.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				content.setTimePeriod((TimePeriod) m_periods.getSelectedItem());
				onChange.run();
			}
		});
		add(new TagLabel("Period", ":"));
		add(m_periods);
	}
}
