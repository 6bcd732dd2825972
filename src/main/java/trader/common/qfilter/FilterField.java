package trader.common.qfilter;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A view's quick filter: the text field that the user types the filter into, with a clear button
 * beside it while the filter is on (a placeholder of the button's size while it is off). The
 * filter's on/off state is kept in a button model that the views of one kind share.
 */
public class FilterField extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JTextField field;
	private final ButtonModel filterModel;
	private final JComponent clearButton;
	private final JPanel placeholder = new JPanel();

	public FilterField(JTextField field, ButtonModel filterModel) {
		super(new BorderLayout());
		this.field = field;
		this.filterModel = filterModel;
		clearButton = createClearButton();
		add(field, BorderLayout.CENTER);
		placeholder.setPreferredSize(clearButton.getPreferredSize());
		showClearButton(filterModel.isSelected());
	}

	public JTextField getField() {
		return field;
	}

	/** The text the rows are filtered by, or null while the filter is off or empty. */
	public String getFilterText() {
		String text = field.getText().trim();
		return isFilterEnabled() && text.length() > 0 ? text : null;
	}

	public boolean isFilterEnabled() {
		return filterModel.isSelected();
	}

	public void setFilterEnabled(boolean enable) {
		filterModel.setSelected(enable);
		showClearButton(enable);
	}

	/** The background of the spot where the clear button stands while the filter is off. */
	public void setPlaceholderColor(Color color) {
		placeholder.setBackground(color);
	}

	/** The button that clears the filter; subclasses give it their look and action. */
	protected JComponent createClearButton() {
		return new JPanel();
	}

	private void showClearButton(boolean show) {
		remove(clearButton);
		remove(placeholder);
		add(show ? clearButton : placeholder, BorderLayout.EAST);
		revalidate();
		repaint();
	}
}
