package portfolio.model;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jfa.groups.Group;

/** Shows an account group by its name and the number of its accounts. */
class GroupCellRenderer extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused) {
		Object text = value;
		if (value instanceof Group) {
			Group group = (Group) value;
			text = group.getName() + " (" + group.getAccounts().size() + ")";
		}
		return super.getListCellRendererComponent(list, text, index, selected, focused);
	}
}
