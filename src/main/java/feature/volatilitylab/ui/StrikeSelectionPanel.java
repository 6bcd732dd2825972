package feature.volatilitylab.ui;

import java.awt.EventQueue;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.volatilitylab.base.StrikeSelectionSetting;
import feature.volatilitylab.base.StrikeType;

/**
 * Chooses the strikes a chart shows: around the price, all, or a range typed in. The field shows
 * the choice; its button, or the Down key, opens the dialog of choices, and what the dialog holds
 * when it goes is written into the setting and told to the listener.
 */
public class StrikeSelectionPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final StrikeSelectionSetting m_setting;

	private final JTextField m_field = new JTextField(10);

	private final Runnable m_onChange;

	private PopupWindow<StrikeOptionsPanel> m_dialog;

	public StrikeSelectionPanel(StrikeSelectionSetting setting, final ChangeListener listener) {
		m_setting = setting;
		m_onChange = new Runnable() {
			@Override
			public void run() {
				showSetting();
				listener.stateChanged(new ChangeEvent(StrikeSelectionPanel.this));
			}
		};
		setOpaque(false);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		m_field.setEditable(false);
		m_field.addKeyListener(new ListKeyAdapter(this));
		JButton arrow = new JButton("\u25BE");
		arrow.setFocusable(false);
		arrow.addActionListener(new DialogToggleListener(this));
		add(m_field);
		add(Box.createHorizontalStrut(1));
		add(arrow);
		showSetting();
	}

	/** The field shows the way of choosing, and the bounds of a range. */
	private void showSetting() {
		StrikeType type = m_setting.getStrikeType();
		m_field.setText(type == StrikeType.RANGE ? type + " " + m_setting.getCustomMin() + " - " + m_setting.getCustomMax() : String.valueOf(type));
	}

	private boolean isDialogShowing() {
		return m_dialog != null && m_dialog.isVisible();
	}

	/**
	 * Opens a new dialog of choices below the field, once the event queue is through; closing it
	 * applies its choices.
	 */
	private void setDialogShowing(boolean show) {
		if (show) {
			if (isDialogShowing() || !isShowing()) {
				return;
			}
			if (m_dialog != null) {
				m_dialog.dispose();
			}
			StrikeOptionsPanel options = new StrikeOptionsPanel(m_setting);
			m_dialog = new PopupWindow<StrikeOptionsPanel>(m_field, options, new ListRefreshTask(this, options));
			m_dialog.pack();
			EventQueue.invokeLater(new ShowPopupTask(this));
		} else if (m_dialog != null) {
			m_dialog.setVisible(false);
		}
	}

	// accessed by ListKeyAdapter
	static boolean isDialogShowingStatic(StrikeSelectionPanel panel) {
		return panel.isDialogShowing();
	}

	// accessed by ListKeyAdapter
	static void setDialogShowing(StrikeSelectionPanel panel, boolean show) {
		panel.setDialogShowing(show);
	}

	// accessed by DialogToggleListener
	static void toggleDialogStatic(StrikeSelectionPanel panel) {
		panel.setDialogShowing(!panel.isDialogShowing());
	}

	// accessed by ShowPopupTask
	static PopupWindow<StrikeOptionsPanel> getDialog(StrikeSelectionPanel panel) {
		return panel.m_dialog;
	}

	// accessed by ListRefreshTask
	static StrikeSelectionSetting getSetting(StrikeSelectionPanel panel) {
		return panel.m_setting;
	}

	// accessed by ListRefreshTask
	static Runnable getOnChange(StrikeSelectionPanel panel) {
		return panel.m_onChange;
	}
}
