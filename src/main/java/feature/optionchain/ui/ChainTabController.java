package feature.optionchain.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import trader.common.tag.ChainTag;

import obtator.trader.common.traverse.TraversePolicy;

/**
 * The settings button in the corner of the chain's scroll pane: it lists the chain's on/off
 * settings to switch, and puts the defaults back when there are some. The chain is laid out
 * again after each change.
 */
class ChainTabController implements ActionListener {

	private final OptionChainPanel m_owner;

	private final Map<String, Boolean> m_settings;

	private final Map<String, Boolean> m_defaults;

	private final JButton m_button = new JButton("\u2026");

	private JScrollPane m_scrollPane;

	ChainTabController(OptionChainPanel owner, ChainTag title, Map<String, Boolean> settings, Map<String, Boolean> defaults) {
		m_owner = owner;
		m_settings = settings;
		m_defaults = defaults;
		m_button.setToolTipText(title.getText());
		m_button.setFocusable(false);
		m_button.addActionListener(this);
	}

	JComponent getComponent() {
		return m_button;
	}

	/** Puts the button in the scroll pane's corner; a chain keeps its scroll bar, so the corner shows. */
	void install(JScrollPane scrollPane, TraversePolicy policy) {
		m_scrollPane = scrollPane;
		if (policy == TraversePolicy.CHAIN) {
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		scrollPane.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, m_button);
	}

	void setThemeKey(String themeKey) {
		m_button.putClientProperty("themeKey", themeKey);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JPopupMenu menu = new JPopupMenu();
		if (m_settings != null) {
			for (final String key : m_settings.keySet()) {
				final JCheckBoxMenuItem item = new JCheckBoxMenuItem(new ChainTag(key).getText(),
						Boolean.TRUE.equals(m_settings.get(key)));
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
						m_settings.put(key, Boolean.valueOf(item.isSelected()));
						m_owner.refreshLayout2();
					}
				});
				menu.add(item);
			}
		}
		if (m_defaults != null && m_settings != null) {
			JMenuItem reset = new JMenuItem("Defaults");
			reset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					m_settings.putAll(m_defaults);
					m_owner.refreshLayout2();
				}
			});
			menu.add(reset);
		}
		menu.show(m_button, 0, m_button.getHeight());
	}

	void destroy() {
		m_button.removeActionListener(this);
		if (m_scrollPane != null) {
			m_scrollPane.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, null);
			m_scrollPane = null;
		}
	}
}
