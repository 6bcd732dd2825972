package feature.error;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import obtator.ji18n.Messages;
import trader.action.TagAction;
import trader.common.tag.ChainTag;

/**
 * Asks the user to describe a problem for a report: a message on top, the description, what to
 * attach, and the buttons of the subclass's actions.
 */
public abstract class ErrorReportDialog extends JDialog {
	protected final HintTextArea messageArea = new HintTextArea(5, 40);
	private final JCheckBox primaryCheckBox = new JCheckBox(Messages.get("Attach_logs"));
	private final JCheckBox secondaryCheckBox = new JCheckBox(Messages.get("Attach_settings"));
	private JPanel buttons;

	protected ErrorReportDialog(JFrame owner, ChainTag title) {
		super(owner, title.getText(), false);
	}

	protected abstract JPanel createMessagePanel();

	protected abstract void initComponents();

	protected abstract TagAction[] createActions();

	/** Takes the file that the report is about. */
	protected abstract void processFile(File file);

	protected JCheckBox getPrimaryCheckBox() {
		return this.primaryCheckBox;
	}

	protected JCheckBox getSecondaryCheckBox() {
		return this.secondaryCheckBox;
	}

	/** Builds the dialog for the file and shows it. */
	public void open(File file) {
		JPanel checks = new JPanel();
		checks.setLayout(new BoxLayout(checks, BoxLayout.Y_AXIS));
		checks.add(this.primaryCheckBox);
		checks.add(this.secondaryCheckBox);
		this.buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (TagAction action : createActions()) {
			this.buttons.add(new JButton(action));
		}
		JPanel south = new JPanel(new BorderLayout());
		south.add(checks, BorderLayout.CENTER);
		south.add(this.buttons, BorderLayout.SOUTH);
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(createMessagePanel(), BorderLayout.NORTH);
		content.add(new JScrollPane(this.messageArea), BorderLayout.CENTER);
		content.add(south, BorderLayout.SOUTH);
		setContentPane(content);
		initComponents();
		processFile(file);
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/** While the report is being handled its buttons wait. */
	protected void setInProgress(boolean inProgress) {
		setCursor(Cursor.getPredefinedCursor(inProgress ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
		if (this.buttons != null) {
			for (int i = 0; i < this.buttons.getComponentCount(); i++) {
				this.buttons.getComponent(i).setEnabled(!inProgress);
			}
		}
	}
}
