package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JList;

import ji18n.Language;

import jfa.EditableListModel;

/**
 * The list of an editable list page and its Add, Edit and Remove buttons. Each button, and the
 * page's OK, goes to the listener as an action of the list, with the command naming it.
 */
public class ListEditorHolder {

	public static final String ADD = "Add";
	public static final String EDIT = "Edit";
	public static final String REMOVE = "Delete";
	public static final String OK = "OK";

	private final JList m_list;
	private final ActionListener m_listener;

	public ListEditorHolder(EditableListModel model, ActionListener listener) {
		m_list = new JList(model);
		m_listener = listener;
	}

	public JList getList() {
		return m_list;
	}

	public JButton addButton() {
		return button(ADD);
	}

	public JButton editButton() {
		return button(EDIT);
	}

	public JButton removeButton() {
		return button(REMOVE);
	}

	/** Tells the listener that the page was confirmed. */
	public void onOk() {
		fire(OK);
	}

	private JButton button(final String command) {
		JButton b = new JButton(Language.get(command));
		b.addActionListener(e -> fire(command));
		return b;
	}

	private void fire(String command) {
		m_listener.actionPerformed(new ActionEvent(m_list, ActionEvent.ACTION_PERFORMED, command));
	}
}
