package jutils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * A dialog with a content area above OK and Cancel buttons. OK closes the dialog when
 * {@link #onOk()} agrees; Cancel closes it at once.
 */
public abstract class BaseDialog extends JDialog {

	private final JButton okButton = new JButton(Language.get("OK"));
	private final JButton cancelButton = new JButton(Language.get("Cancel"));
	private String dialogTitle;

	/** A modal dialog. */
	protected BaseDialog(Window owner) {
		this(owner, true);
	}

	protected BaseDialog(Window owner, boolean modal) {
		super(owner, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (onOk()) {
					dispose();
				}
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
	}

	/** Called by OK; returns whether the dialog may close. */
	public boolean onOk() {
		return true;
	}

	protected String getDialogTitle() {
		return dialogTitle;
	}

	public void setDialogTitle(String title) {
		dialogTitle = title;
		setTitle(title);
	}

	/** Puts the content above the buttons and takes the title from {@link #getDialogTitle()}. */
	public void setContent(JComponent content) {
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		getContentPane().removeAll();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(content, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		setTitle(getDialogTitle());
	}

	public JButton okButton() {
		return okButton;
	}

	public JButton getOkButton() {
		return okButton;
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	/** Lays the dialog out at its size and places it over its owner. */
	public void finishLayout() {
		validate();
		setLocationRelativeTo(getOwner());
	}
}
