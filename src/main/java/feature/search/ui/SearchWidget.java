package feature.search.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.AppContext;

/**
 * The contract search field of a main window's toolbar: Enter searches the text (see
 * SearchPopup). destroy drops the listeners of the field and clears it.
 */
public class SearchWidget extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JTextField field = new JTextField(12);

	public SearchWidget() {
		super(new BorderLayout());
		setOpaque(false);
		add(field, BorderLayout.CENTER);
		field.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (field.getText().trim().length() > 0) {
					SearchPopup.open(field, field.getText().trim(), AppContext.getInstance().getServices().getSearchFactory().getProviders());
				}
			}
		});
	}

	public void destroy() {
		for (ActionListener listener : field.getActionListeners()) {
			field.removeActionListener(listener);
		}
		field.setText("");
	}
}
