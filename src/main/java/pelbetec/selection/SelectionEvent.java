package pelbetec.selection;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

/**
 * The selection that opens or drives a window: the group and tab it was made in, the component it
 * came from, the selected entries and what they are.
 */
public class SelectionEvent {

	/** A selection made outside any window group. */
	public static final SelectionEvent DEFAULT = new SelectionEvent(WindowGroup.GROUP_UNKNOWN);
	/** The same as DEFAULT, under the name the window openers use. */
	public static final SelectionEvent DEFAULT_EVENT = DEFAULT;
	/** No selection at all: read-only and empty. */
	public static final SelectionEvent NONE = new SelectionEvent(WindowGroup.GROUP_UNKNOWN, null, null, true);

	private final WindowGroup group;
	private final Component source;
	private final boolean readOnly;
	private final SelectionList selection = new SelectionList();
	private Context context = Context.UNKNOWN;
	private SelectionType type;

	public SelectionEvent(WindowGroup group) {
		this(group, null, null, false);
	}

	/** A selection made in the given tab (a desktop tab or a tab type) of the group. */
	public SelectionEvent(WindowGroup group, Object tab) {
		this(group, tab, null, false);
	}

	private SelectionEvent(WindowGroup group, Object tab, Component source, boolean readOnly) {
		this.group = group == null ? WindowGroup.GROUP_UNKNOWN : group;
		this.source = source;
		this.readOnly = readOnly;
	}

	/**
	 * The selection made in the given component: its group, with the component as source, and the
	 * entries, context and type of the selection its provider reports.
	 */
	public static SelectionEvent from(Component component) {
		SelectionEvent event = new SelectionEvent(WindowGroup.of(component), null, component, false);
		SelectionChangeEvent current = SelectionUtils.getSelection(component);
		if (current != null) {
			for (Object entry : current.getSelection()) {
				if (entry instanceof SelectionEntry) {
					event.selection.add((SelectionEntry) entry);
				}
			}
			event.context = current.getOrigin();
			Object[] entries = current.getSelection();
			event.type = SelectionUtils.matches(entries, SelectionType.SINGLE_CONTRACT) ? SelectionType.SINGLE_CONTRACT
					: SelectionUtils.matches(entries, SelectionType.OPTION) ? SelectionType.OPTION : null;
		}
		return event;
	}

	public WindowGroup getGroup() {
		return group;
	}

	/** The component the selection came from; null when none. */
	public Component getSource() {
		return source;
	}

	/** The component to draw attention to: the source. */
	public Component getTarget() {
		return source;
	}

	public SelectionList getSelection() {
		return selection;
	}

	public boolean hasSelection() {
		return !selection.isEmpty();
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/** The context the selection was made in, which tells the tools it prefers. */
	public Context preferences() {
		return context;
	}

	public SelectionType selectionType() {
		return type;
	}

	/** Shows the windows that the selection opens, placed by the source. */
	public Host getHost() {
		return new Host(source);
	}

	/** Moves the focus for the windows that the selection opens. */
	public FocusManager getFocusManager() {
		return FocusManager.INSTANCE;
	}

	/** Shows windows next to the component a selection came from. */
	public static final class Host {
		private final Component source;

		Host(Component source) {
			this.source = source;
		}

		public void show(Window window, boolean toFront) {
			Window owner = source == null ? null : SwingUtilities.getWindowAncestor(source);
			if (owner != null) {
				window.setLocationRelativeTo(owner);
			}
			window.setVisible(true);
			if (toFront) {
				window.toFront();
			}
		}
	}

	/** Gives the focus to a component, at once or once the events queued so far are handled. */
	public static final class FocusManager {
		static final FocusManager INSTANCE = new FocusManager();

		public void focus(final Component component, boolean later) {
			if (component == null) {
				return;
			}
			if (!later) {
				component.requestFocusInWindow();
				return;
			}
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run() {
					component.requestFocusInWindow();
				}
			});
		}
	}
}
