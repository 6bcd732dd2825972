/*
 * Drives a non-modal dialog whose centre holds the current page's panel and whose footer holds the
 * context message and four buttons. The current page and a stack of pages left by Next together
 * decide which buttons are enabled. Every page switch, including the first, goes through showPage,
 * which activates the page, gives its panel this wizard and refreshes the buttons. One
 * WizardContext lives as long as the wizard and is handed to every activate, commit, finish and
 * confirmCancel call. show builds the dialog that the button, close and error paths use.
 */
package feature.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import ji18n.Language;

import trader.common.Descriptor;
import trader.common.TraderException;

/**
 * A dialog that leads the user through pages, starting at getFirstPage. Next commits the page and
 * moves to its next page, Back returns to the previous one, Finish commits the page and runs
 * finish, Cancel closes the dialog once confirmCancel agrees. A TraderException from a commit or
 * from finish is shown and keeps the dialog on its page.
 */
public abstract class Wizard implements WizardStep {
	/**
	 * Made once with the wizard, so the message and anything pages keep in it outlast page changes
	 * and reach finish.
	 */
	private final WizardContext context = new WizardContext(this);
	/**
	 * Pages left by Next, most recent first: push adds at the head and pop takes from it.
	 */
	private final LinkedList<WizardPage> history = new LinkedList<WizardPage>();
	private final JButton backButton = new JButton(Language.get("Back"));
	private final JButton nextButton = new JButton(Language.get("Next_label"));
	private final JButton finishButton = new JButton(Language.get("Finish"));
	private final JButton cancelButton = new JButton(Language.get("Cancel"));
	private final JLabel messageLabel = new JLabel(" ");
	private final JPanel pageHolder = new JPanel(new BorderLayout());
	/**
	 * Set by show; close disposes it and confirmCancel and the error box are owned by it.
	 */
	private JDialog dialog;
	/**
	 * The page on screen; null until show, and updateButtons does nothing while it is.
	 */
	private WizardPage current;

	public abstract String getTitle();

	protected abstract WizardPage getFirstPage();

	public abstract void finish(WizardContext ctx) throws TraderException;

	/**
	 * With the default false the Cancel button stays disabled and closing the window from its
	 * title bar does nothing.
	 */
	public boolean isCancelable() {
		return false;
	}

	/** Whether Finish may be pressed before the final page. */
	public boolean isFinishable() {
		return false;
	}

	/**
	 * The default asks with a Yes/No dialog over the owner; only Yes lets cancel close the wizard.
	 */
	public boolean confirmCancel(Window owner, WizardContext ctx) {
		return JOptionPane.showConfirmDialog(owner, Language.get("Cancel") + "?", getTitle(),
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/** Called once the dialog closes, whether finished or cancelled. */
	public void onClose() {
	}

	public Descriptor getDescriptor() {
		return null;
	}

	public WizardPage getCurrentPage() {
		return current;
	}

	/** Opens the dialog over the window of the given component, on its first page. */
	public void show(Component parent) {
		// A Window parent owns the dialog itself, any other component's enclosing window owns it,
		// and a null parent gives an unowned dialog.
		Window owner = parent == null ? null
				: parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
		dialog = new JDialog(owner, getTitle());
		dialog.setModal(false);
		// Closing from the title bar is routed to cancel, so isCancelable and confirmCancel govern
		// it just as they do the Cancel button.
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				cancel();
			}
		});
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				back();
			}
		});
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				next();
			}
		});
		finishButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				finishPressed();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(backButton);
		buttons.add(nextButton);
		buttons.add(finishButton);
		buttons.add(cancelButton);
		JPanel south = new JPanel(new BorderLayout());
		south.add(messageLabel, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.EAST);
		dialog.getContentPane().add(pageHolder, BorderLayout.CENTER);
		dialog.getContentPane().add(south, BorderLayout.SOUTH);
		// The first page is shown before pack, so the dialog is sized to that page.
		showPage(getFirstPage());
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
	}

	private void showPage(WizardPage page) {
		// Current is set before activate, so any call back into the wizard during activate already
		// sees the new page.
		current = page;
		WizardPanel panel = page.activate(context);
		panel.setWizard(this);
		// The old panel is replaced and layout and paint are redone, since swapping the children
		// of a shown container does not lay it out again by itself.
		pageHolder.removeAll();
		pageHolder.add(panel, BorderLayout.CENTER);
		pageHolder.revalidate();
		pageHolder.repaint();
		updateButtons();
	}

	/** Enables the buttons that the current page allows. */
	public void updateButtons() {
		if (current == null) {
			return;
		}
		// Back is enabled when the page names a previous page or any page was left by Next; after
		// two Next presses the stack holds two pages.
		backButton.setEnabled(current.getPrevious() != null || !history.isEmpty());
		// A final page never offers Next, even when it names a next page.
		nextButton.setEnabled(!current.isFinal() && current.getNext() != null);
		// Finish needs a final page unless isFinishable lets it work on every page.
		finishButton.setEnabled(current.isFinal() || isFinishable());
		cancelButton.setEnabled(isCancelable());
		String message = context.getMessage();
		// A single space stands for no message, so the label keeps its height.
		messageLabel.setText(message == null ? " " : message);
	}

	@Override
	public void updateState() {
		// Lets anything holding the wizard as a WizardStep refresh the buttons after the page's
		// state changes.
		updateButtons();
	}

	/**
	 * Returns false after showing the error, so callers stay on the page.
	 */
	private boolean commitCurrent() {
		try {
			current.commit(context);
			return true;
		} catch (TraderException e) {
			showError(e);
			return false;
		}
	}

	private void next() {
		WizardPage next = current.getNext();
		// The page is committed only when it has a next page; a failed commit leaves history and
		// current as they were.
		if (next == null || !commitCurrent()) {
			return;
		}
		// The left page is pushed only after a successful commit, so Back from the next page can
		// return to it.
		history.push(current);
		showPage(next);
	}

	private void back() {
		// A page's own previous page wins over history and its first occurrence is removed from
		// the stack; with none, the most recently left page is popped and shown.
		WizardPage previous = current.getPrevious();
		if (previous == null) {
			if (history.isEmpty()) {
				return;
			}
			previous = history.pop();
		} else {
			history.remove(previous);
		}
		showPage(previous);
	}

	private void finishPressed() {
		// Commit runs before finish; a failure in either keeps the dialog open on the same page
		// with the error shown.
		if (!commitCurrent()) {
			return;
		}
		try {
			finish(context);
		} catch (TraderException e) {
			showError(e);
			return;
		}
		close();
	}

	private void cancel() {
		// Reached from both the Cancel button and the title-bar close.
		if (isCancelable() && confirmCancel(dialog, context)) {
			close();
		}
	}

	private void close() {
		// onClose runs before the dialog is disposed, on both the finish and the cancel path.
		onClose();
		dialog.dispose();
	}

	private void showError(TraderException e) {
		// The message is kept in the context, shown under the page and in a modal error box; it
		// stays there until the context's message is changed or reset.
		context.setMessage(e.getMessage());
		updateButtons();
		JOptionPane.showMessageDialog(dialog, e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
	}
}
