package jutils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.ConfigureManager;
import jclient.SettingsHolder;

import ji18n.Language;

import trader.common.DialogKind;

/**
 * A settings dialog: its content above a row of buttons, OK and Cancel by default. OK closes the
 * dialog when onOk agrees; Cancel and the close box call onCancel and close it. A dialog puts
 * other buttons in the row by overriding fillButtonPanel; buttons it registers take the size of
 * OK.
 */
public abstract class OkCancelDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JButton okButton = new JButton(Language.get("OK"));
	private final JButton cancelButton = new JButton(Language.get("Cancel"));

	protected OkCancelDialog(Window owner, boolean modal, DialogKind kind, boolean resizable) {
		super(owner, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
		setName(kind.name());
		setResizable(resizable);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (onOk()) {
					closeDialog();
				}
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCancel();
				closeDialog();
			}
		});
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				onCancel();
				closeDialog();
			}
		});
	}

	/** Called by OK; returns whether the dialog may close. */
	public boolean onOk() {
		return true;
	}

	/** Called by Cancel and the close box. */
	public void onCancel() {
	}

	public void closeDialog() {
		setVisible(false);
		dispose();
	}

	/** Puts the buttons of the dialog in the row: OK and Cancel. */
	protected void fillButtonPanel(JPanel panel) {
		panel.add(okButton);
		panel.add(cancelButton);
	}

	/** Gives a button of the row the size of OK. */
	protected void registerButton(JButton button) {
		Dimension ok = okButton.getPreferredSize();
		Dimension size = button.getPreferredSize();
		button.setPreferredSize(new Dimension(Math.max(ok.width, size.width), Math.max(ok.height, size.height)));
	}

	/** The OK button. */
	protected JButton showMainPaneComponent() {
		return okButton;
	}

	/** The Cancel button. */
	protected JButton showOptionsPaneComponent() {
		return cancelButton;
	}

	/** Puts the content above the row of buttons; OK is the default button. */
	public void setContent(JComponent content) {
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		fillButtonPanel(buttons);
		getContentPane().removeAll();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(content, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
	}

	/** Places the dialog over its owner. */
	protected void positionDialog() {
		setLocationRelativeTo(getOwner());
	}

	public static SettingsHolder getSettingsHolder() {
		return AppContext.getInstance();
	}

	/** The configuration dialogs of the client. */
	public static ConfigureManager getConfigurator() {
		return AppContext.getInstance().getConfigureManager();
	}

	public static AppContext getSession() {
		return AppContext.getInstance();
	}
}
