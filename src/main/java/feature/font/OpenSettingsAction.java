/*
 * Action that finds the settings node for a section and key and the settings section component
 * inside it. It then scrolls that component into view within the scroll pane of its enclosing
 * settings panel. The scroll is queued through ChartUtils.invokeLater as a ScrollRectTask. If no
 * node name is found, it logs a warning instead. Any other missing piece (component, panel or
 * scroll pane) ends the action silently.
 */
package feature.font;

import feature.configure.SettingsPanel;
import feature.configure.SettingsSection;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import jutils.ChartUtils;

import trader.action.ChainAction;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

public class OpenSettingsAction extends ChainAction {

	private final String section;
	private final String key;
	/**
	 * Used only in the warning text when the node can't be found.
	 */
	private final String nodeName;

	public static AppContext getClientContext() {
		return AppContext.getInstance();
	}

	public OpenSettingsAction(String section, String key, String nodeName) {
		super(ChainTags.ACTION_NAME.getText());
		this.section = section;
		this.key = key;
		this.nodeName = nodeName;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String configName = getClientContext().getConfigNavigator().findNodeName(section, key);

		if (configName != null) {
			Component found = ComponentFactory.findComponent(
					getClientContext().getConfigNavigator().findNode(configName, AppContext.getDefaultOwner()),
					SettingsSection.class);
			if (found != null) {
				SettingsPanel parent = (SettingsPanel) SwingUtilities.getAncestorOfClass(SettingsPanel.class, found);

				if (parent != null) {
					JScrollPane sp = parent.getScrollPane();
					if (sp != null) {
						// The bounds are relative to the section's parent, so they are converted
						// into the coordinates of the viewport's view, which ScrollRectTask
						// expects.
						Container root = found.getParent();
						Rectangle bounds = SwingUtilities.convertRectangle(root, found.getBounds(),
								sp.getViewport()
										.getView());
						ChartUtils.invokeLater(new ScrollRectTask(this, sp, bounds));
					}
				}

			}
		} else {
			StringBuilder buf = new StringBuilder();
			buf.append("Can't open settings, since config node ").append(nodeName).append("->");

			buf.append(ChainTags.SETTINGS_NODE.getText());
			buf.append(" wasn't found.");

			ChartUtils.logWarning(buf.toString());
		}
	}

	@Override
	public JButton createButton() {
		JButton b = super.createButton();
		// The button's tooltip is the settings node text, the same text the warning uses.
		b.setToolTipText(ChainTags.SETTINGS_NODE.getText());
		return b;
	}
}
