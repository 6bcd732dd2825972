package pelbetec;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Client;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionEntry;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.SelectionUtils;

import trader.common.tag.ChainTag;

import jutils.ChartUtils;

/**
 * An action that a hotkey, a menu or a button starts, on the selection of the component it is
 * started from. It is named by its tag, and is available in the given application mode.
 */
public abstract class HotkeyAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private final ChainTag tag;

	protected HotkeyAction(ChainTag tag, boolean enabled, ApplicationMode mode) {
		super(tag == null ? null : tag.getText());
		this.tag = tag;
		setEnabled(enabled);
	}

	protected HotkeyAction(ChainTag tag, ApplicationMode mode) {
		this(tag, true, mode);
	}

	/** Runs the action for the component it was started from. */
	public abstract void perform(AppContext appContext, Component component) throws HotkeyException;

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			perform(getAppContext(), e.getSource() instanceof Component ? (Component) e.getSource() : null);
		} catch (HotkeyException ex) {
			ChartUtils.logError("Hotkey action " + getActionName() + " failed", ex);
		}
	}

	public String getActionName() {
		return tag == null ? "" : tag.getKey();
	}

	/** The text the action shows in menus. */
	public String getLabel() {
		return tag == null ? "" : tag.getText();
	}

	/** Whether the action is left out of menus and toolbars. */
	public boolean isHidden() {
		return false;
	}

	/** Whether the action is shown for the selection; always by default. */
	public boolean isVisibleFor(SelectionEvent event) {
		return true;
	}

	/** Whether the action is left out for the selection; never by default. */
	public boolean isExcluded(SelectionEvent event) {
		return false;
	}

	/** Runs the task on the event thread, after the events queued for the component. */
	protected void invoke(Component component, Runnable task) {
		SwingUtilities.invokeLater(task);
	}

	/** Runs the task as invoke does, if the action is enabled; a disabled action throws. */
	protected void runGuarded(Component component, Runnable task) throws HotkeyException {
		if (!isEnabled()) {
			throw new HotkeyException(getActionName() + " is disabled");
		}
		invoke(component, task);
	}

	public ChainTag getTag() {
		return tag;
	}

	/** The selected entries of the component the action was started from. */
	protected static SelectionList getSelections(Component component) {
		SelectionList list = new SelectionList();
		SelectionChangeEvent selection = selectionEventOf(component);
		if (selection != null) {
			for (Object entry : selection.getSelection()) {
				if (entry instanceof SelectionEntry) {
					list.add((SelectionEntry) entry);
				}
			}
		}
		return list;
	}

	/** The same as getSelections. */
	protected static SelectionList selectionOf(Component component) {
		return getSelections(component);
	}

	/** The selection of the component (or of the nearest parent that has one) a hotkey came from. */
	public static SelectionEvent getSelection(Object source) {
		return source instanceof Component ? SelectionEvent.from((Component) source) : SelectionEvent.DEFAULT;
	}

	/** The selected rows of the component; null when it shows no selection or none is selected. */
	public static SelectionContext getSelectionContext(Component component) {
		SelectionChangeEvent selection = selectionEventOf(component);
		return selection == null || selection.getSelection().length == 0 ? null : SelectionUtils.uponRequest(component);
	}

	private static SelectionChangeEvent selectionEventOf(Component component) {
		SelectionSource source = findAncestor(SelectionSource.class, component);
		return source == null ? null : source.getSelectionProvider().getSelection();
	}

	/** The component itself or its nearest parent of the type; null when there is none. */
	public static <T> T findAncestor(Class<T> type, Component component) {
		for (Component c = component; c != null; c = c.getParent()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
		}
		return null;
	}

	/** The same as findAncestor. */
	public static <T> T findParent(Class<T> type, Component component) {
		return findAncestor(type, component);
	}

	/** The application's context, under the names the actions use. */
	protected static AppContext getAppContext() {
		return AppContext.getInstance();
	}

	protected static AppContext getContext() {
		return getAppContext();
	}

	protected static AppContext appContext() {
		return getAppContext();
	}

	protected static AppContext context() {
		return getAppContext();
	}

	protected static AppContext getClientApp() {
		return getAppContext();
	}

	protected static Client getClient() {
		return Client.getInstance();
	}
}
