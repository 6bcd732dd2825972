package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import feature.group.GroupSelectionEvent;
import feature.group.GroupWindowSelection;

import jalrotor.def.AccountSpec;

import jclient.Article;
import jclient.Order;

import belvalio.WindowGroup;

/**
 * Helpers that find the selection of a component and build selections for the windows of a group.
 */
public final class SelectionUtils {

	private SelectionUtils() {
	}

	/** The group selection entry of a contract picked in a component. */
	public static GroupSelectionEvent[] createEntries(Article article, Order order, Object context, Component source,
			WindowGroup group) {
		return new GroupSelectionEvent[] { new GroupSelectionEvent(group, article, null, null, order, context) };
	}

	/** The selection of a contract made in a window, for the other windows of its group. */
	public static GroupWindowSelection[] createSelections(Article article, AccountSpec account, Order order,
			Window window, WindowGroup group) {
		return new GroupWindowSelection[] {
			new GroupWindowSelection(article, account, order, group, window, SelectionContext.DEFAULT) };
	}

	public static Window findWindow(Component component) {
		return component == null ? null : SwingUtilities.getWindowAncestor(component);
	}

	public static Window getWindow(Component component) {
		return findWindow(component);
	}

	public static WindowGroup getWindowGroup(Component component) {
		return WindowGroup.of(component);
	}

	/** The selection of the provider that the component, or one of its parents, shows. */
	static SelectionChangeEvent getSelection(Component component) {
		for (Component c = component; c != null; c = c.getParent()) {
			if (c instanceof SelectionSource) {
				return ((SelectionSource) c).getSelectionProvider().getSelection();
			}
		}
		return null;
	}

	/** The selected rows of the component's table, for a hotkey pressed in it. */
	public static SelectionContext uponRequest(Component table) {
		SelectionChangeEvent selection = getSelection(table);
		return new SelectionContext(selection == null ? null : selection.getSelection());
	}

	/** The first selected row of the component; null when nothing is selected. */
	@SuppressWarnings("unchecked")
	public static <T> T getSelectedRow(Component component) {
		SelectionChangeEvent selection = getSelection(component);
		return selection == null || selection.getSelection().length == 0 ? null : (T) selection.getSelection()[0];
	}

	/** The order of the first selected order row of the component; null when there is none. */
	public static Order getSelectedOrder(Component component) {
		SelectionChangeEvent selection = getSelection(component);
		return selection == null ? null : getOrder(selection.getSelection());
	}

	/** The order of the first entry that has one; null when none has. */
	public static Order getOrder(Object[] selection) {
		for (Object entry : selection) {
			if (entry instanceof Order) {
				return (Order) entry;
			}
			if (entry instanceof SelectionEntry && ((SelectionEntry) entry).getOrder() != null) {
				return ((SelectionEntry) entry).getOrder();
			}
		}
		return null;
	}

	/** The selected rows, as an array of their common type. */
	@SuppressWarnings("unchecked")
	public static <T> T[] getRows(Object[] selection) {
		List<Object> rows = new ArrayList<Object>();
		Class<?> type = null;
		for (Object row : selection) {
			if (row == null) {
				continue;
			}
			rows.add(row);
			type = type == null ? row.getClass() : common(type, row.getClass());
		}
		return rows.toArray((T[]) Array.newInstance(type == null ? Object.class : type, rows.size()));
	}

	private static Class<?> common(Class<?> a, Class<?> b) {
		Class<?> c = a;
		while (!c.isAssignableFrom(b)) {
			c = c.getSuperclass();
		}
		return c;
	}

	/** The items equal to the target, as an array of the items' type. */
	@SuppressWarnings("unchecked")
	public static <T> T[] filter(T[] items, Object target) {
		List<T> list = new ArrayList<T>();
		for (T item : items) {
			if (item != null && item.equals(target)) {
				list.add(item);
			}
		}
		return list.toArray((T[]) Array.newInstance(items.getClass().getComponentType(), list.size()));
	}

	public static boolean isOfType(SelectionKind kind, SelectionKind expected) {
		return kind == expected;
	}

	/**
	 * Whether a selection is of the type: a SelectionType is compared; selected entries match
	 * SINGLE_CONTRACT when there is exactly one contract, OPTION when every contract is an option.
	 */
	public static boolean matches(Object selection, SelectionType type) {
		if (selection instanceof SelectionType || selection == null) {
			return selection == type;
		}
		Set<Article> articles = toArticles((Object[]) selection);
		if (type == SelectionType.SINGLE_CONTRACT) {
			return articles.size() == 1;
		}
		for (Article article : articles) {
			if (!article.isOption()) {
				return false;
			}
		}
		return !articles.isEmpty();
	}

	/** The contracts of the selected entries, without repeats, in order. */
	public static Set<Article> toArticles(Object[] selection) {
		Set<Article> articles = new LinkedHashSet<Article>();
		for (Object entry : selection) {
			Article article = entry instanceof Article ? (Article) entry
					: entry instanceof SelectionItem ? ((SelectionItem) entry).getArticle()
					: entry instanceof SelectionEntry ? ((SelectionEntry) entry).getContract() : null;
			if (article != null && !Article.isEmpty(article)) {
				articles.add(article);
			}
		}
		return articles;
	}
}
