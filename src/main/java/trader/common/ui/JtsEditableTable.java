package trader.common.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.BasePage;
import jclient.PagePredicate;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionHub;

/**
 * The editable tables of the client and what links them: the pages that show them, and the
 * selection linker that hands the selection of the table in focus to the windows that follow it.
 */
public final class JtsEditableTable {
	private static final Control CONTROL = new Control();

	/** The pages of the editable tables, and the selection linker. */
	public static final class Control {
		private final PageList pages = new PageList();
		private final SelectionLinker linker = new SelectionLinker();

		public PageList getPageRegistry() {
			return pages;
		}

		public SelectionLinker getSelectionLinker() {
			return linker;
		}
	}

	/** The pages that show editable tables. */
	public static final class PageList {
		private final List<BasePage> pages = new CopyOnWriteArrayList<BasePage>();

		public void register(BasePage page) {
			if (!pages.contains(page)) {
				pages.add(page);
			}
		}

		public void unregister(BasePage page) {
			pages.remove(page);
		}

		/** The first page that passes the test; null when none does. */
		public BasePage find(PagePredicate predicate) {
			for (BasePage page : pages) {
				if (predicate.test(page)) {
					return page;
				}
			}
			return null;
		}
	}

	/** Hands the linked selection to the windows that follow the tables' selection. */
	public static final class SelectionLinker extends SelectionHub {
		SelectionLinker() {
			super(Context.UNKNOWN);
		}

		/** Links the selection; unless forced, the contract that is linked already is not handed on again. */
		public void link(SelectionChangeEvent selection, boolean force) {
			SelectionChangeEvent linked = getSelection();
			if (!force && linked != null && selection.getArticle() != null && selection.getArticle() == linked.getArticle()) {
				return;
			}
			selectionChanged(selection);
		}
	}

	private JtsEditableTable() {
	}

	public static Control control() {
		return CONTROL;
	}
}
