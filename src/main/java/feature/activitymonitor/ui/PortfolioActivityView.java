/*
 * Builds the portfolio tab: an optional top panel, a sparse ticker-style header table, and the
 * portfolio table held by an ActivityMonitorView. Components are laid out lazily the first time
 * the tab becomes visible. After that, visibility switches between activate and deactivate.
 * Activate subscribes the model, selection and account listeners, starts panel updates and binds
 * the selection context; deactivate undoes each of these. Account changes and paced refreshes run
 * as separate tasks, which reach the account, panel model and redraw through the static accessors.
 * onClose tears everything down, with null checks on the parts built lazily.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.PortfolioContext;
import feature.font.FontType;
import feature.group.Groups;

import jalrotor.AccountListener;
import jalrotor.def.AccountSpec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.TableRow;
import jclient.record.RecordListener;

import jcolumn.ColumnRegistry;
import jcolumn.Columns;
import jcolumn.Layout;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.TableSelectionProvider;

import veldaren.table.sparse.SparseLayoutModel;
import veldaren.table.sparse.SparseQuoteRow;
import veldaren.table.sparse.SparseRowModel;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel.SparseTableLayoutStyle;
import veldaren.table.sparse.SparseTableView;

import jutils.ChartUtils;
import jutils.PropertyObserver;
import jutils.thread.Pacer;
import jutils.thread.PacerHandle;

import trader.common.ColorScheme;
import trader.common.ColorSchemes;
import trader.common.tag.ChainTags;

/**
 * Portfolio tab of the activity monitor window.
 * Holds an optional sparse header table on top and the portfolio table below.
 */
public class PortfolioActivityView extends ActivityView
{
	private static final String VIEW_NAME = "portfolio";
	/**
	 * Header panel placed above the table. The sparse table and the category filter popup are
	 * attached to it in initTable.
	 */
	private final ColumnHeaderPanel tableController = new ActivityMonitorHeader(this, ChainTags.PORTFOLIO_HEADER);
	private final ActivityMonitorView panelModel;
	private final ActivityMonitorPanel topPanel;
	/**
	 * Pacer that runs PortfolioRefreshTask when scheduleRefresh triggers it. It is destroyed in
	 * onClose.
	 */
	private final PacerHandle refreshTimer = Pacer.create(500, new PortfolioRefreshTask(this));
	private final RecordListener modelListener = new PortfolioModelListener(this);
	private final PropertyChangeListener propertyListener = new SelectionPropertyListener(this);
	private final AccountListener accountListener = new PortfolioAccountListener(this);
	private final PropertyObserver<SummaryEntry> selectionListener = new SelectionObserver(this);
	private final TableSelectionProvider selectionContext;
	/**
	 * scrollPane, table, sparseModel, rowModel, sparseTableWrapper and columnLayout all stay null
	 * until initTable runs on first display.
	 */
	private JScrollPane scrollPane;
	private SparseTableView table;
	private SparseLayoutModel sparseModel;
	private SparseRowModel rowModel;
	private BaseQuoteRow sparseTableWrapper;
	private Layout columnLayout;
	/**
	 * Set once layoutComponents has added the components, so later visibility changes never add
	 * them again.
	 */
	private boolean initialized;
	/**
	 * Account stored by the tasks through setAccount. It is null until the first store.
	 */
	private AccountSpec account;
	
	@Override
	public JTable getTable()
	{
		return panelModel.getTable();
	}
	
	@Override
	public SelectionProvider getSelectionProvider()
	{
		return selectionContext;
	}
	
	@Override
	public Columns getColumns()
	{
		return ColumnRegistry.PORTFOLIO.getDefaultSet().getColumns();
	}
	
	
	protected boolean hasNorthScroll()
	{
		return true;
	}
	
	
	protected boolean isWideLayout()
	{
		return getViewSettings().isWideLayout();
	}
	
	
	@Override
	public void applyFont(Font font)
	{
		// The sparse table always uses the activity monitor font rather than the passed one. It is
		// reset only when that font differs from its current font, which avoids a relayout on
		// every call.
		Font newFont = getActivityFont();
		if ( table != null )
		{
			// change only if font is changed
			if ( !ChartUtils.areEqual(table.getFont(), newFont) )
			{
				table.setFont(newFont);
				// The current page's ticker layout is recalculated before the relayout, so the
				// header table is laid out against the new font.
				getMainController().getLayouts().getCurrent().getPage().getTickerLayout().getFirstPart().recalculate();
				table.relayout();
			}
		}
		// The top panel exists only if the setting was on when the view was constructed.
		if ( topPanel != null )
			topPanel.applyFont(font);
		panelModel.applyFont(font);
		
	}
	
	protected ActivityMonitorPortfolioTable getPortfolioModel()
	{
		return panelModel.getModel();
	}

	// get currently set font for the activity monitor windows
	public static final Font getActivityFont()
	{
		return FontType.ACTIVITY_MONITOR.biggerFont();
	}

	
	public PortfolioActivityView(PortfolioContext panelModel)
	{
		super(VIEW_NAME);
		
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(6, 7, 0, 0));
		
		this.tableController.setBorder(new EmptyBorder(0, 0, 0, 3));
		
		// The panel model is created before the selection provider, which wraps its table.
		this.panelModel = createPanelModel(panelModel);
		// getSelectionOwner is read from the constructor's context argument, which shadows the
		// field of the same name. this.panelModel is the view built just above.
		this.selectionContext = new TableSelectionProvider(panelModel.getSelectionOwner(), Context.ACTIVITY_MONITOR_PORTFOLIO, this.panelModel.getTable());
		// Disabled at construction; binding to the current group happens later, in activate.
		this.selectionContext.setEnabled(false);
		// Whether a top panel exists is fixed here, since the field is final and later changes to
		// the setting do not alter it.
		this.topPanel = getMainController().settings().showPortfolioTopPanel() ? new ActivityMonitorPanel(this.panelModel.getModel()) : null;
		// Called last, because the override reads getTable, which needs panelModel to be set.
		updateResizeMode();
	}

	private void layoutComponents()
	{
		// Guarded so the components are built and added only on the first display.
		if ( initialized ) return;
		
		// The header table must be built before its scroll pane can be added to the north.
		// hasNorthScroll returns true here, but it is protected and can be overridden.
		if (hasNorthScroll()) initTable();
		refreshModel();
		if (hasNorthScroll()) add(BorderLayout.NORTH, scrollPane);
		add(BorderLayout.CENTER, panelModel);
		initialized = true;
	}
	
	/** Override this to provide custom model for basic form */
	protected ActivityMonitorView createPanelModel(PortfolioContext panelModel)
	{
		return new ActivityMonitorView(panelModel);
	}

	private void initTable()
	{
		// columnLayout doubles as the "already built" marker, so a second call does nothing.
		if ( columnLayout != null ) return;
		
		// The current page's ticker layout is captured once; initTable does not rebuild against a
		// later layout.
		columnLayout = getMainController().getLayouts().getCurrent().getPage().getTickerLayout(); 
		rowModel = new SparseRowModel();
		sparseModel = new SparseLayoutModel(SparseTableLayoutStyle.TICKER, columnLayout, rowModel);
		sparseTableWrapper = new SparseQuoteRow(sparseModel, rowModel);
		sparseTableWrapper.setArticle(Article.DEFAULT);
		// The row model is given a single wrapper row, set to the default article, which the
		// sparse table displays.
		rowModel.addRow(sparseTableWrapper);
		table = new ActivitySparseTable(this, sparseModel);
		table.setBackground(Color.BLACK);
		table.setFont(getActivityFont());
		table.setElasticRowMode(SparseTable.ElasticRowMode.LEFT_ALIGNED);
		tableController.attachTable(table);
		tableController.attachPopup(new CategoryFilterPopup(this));
		rowModel.attachTable(table);
		scrollPane = createScrollPane(table);
		// Both scroll bars are turned off, so the header table shows only what fits in its area.
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 9, 10));
	}
	
	private void refreshModel()
	{
		panelModel.buildLayout();
	}
	
	@Override
	public String getDisplayName()
	{
		return ActivityMonitorContentType.PORTFOLIO.displayName();
	}

	@Override
	public boolean acceptsArticle(Article article)
	{
		return false;
	}
	
	@Override
	public pelbetec.HotkeyMgr getHotkeyMgr()
	{
		return getMainController().hotkeyMgr();
	}

	@Override
	public void onAccountChanged()
	{
		ChartUtils.invokeOnEdt(new AccountChangeTask(this));
	}

	@Override
	public JPanel getTopPanel()
	{
		return topPanel;
	}
	
	@Override
	public String getTitle()
	{
		return ChainTags.PORTFOLIO.text();
	}

	@Override
	public void setDisplayed(boolean displayed)
	{
		updateDisplayed(displayed);
	}

	@Override
	protected void updateResizeMode()
	{
		super.updateResizeMode();
		// Returns early when the panel model has no table yet.
		if ( getTable() == null ) return;
		
		// In wide layout the last column takes up spare width. Otherwise columns keep their set
		// widths and the table may extend past the viewport.
		if ( isWideLayout() )
		{
			getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		}
		else
			getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	}

	@Override
	public ColorScheme getColorScheme()
	{
		return ColorSchemes.PORTFOLIO;
	}

	/** Change receive/unsubscribe on visibility change event */
	@Override
	public void onVisibilityChanged(boolean visible)
	{
		// Showing builds the layout on first display and then activates. Hiding deactivates, so
		// the model, account and selection listeners stay detached while the tab is hidden.
		if ( visible )
		{
			layoutComponents();
			activate();
		}
		else
			deactivate();
	}
	
	public void scheduleRefresh()
	{
		// Asks the pacer to run PortfolioRefreshTask; the pacer decides when that run happens.
		refreshTimer.trigger();
	}
	
	
	@Override
	public void onClose()
	{
		super.onClose();
		// deactivate first detaches the listeners and unbinds the selection context. Only then are
		// the panel model and the selection provider destroyed.
		deactivate();
		unsubscribeModel();
		panelModel.destroy();
		selectionContext.destroy();
		// destroy table controls
		refreshTimer.destroy();
		// These parts exist only if the tab was ever shown, hence the null checks.
		if ( rowModel != null ) rowModel.destroy();
		if ( table != null ) table.destroy();
		if ( sparseTableWrapper != null ) sparseTableWrapper.release();
		if ( tableController != null ) tableController.destroy();
	}
	
	@Override
	public void setPinkEnabled(boolean enabled)
	{
		panelModel.getTable().goPink(enabled);
	}
	
	
	@Override
	public String getTooltipKey()
	{
		return ChainTags.PORTFOLIO.key();
	}
	
	@Override
	public TableRow[] getRows()
	{
		// Copies the portfolio model's row list into a new array of the same size.
		java.util.List<TableRow> rows = getPortfolioModel().getRows().getRows();
		return rows.toArray(new TableRow[rows.size()]);
	}
	
	private void subscribeModel()
	{
		getPortfolioModel().addListener(modelListener, 100);
	}
	
	private void unsubscribeModel()
	{
		getPortfolioModel().removeListener();
	}
	
	private void activate()
	{
		// Order: model listener, selection listeners, account manager listener. Then panel updates
		// start and the selection context binds to the current group.
		subscribeModel();
		addAccountListeners();
		addAccountChangeListener();
		panelModel.startUpdates();

		// bind selection context
		selectionContext.bind(Groups.current());
	}

	private void deactivate()
	{
		// Undoes activate. The panel stops updating only after the selection context has been
		// unbound.
		unsubscribeModel();
		removeAccountListeners();
		removeAccountChangeListener();
		
		// unbind selection context
		selectionContext.unbind(Groups.current());
		panelModel.stopUpdates();
	}
	
	private void addAccountListeners()
	{
		// The selection observer and the property listener are added together here and removed
		// together in removeAccountListeners.
		getMainController().getQuoteContext().getSelection().subscribe(selectionListener);
		getMainController().getQuoteContext().getSelection().addListener(propertyListener);
	}

	private void removeAccountListeners()
	{
		// unregister
		getMainController().getQuoteContext().getSelection().unsubscribe(selectionListener);
		getMainController().getQuoteContext().getSelection().removeListener(propertyListener);
	}
	
	private void addAccountChangeListener()
	{
		getMainController().getAccountManager().addListener(accountListener);
	}
	
	private void removeAccountChangeListener()
	{
		getMainController().getAccountManager().removeListener(accountListener);
	}

	/** Static accessors for AccountChangeTask and PortfolioRefreshTask. */
	static AccountSpec getAccount(PortfolioActivityView view)
	{
		return view.account;
	}

	static void setAccount(PortfolioActivityView view, AccountSpec account)
	{
		view.account = account;
	}

	static ActivityMonitorView getPanelModel(PortfolioActivityView view)
	{
		return view.panelModel;
	}

	/** The header table and the panels are shown again with the values they have now. */
	static void refreshShown(PortfolioActivityView view)
	{
		// The header table and the top panel are optional, so each is checked before being
		// redrawn.
		if ( view.table != null ) view.table.relayout();
		if ( view.topPanel != null ) view.topPanel.repaint();
		view.panelModel.repaint();
	}
}
