package trader.quotematrix;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.BasePage;

import belvalio.WindowGroup;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;

import trader.common.ComponentFactory;
import trader.configuration.data.TraderConfig;
import trader.tab.TabContent;

/**
 * The page of a quote matrix window: its sections (sub pages), the rows and columns that the
 * content gives them, the market data subscriptions of its tickers, and its tool bar.
 */
public class QuoteMatrixPage extends TabContent implements veldaren.wintab.TabableWindow {
	/** Test switch of the quote matrix code; off in the client. */
	public static boolean enabled;

	/** What the page shows: its rows and columns, and whether it must be laid out again. */
	public static class Model {
		private int rowCount;
		private Object columns;
		private boolean dirty;
		private boolean subscribed;

		public int getRowCount() {
			return rowCount;
		}

		public void setRowCount(int rowCount) {
			this.rowCount = rowCount;
			dirty = true;
		}

		public Object getColumns() {
			return columns;
		}

		public void setColumns(Object columns) {
			this.columns = columns;
			dirty = true;
		}

		public void setDirty(boolean dirty) {
			this.dirty = dirty;
		}

		public boolean isSubscribed() {
			return subscribed;
		}

		void setSubscribed(boolean subscribed) {
			this.subscribed = subscribed;
		}
	}

	/** The market data subscriptions of the page's tickers. */
	public class Subscriptions {
		private boolean paused;

		/** Subscribes the tickers again after a pause. */
		public void resume() {
			paused = false;
			for (QuoteMatrixTable table : tableHolder.getTables()) {
				table.subscribe();
			}
			model.setSubscribed(true);
		}

		/** Drops the subscriptions. */
		public void clear() {
			for (QuoteMatrixTable table : tableHolder.getTables()) {
				table.unsubscribe();
			}
			model.setSubscribed(false);
		}

		/** Subscribes the tickers of the content, in place of the former ones. */
		public void reload(QuoteMatrixContent newContent) {
			clear();
			setContent(newContent);
			if (!paused) resume();
		}
	}

	/** A change of the page's mode that waits until the page is next laid out. */
	public class ModeSwitch {
		private Runnable pending;

		public boolean isPending() {
			return pending != null;
		}

		public void request(Runnable change) {
			pending = change;
		}

		public void apply() {
			Runnable change = pending;
			pending = null;
			if (change != null) change.run();
			model.setDirty(true);
		}
	}

	/** The component that shows the page. */
	public class View extends JPanel {
		View() {
			super(new BorderLayout());
		}

		public void setContent(QuoteMatrixContent newContent) {
			QuoteMatrixPage.this.setContent(newContent);
			revalidate();
			repaint();
		}
	}

	private SelectionProvider selectionProvider;
	private final Context defaultContext;
	private final Model model = new Model();
	private final Subscriptions subscriptions = new Subscriptions();
	private final ModeSwitch modeSwitch = new ModeSwitch();
	private final View view = new View();
	private final JPanel toolbar = new JPanel();
	private final List<BasePage> subPages = new ArrayList<BasePage>();
	private QuoteMatrixContent content;
	private Object rows;
	private Object metaColumns;
	private boolean disposed;
	private QuoteMatrixTableHolder tableHolder;

	public QuoteMatrixPage(QuoteMatrixWindowContext windowContext, QuoteMatrixContent content, Context defaultContext) {
		super(content);
		this.content = content;
		this.defaultContext = defaultContext;
		this.tableHolder = new QuoteMatrixTableHolder(this, content);
		view.add(tableHolder, BorderLayout.CENTER);
	}

	/** The tables of the page and the symbol entry. */
	public QuoteMatrixTableHolder getTableHolder() {
		return tableHolder;
	}

	/** The page shows its view in its window. */
	@Override
	public java.awt.Component getComponent() {
		return view;
	}

	public Model getModel() {
		return model;
	}

	public Subscriptions getSubscriptions() {
		return subscriptions;
	}

	public ModeSwitch getModeSwitch() {
		return modeSwitch;
	}

	public View getView() {
		return view;
	}

	public JPanel getToolbar() {
		return toolbar;
	}

	/** The sections of the page, top to bottom. */
	public List<BasePage> getSubPages() {
		return subPages;
	}

	public String getLayoutName() {
		return content == null ? null : content.getLayout();
	}

	/** Shows the content's tables in place of the former ones. */
	public void setContent(QuoteMatrixContent content) {
		this.content = content;
		if (tableHolder != null) {
			tableHolder.destroy();
			view.remove(tableHolder);
			tableHolder = new QuoteMatrixTableHolder(this, content);
			view.add(tableHolder, BorderLayout.CENTER);
		}
		model.setDirty(true);
	}

	public void setRows(Object rows) {
		this.rows = rows;
		model.setDirty(true);
	}

	public void setColumns(Object columns) {
		model.setColumns(columns);
	}

	/** Takes the meta columns of the content for the page; the holder is the sidecar's page holder. */
	public void applyColumns(ArMetaColumnContent columns, Object holder) {
		this.metaColumns = columns;
		model.setDirty(true);
	}

	/** Fills the page with the content's meta columns and links its window to the group. */
	public void populate(ArMetaColumnContent columns, WindowGroup linkGroup) {
		applyColumns(columns, null);
		if (getWindow() != null) getWindow().setGroup(linkGroup);
	}

	/** Writes the page's layout back into the content that is saved. */
	public void saveTo(QuoteMatrixContent target) {
		if (target != content && content != null) target.setLayout(content.getLayout());
	}

	public void applyFont(Font font) {
		ComponentFactory.applyFont(font, view);
		ComponentFactory.applyFont(font, toolbar);
	}

	/** Clears what the page shows, to be filled from the content again. */
	public void reset() {
		rows = null;
		metaColumns = null;
		subPages.clear();
		model.setRowCount(0);
	}

	/** The quote matrix configuration of the trader settings. */
	public TraderConfig getTraderConfig() {
		return AppContext.getInstance().getConfiguration().getTraderSettings().getQuoteMatrixConfig();
	}

	@Override
	public Context getContext() {
		return defaultContext;
	}

	/** The selection of the page's tables, as the table holder hands it in. */
	@Override
	public SelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	/** The page's tab is shown: the market data of its tables comes. */
	public void onTabableReady() {
		subscriptions.resume();
	}

	public boolean isDisposed() {
		return disposed;
	}

	@Override
	public void destroy() {
		subscriptions.clear();
		tableHolder.destroy();
		disposed = true;
		super.destroy();
	}
}
