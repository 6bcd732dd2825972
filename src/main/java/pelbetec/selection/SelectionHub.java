package pelbetec.selection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gathers the selections of several views into one provider: each selection a view reports to the
 * hub becomes the hub's selection and is handed to the hub's listeners.
 */
public class SelectionHub implements SelectionProvider, SelectionListener {

	private final Context context;
	private final List<SelectionListener> listeners = new CopyOnWriteArrayList<SelectionListener>();
	private volatile SelectionChangeEvent selection;

	public SelectionHub(Context context) {
		this.context = context;
		this.selection = new SelectionChangeEvent(null, context, null);
	}

	public void addListener(SelectionListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(SelectionListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void addSelectionListener(SelectionListener listener) {
		addListener(listener);
	}

	@Override
	public void removeSelectionListener(SelectionListener listener) {
		removeListener(listener);
	}

	/** A view reports its new selection: it becomes the hub's and the listeners hear it. */
	@Override
	public void selectionChanged(SelectionChangeEvent event) {
		selection = event;
		for (SelectionListener l : listeners) {
			l.selectionChanged(event);
		}
	}

	@Override
	public SelectionChangeEvent getSelection() {
		return selection;
	}

	@Override
	public SelectableTable getTable() {
		return null;
	}

	@Override
	public Context getSource() {
		return context;
	}
}
