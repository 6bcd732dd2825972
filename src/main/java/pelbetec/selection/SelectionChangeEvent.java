package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;

/**
 * A selection that a provider reports to its listeners: the selected entries, the context they
 * were selected in, and the items they stand for.
 */
public class SelectionChangeEvent {

	private final Object[] selection;
	private final Context origin;
	private final Object[] items;
	private boolean disabled;
	private boolean locked;
	private boolean restricted;
	private boolean executionFrame;

	public SelectionChangeEvent(Object[] selection, Context origin, Object[] items) {
		this.selection = selection == null ? new Object[0] : selection;
		this.origin = origin == null ? Context.UNKNOWN : origin;
		this.items = items == null ? new Object[0] : items;
	}

	/** The selected entries. */
	public Object[] getSelection() {
		return selection;
	}

	/** The context the selection was made in. */
	public Context getOrigin() {
		return origin;
	}

	/** The same as getOrigin. */
	public Context getContext() {
		return origin;
	}

	/** The same as getOrigin: the context tells which tools the selection prefers. */
	public Context getPreferences() {
		return origin;
	}

	/** The items that stand for a contract. */
	public SelectionItem[] getItems() {
		List<SelectionItem> list = new ArrayList<SelectionItem>();
		for (Object item : items) {
			if (item instanceof SelectionItem) {
				list.add((SelectionItem) item);
			}
		}
		return list.toArray(new SelectionItem[list.size()]);
	}

	/** The items that are group selections. */
	public Selection[] getSelections() {
		List<Selection> list = new ArrayList<Selection>();
		for (Object item : items) {
			if (item instanceof Selection) {
				list.add((Selection) item);
			}
		}
		return list.toArray(new Selection[list.size()]);
	}

	/** The entries of contracts: those without an order. */
	public SelectionEntry[] getContractEntries() {
		return entries(false);
	}

	/** The entries of orders. */
	public SelectionEntry[] getOrderEntries() {
		return entries(true);
	}

	private SelectionEntry[] entries(boolean orders) {
		List<SelectionEntry> list = new ArrayList<SelectionEntry>();
		for (Object entry : selection) {
			if (entry instanceof SelectionEntry && (((SelectionEntry) entry).getOrder() != null) == orders) {
				list.add((SelectionEntry) entry);
			}
		}
		return list.toArray(new SelectionEntry[list.size()]);
	}

	/** The contract of the first item; Article.NONE without any. */
	public Article getArticle() {
		SelectionItem[] list = getItems();
		return list.length == 0 || list[0].getArticle() == null ? Article.NONE : list[0].getArticle();
	}

	/** OPTIONS when every item is an option, else OTHER. */
	public SelectionKind getType() {
		SelectionItem[] list = getItems();
		for (SelectionItem item : list) {
			if (item.getArticle() == null || !item.getArticle().isOption()) {
				return SelectionKind.OTHER;
			}
		}
		return list.length == 0 ? SelectionKind.OTHER : SelectionKind.OPTIONS;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isRestricted() {
		return restricted;
	}

	public boolean isExecutionFrame() {
		return executionFrame;
	}

}
