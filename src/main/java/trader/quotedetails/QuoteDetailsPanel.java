/*
 * Builds and hosts the quote-details table. The constructor wires a layout from the owner's
 * content into a SparseTableController, a SparseLayoutTableModel, a row listener and a
 * ColumnBoundsTable, optionally inside a scroll pane, and registers for updates from the owner's
 * account-info source. The private handleUpdate, reachable from other classes only via
 * handleUpdateOf, switches on a numeric type to refresh data, change visibility, subscribe or
 * unsubscribe the row listener, or reload the column layout. Relayouts and repaints are posted as
 * prebuilt Runnables through ChartUtils.invokeLater or a delayed timer. destroy detaches listeners
 * and releases the model, controller and table.
 */
package trader.quotedetails;

import feature.configure.plugins.generic.ConfigKeys;
import feature.font.FontType;
import feature.mdbuttons.ButtonFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jclient.ApplicationMode;
import jclient.TopView;
import jclient.MarketRecord;
import jclient.BaseQuoteRow;
import jclient.record.ActivityMonitorModel;
import jclient.AppContext;
import jclient.Article;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.TickerColumns;
import jcolumn.quotedetails.SwitchablePricesGroupColumn;

import veldaren.plaf.BladeHost;
import veldaren.table.sparse.SparseLayoutTableModel;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableController;
import veldaren.table.sparse.SparseTableModel;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

import obtator.trader.common.Disposable;

/**
 * The JPanel that the quote details table is displayed in
 */
public class QuoteDetailsPanel extends JPanel implements Disposable {
	
	/**
	 * Initial row height given to the table in the constructor.
	 */
	public static final int ROW_HEIGHT = 48;
	private final QuoteDetailsOwner owner;
	private final Layout columnLayout;
	private final BaseQuoteRow tableListener;
	private SparseTableController sparseModel;
	private SparseLayoutTableModel sparseTable;
	private ColumnBoundsTable quoteTable;
	private JScrollPane scrollPane;
	private JPanel innerPanel;
	private JPanel buttonPanel;
	private QuoteDetailsListener detailsListener;
	private MouseListener mouseHandler;
	/**
	 * Each helper holds this panel and is created once, so the same instances are posted again on
	 * every refresh.
	 */
	private final QuoteUpdateListener configListener = new QuoteUpdateForwarder(this);
	private final Runnable refreshTask = new RelayoutTask(this);
	private final Runnable repaintTask = new QuoteDetailsRefresher(this);
	private final Runnable delayedRefreshTask = new QuoteDetailsDelayedRefresh(this);

	/** Get the tickers of the quote details table model */
	public TickerColumns getTickerColumns() {
		return sparseTable.getColumnSet().getTickerColumns();
	}
	
	public Layout getColumnLayout() {
		return columnLayout;
	}
	
	public QuoteDetailsConfig getConfig() {
		return getSession().getWorkspace().getSettings().getQuoteDetailsConfig();
	}
	
	public FontType getFontType() {
		return FontType.QUOTE_DETAILS;
	}
	
	public ColumnBoundsTable getTable() {
		return quoteTable;
	}
	
	private QuoteDetailsSource getDataSource() {
		return owner.getAccountInfo();
	}

	private AppContext getSession() {
		return AppContext.instance();
	}
	
	public QuoteDetailsPanel(QuoteDetailsOwner owner, Font font) {
		super(new BorderLayout());
		this.owner = owner;
		// getConfig runs here during construction, so an override must already be able to answer
		// before its own fields are assigned.
		columnLayout = owner.getOrMakeContent().getLayout(getConfig());
		sparseModel = new SparseTableController(columnLayout);
		sparseTable = new SparseLayoutTableModel(SparseTableModel.SparseTableLayoutStyle.TICKER, columnLayout, sparseModel);
		sparseTable.setAutoLayout(true);
		// The row listener starts with Article.EMPTY and is attached to the controller. The table
		// is handed to the controller only after it is built from the model.
		tableListener = new QuoteDetailsRowListener(sparseTable, sparseModel);
		tableListener.setArticle(Article.EMPTY);
		sparseModel.setQuoteRow(tableListener);
		quoteTable = new ColumnBoundsTable(sparseTable);
		sparseModel.setTable(quoteTable);
		
        quoteTable.setBackground(Color.BLACK);
        quoteTable.setFont(font);
		quoteTable.setRowHeight(ROW_HEIGHT);
        quoteTable.setElasticRowMode(SparseTable.ElasticRowMode.RIGHT_ALIGNED);
        // The scroll pane exists only when the config is scrollable; every later use checks it for
        // null, and without it the table is added directly.
        scrollPane = getConfig().isScrollable() ? new JScrollPane(quoteTable) : null;
        if (scrollPane != null) {
            scrollPane.getViewport().setOpaque(false);
            scrollPane.setBackground(Color.BLACK);
        }
        // Runs after the scroll pane is created, because it sets that pane's scroll bar policies.
        applyColumnLayout();
		quoteTable.updatePreferredSize();
		innerPanel = new JPanel();
		innerPanel.setBackground(Color.black);
		innerPanel.setLayout(new BorderLayout());
        // The action is attached to the options button, but buttonPanel is not added to this panel
        // here; it is exposed through getButtonPanelOf.
        trader.action.ChainAction tableAction = getSession().getActionRegistry().createAction("Quote_Details", ConfigKeys.QUOTE_DETAILS, null, ApplicationMode.FINANCIAL_DATA);
        buttonPanel = new JPanel();
        JButton optionsButton = ButtonFactory.createButton(ChainTags.CONFIGURE.getText(), buttonPanel);
        optionsButton.setVisible(true);
        optionsButton.addActionListener(tableAction);
        buttonPanel.setBackground(optionsButton.getBackground());
        buttonPanel.add(optionsButton);
        innerPanel.setBorder(BorderFactory.createEmptyBorder(7, 4, 0, 0));
		innerPanel.add(scrollPane != null ? scrollPane : quoteTable, BorderLayout.CENTER);
		add(innerPanel, BorderLayout.CENTER);
		setOpaque(false);
		// The same handler is added to the scroll pane and the panel, and destroy removes it from
		// both.
		mouseHandler =  new QuoteDetailsMouseHandler(this);
		if (scrollPane != null) {
			scrollPane.addMouseListener(mouseHandler);
		}
		addMouseListener(mouseHandler);
		// Registered last, after the table is fully set up; destroy removes this registration.
		getDataSource().addListener(configListener);
	}
	
	private void applyColumnLayout() {
		// Horizontal layouts resize columns to fit and never show a horizontal scroll bar.
		// Vertical layouts turn auto-resize off, scroll horizontally as needed, and let the table
		// fill the viewport height.
		if (!columnLayout.getOrientation().vertical()) {
			quoteTable.setCellInsets(new Insets(-2, -13, 1, 1));
			quoteTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			if (scrollPane != null) {
				scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				quoteTable.setFillsViewportHeight(false);
			}
			setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 1));
		} else {
			quoteTable.setCellInsets(new Insets(0, -1, 0, -1));
			quoteTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			if (scrollPane != null) {
				scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				quoteTable.setFillsViewportHeight(true);
			}
			setBorder(null);
		}
		// The tab page may be absent, for example while the owner is still being built; the update
		// is then skipped.
		if (owner.getTabPage() == null) {
			return;
		}
		owner.getTabPage().update(owner.getController());
	}

    
    @Override
    public Dimension getPreferredSize() {
        // Width floor example: blade width 100 and font size 8 give 100 + 8*10 + (10-8)*8 = 196.
        // The superclass width is only raised to this floor, never lowered.
        BladeHost blade = owner.getTabPage() == null ? null : owner.getTabPage().getBladeHost();
        int width = blade == null ? 0 : blade.getBladeWidth();
        final Dimension prefSize = super.getPreferredSize();
        final int quoteTableFontSize = quoteTable.getFont().getSize();
        width += quoteTableFontSize * 10;
        if (quoteTableFontSize < 10) {
            width += (10 - quoteTableFontSize) * 8;
        }
        if (prefSize.width < width) {
            prefSize.width = width;
        }
        return prefSize;
    }
    
	public void setDetailsListener(QuoteDetailsListener l) {
        detailsListener = l;
	    quoteTable.setDetailsListener(l);
	}
	
	private void handleUpdate(QuoteUpdate update) {
        switch (update.getType()) {
            // Full refresh. Visibility follows the source's enabled flag and the controller's
            // hidden flag, the row listener gets fresh quote data and article, and then the table
            // is relaid out, its data change is fired, and a relayout and a repaint are posted.
            case 1:
                refreshPriceGroups();
                if (getDataSource().isEnabled()) {
                    setVisible(!owner.getController().isHidden());
                } else {
                    setVisible(false);
                }
                if (tableListener instanceof QuoteDetailsRowListener) {
                    ((QuoteDetailsRowListener) tableListener).setQuoteData(getDataSource().getQuoteData());
                }
                tableListener.setArticle(getDataSource().getArticle());
                quoteTable.refreshLayout();
                sparseTable.fireTableDataChanged();
                ChartUtils.invokeLater(refreshTask);
                scheduleRefresh();            
                break;
            // An empty article hides the panel. Otherwise the panel is shown only when the record
            // has a REGULAR or FROZEN view; this branch never hides a panel that has an article.
            case 10:
            {
                Article addr = getDataSource().getArticle();
                if (Article.isEmpty(addr)) {
                    setVisible(false);
                    return;
                }
                final MarketRecord record = addr.getRecords().getRecord((ActivityMonitorModel) tableListener);
                final boolean visibleNow = record.hasView(TopView.REGULAR) || record.hasView(TopView.FROZEN);
                if (visibleNow) {
                    setVisible(true);
                }
                break;
            }
            // Subscribing happens after the controller is activated, and unsubscribing happens
            // before it is deactivated, mirroring the order.
            case 3:
                if (getDataSource().isActive()) {
                    sparseModel.setActive(true);
                    tableListener.subscribe();
                } else {
                    tableListener.unsubscribe();
                    sparseModel.setActive(false);
                }
                break;
            case 11:
                setVisible(false);
                break;
            // The new layout's columns and orientation are copied into the existing columnLayout
            // object, which the controller and model were built with, so they see the change
            // without being recreated.
            case 4:
                refreshPriceGroups();
                Layout columnLayout2 = owner.getOrMakeContent().getLayout(getConfig());
                columnLayout.getColumns().copyFrom(columnLayout2.getColumns());
                columnLayout.setOrientation(columnLayout2.getOrientation());
                scheduleDelayedRefresh();
                owner.getController().onColumnsLayoutChaged();
                break;
        }
	}
	
	/**
	 * Asks every SwitchablePricesGroupColumn in the current layout to refresh its prices; other
	 * columns are untouched.
	 */
	private void refreshPriceGroups() {
        for (Column column: columnLayout.getColumns()) {
            if (column instanceof SwitchablePricesGroupColumn) {
                ((SwitchablePricesGroupColumn) column).refreshPrices();
            }
        }
	}
	
	/**
	 * Detaches the listeners and releases the table resources
	 */
	@Override
	public void destroy() {
        // Listeners are detached first, and then the row listener, controller, model and table are
        // released in that order.
        if (scrollPane != null) {
            scrollPane.removeMouseListener(mouseHandler);
        }
		removeMouseListener(mouseHandler);
		detailsListener = null;
	    getDataSource().removeListener(configListener);
	    tableListener.release();
	    sparseModel.destroy();
	    sparseTable.dispose();
	    quoteTable.destroy();
        remove(innerPanel);
	}
	
	public Column getColumnAt(MouseEvent e) {
		return null;
	}
	
	public void addExternalMouseListener(MouseListener l) {
		addMouseListener(l);
	}

	public void removeExternalMouseListener(MouseListener l) {
		removeMouseListener(l);
	}
	
	public void setTableFont(Font font) {
	    // A new font clears the cached and configured column widths so columns are re-measured
	    // with it. When the font is unchanged, only the rows are repainted.
	    if (!ChartUtils.equal(quoteTable.getFont(), font)) {
	        quoteTable.getSparseModel().getWidthCache().columns(quoteTable.getSparseModel().getColumnSet()).clear();
	        getConfig().getColumnSettings().getWidths().clear();
	        quoteTable.setFont(font);
	        quoteTable.refreshLayout();
	        quoteTable.setRowHeight(1);
	    }
	    refreshRows();
	}

    public boolean hasFinancialData() {
        return getSession().getEntitlements().isFinancialDataEnabled();
    }
    
    public void onActiveChanged(boolean active) {
    }
    
	/**
	 * Clears any fixed preferred size on the viewport and scroll pane so they recompute from the
	 * table's updated size.
	 */
	public void resetPreferredSize() {
	    quoteTable.updatePreferredSize();
		if (scrollPane == null) {
			return;
		}
		scrollPane.getViewport().setPreferredSize(null);
		scrollPane.setPreferredSize(null);
	}
    
	public void refreshRows() {
        quoteTable.repaintRows();
    }
	
    public void scheduleRefresh() {
        ChartUtils.invokeLater(repaintTask);
    }
    
	/**
	 * Posts an immediate repaint and also schedules delayedRefreshTask on DelayedTimer with a
	 * delay of 300.
	 */
	public void scheduleDelayedRefresh() {
	    final int delay = 300;
	    ChartUtils.invokeLater(repaintTask);
	    obtator.jutils.thread.DelayedTimer.schedule(delay, delayedRefreshTask);
	}

	/** Static accessors for the helpers of this package. */
	static void applyColumnLayoutOf(QuoteDetailsPanel panel) {
		panel.applyColumnLayout();
	}

	static ColumnBoundsTable getTableOf(QuoteDetailsPanel panel) {
		return panel.quoteTable;
	}

	static QuoteDetailsRowListener getTableListenerOf(QuoteDetailsPanel panel) {
		// The cast holds because the constructor always assigns a QuoteDetailsRowListener to this
		// final field.
		return (QuoteDetailsRowListener) panel.tableListener;
	}

	static JScrollPane getScrollPaneOf(QuoteDetailsPanel panel) {
		return panel.scrollPane;
	}

	static JPanel getInnerPanelOf(QuoteDetailsPanel panel) {
		return panel.innerPanel;
	}

	static JPanel getButtonPanelOf(QuoteDetailsPanel panel) {
		return panel.buttonPanel;
	}

	static void handleUpdateOf(QuoteDetailsPanel panel, QuoteUpdate update) {
		panel.handleUpdate(update);
	}

}
