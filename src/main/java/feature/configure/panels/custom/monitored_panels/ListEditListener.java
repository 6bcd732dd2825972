package feature.configure.panels.custom.monitored_panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JOptionPane;

import feature.configure.data_holders.ListEditorHolder;

import jclient.SettingsHolder;

import jfa.EditableListModel;

import jxmlable.ListOfStrings;

/**
 * Carries out the list editor's actions on the page's copy of the list: Add and Edit ask for the
 * text, Remove drops the selected entry, and OK stores the copy in the API settings.
 */
class ListEditListener implements ActionListener {

	private final ListEditorPanel m_panel;
	private final EditableListModel<String> m_model;

	ListEditListener(ListEditorPanel panel, EditableListModel<String> model) {
		m_panel = panel;
		m_model = model;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int selected = ((JList) e.getSource()).getSelectedIndex();
		String text;
		switch (e.getActionCommand()) {
		case ListEditorHolder.ADD:
			text = JOptionPane.showInputDialog(m_panel, "");
			if (text != null) {
				m_model.add(text.trim());
			}
			break;
		case ListEditorHolder.EDIT:
			if (selected >= 0 && (text = JOptionPane.showInputDialog(m_panel, m_model.getElementAt(selected))) != null) {
				m_model.set(selected, text.trim());
			}
			break;
		case ListEditorHolder.REMOVE:
			if (selected >= 0) {
				m_model.remove(selected);
			}
			break;
		case ListEditorHolder.OK:
			SettingsHolder.instance().settings().apiSettings().setTrustedIPAddresses(new ListOfStrings(m_model.items()));
			break;
		}
	}
}
