package trader.common.ui;

import java.util.List;

import javax.swing.JComboBox;

/**
 * A combo box that picks one of a list of texts.
 */
public class SelectorComboBox extends JComboBox<String> {

	private static final long serialVersionUID = 1L;

	public SelectorComboBox(List<String> items) {
		super(items.toArray(new String[items.size()]));
	}
}
