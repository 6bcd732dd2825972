package feature.configure.data_holders;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows an entry of a settings list by its name; a hidden entry in italics.
 */
class ConfigItemRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	final ConfigListModel model;

	ConfigItemRenderer(ConfigListModel model) {
		this.model = model;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
		ListItem item = (ListItem) value;
		super.getListCellRendererComponent(list, item.getName(), index, selected, focus);
		if (item.isHidden()) {
			setFont(getFont().deriveFont(Font.ITALIC));
		}
		return this;
	}
}
