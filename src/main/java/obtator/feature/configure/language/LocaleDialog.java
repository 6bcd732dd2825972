package obtator.feature.configure.language;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.configure.language.SupportedLocale;
import obtator.ji18n.Messages;

/**
 * Asks for the client's language; the choice is read with {@link #getSelection()} once it closes.
 */
public class LocaleDialog extends JDialog implements ActionListener {
	private final JList list = new JList(LanguageManager.getSupportedLocales());
	private SupportedLocale selection;

	public LocaleDialog(Frame owner, Locale current) {
		super(owner, Messages.get("Select_language"), true);
		for (int i = 0; i < this.list.getModel().getSize(); i++) {
			if (((SupportedLocale) this.list.getModel().getElementAt(i)).toLocale().equals(current)) {
				this.list.setSelectedIndex(i);
			}
		}
		JButton ok = new JButton("OK");
		ok.addActionListener(this);
		JPanel south = new JPanel();
		south.add(ok);
		getContentPane().add(new JScrollPane(this.list), BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Shows the dialog and returns the chosen locale, or null when it was closed without one. */
	public Locale getSelection() {
		setVisible(true);
		return this.selection != null ? this.selection.toLocale() : null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.selection = (SupportedLocale) this.list.getSelectedValue();
		dispose();
	}
}
