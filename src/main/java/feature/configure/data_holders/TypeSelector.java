package feature.configure.data_holders;

import java.awt.BorderLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import jfix.SecType;

/**
 * Chooses the security type of a quote element.
 */
class TypeSelector extends JPanel {
	private final DefaultComboBoxModel<SecType> types = new DefaultComboBoxModel<SecType>();
	private final JComboBox<SecType> editor = new JComboBox<SecType>(types);

	TypeSelector() {
		super(new BorderLayout());
		add(editor);
	}

	/** Shows the type, adding it to the choices where it is not one yet. */
	void setSelectedType(SecType type) {
		if (type != null && types.getIndexOf(type) < 0) {
			types.addElement(type);
		}
		editor.setSelectedItem(type);
	}

	JComboBox<SecType> getEditor() {
		return editor;
	}
}
