package pelbetec.selection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import belvalio.WindowGroup;

import jtable.basic.RowModel;

/**
 * The selection of a table: the rows selected in it, in the given context. The listeners hear
 * each finished change while the provider is enabled. A table can be attached later; the group
 * is the window group the selection goes to.
 */
public class TableSelectionProvider implements SelectionProvider, ListSelectionListener {

	private final Object owner;
	private final Context context;
	private final List<SelectionListener> listeners = new CopyOnWriteArrayList<SelectionListener>();
	private JTable table;
	private WindowGroup group = WindowGroup.GROUP_NONE;
	private boolean enabled = true;

	public TableSelectionProvider(Object owner, Context context) {
		this(owner, context, null);
	}

	public TableSelectionProvider(Object owner, Context context, JTable table) {
		this.owner = owner;
		this.context = context;
		if (table != null) {
			attach(table);
		}
	}

	public void attach(JTable table) {
		detach();
		this.table = table;
		table.getSelectionModel().addListSelectionListener(this);
	}

	public void setGroup(WindowGroup group) {
		this.group = group;
	}

	public WindowGroup getGroup() {
		return group;
	}

	/** The selections go to the group from now on. */
	public void bind(WindowGroup group) {
		setGroup(group);
	}

	/** The selections no longer go to the group, if it is the one they go to. */
	public void unbind(WindowGroup group) {
		if (this.group == group) {
			this.group = null;
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void destroy() {
		detach();
		listeners.clear();
	}

	public void dispose() {
		destroy();
	}

	public void addSelectionListener(SelectionListener listener) {
		listeners.add(listener);
	}

	public void removeSelectionListener(SelectionListener listener) {
		listeners.remove(listener);
	}

	/** The selected rows: the row objects when the model keeps them, else the row numbers. */
	public SelectionChangeEvent getSelection() {
		if (!enabled || table == null) {
			return new SelectionChangeEvent(null, context, null);
		}
		int[] rows = table.getSelectedRows();
		Object[] selection = new Object[rows.length];
		for (int i = 0; i < rows.length; i++) {
			int row = table.convertRowIndexToModel(rows[i]);
			selection[i] = table.getModel() instanceof RowModel ? ((RowModel<?>) table.getModel()).get(row) : Integer.valueOf(row);
		}
		return new SelectionChangeEvent(selection, context, selection);
	}

	public SelectableTable getTable() {
		final JTable t = table;
		return t == null ? null : new SelectableTable() {
			public int getSelectedRow() {
				return t.getSelectedRow();
			}
		};
	}

	public Context getSource() {
		return context;
	}

	/** The window or panel the selection belongs to. */
	public Object getOwner() {
		return owner;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting() || !enabled) {
			return;
		}
		SelectionChangeEvent event = getSelection();
		for (SelectionListener listener : listeners) {
			listener.selectionChanged(event);
		}
	}

	private void detach() {
		if (table != null) {
			table.getSelectionModel().removeListSelectionListener(this);
			table = null;
		}
	}
}
