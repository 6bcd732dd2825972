/*
 * Builds the trades summary tab: an execution summary model and table, a column mouse listener,
 * and a selection provider bound once, at construction, to the current group. The model is
 * registered with TradeViews as a trade listener so trade callbacks reach it. Visibility changes
 * only switch the model's active state, and account changes reload it. onClose destroys the model,
 * detaches the mouse listener, destroys the table, removes the trade listener and destroys the
 * selection provider.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorController;
import feature.group.Groups;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import jclient.CustomTable;
import jclient.TableRow;

import jcolumn.ColumnMouseListener;
import jcolumn.ColumnRegistry;
import jcolumn.Columns;

import talrenex.ExecutionSummaryTable;
import talrenex.ExecutionSummaryTableModel;
import talrenex.TradeListener;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.TableSelectionProvider;

import jtable.layout.IColumnType;

import trader.common.ColorScheme;
import trader.common.ColorSchemes;
import trader.common.tag.ChainTags;

public class TradesSummaryActivityView extends ActivityView
{
	private static final String VIEW_NAME = "trades_summary";
	private final ActivityMonitorController monitorContext;
	private final ExecutionSummaryTable summaryTable;
	private final ExecutionSummaryTableModel summaryModel;
	private final ActivityFilter selectionModel = new ActivityFilter();
	private final TableSelectionProvider hotkeys;
	private final ColumnMouseListener mouseListener;
	
	public TradesSummaryActivityView(final ActivityMonitorController monitorContext)
	{
		super(VIEW_NAME);
		this.monitorContext = monitorContext;
		// model for table
		summaryModel = new ExecutionSummaryModel(this, selectionModel, ColumnRegistry.TRADES_SUMMARY);
		// visual part
		summaryTable = new ActivityExecutionSummaryTable(summaryModel);
		// Kept in a field so onClose can remove the same instance that was added.
		mouseListener = new ActivityColumnMouseListener(summaryTable, 99, IColumnType.TICKER_COLUMNS);
		summaryTable.addColumnMouseListener(mouseListener);
		registerTable(summaryTable);
		JScrollPane scrollPane = createScrollPane(summaryTable);
		this.setLayout(new BorderLayout());
		this.add(scrollPane, BorderLayout.CENTER);
		
		// register for trade callbacks
		jalrotor.trades.TradeViews.addTradeListener((TradeListener) summaryModel);
		
		// Created after the table, because bindSelection attaches the table to it.
		hotkeys = new TableSelectionProvider(monitorContext.getSelectionOwner(), Context.ACTIVITY_MONITOR_TRADES_SUMMARY);
		bindSelection();
		updateResizeMode();
		
		// The first load runs only after the table, the listeners and the selection binding are in
		// place.
		summaryModel.reload();
	}

	@Override
	public void onVisibilityChanged(boolean visible)
	{
		// Hiding the tab keeps the model but marks it inactive; it stays registered for trade
		// callbacks.
		summaryModel.setActive(visible);
	}
	
	@Override
	public void onClose()
	{
		super.onClose();
		summaryModel.destroy();
		summaryTable.removeColumnMouseListener(mouseListener);
		summaryTable.destroy();
		// Removes the trade listener that the constructor registered with TradeViews.
		jalrotor.trades.TradeViews.removeTradeListener(summaryModel);
		hotkeys.destroy();
	}
	
	@Override
	public void onAccountChanged()
	{
		summaryModel.reload();
	}

	@Override
	public String getTitle()
	{
		return ChainTags.TRADES_SUMMARY.text();
	}

	@Override
	public void setDisplayed(boolean displayed)
	{
		updateDisplayed(displayed);
	}

	@Override
	public ColorScheme getColorScheme()
	{
		return ColorSchemes.TRADES;
	}

	@Override
	public SelectionProvider getSelectionProvider()
	{
		return hotkeys;
	}

	@Override
	public pelbetec.HotkeyMgr getHotkeyMgr()
	{
		return getMainController().hotkeyMgr();
	}

	private void bindSelection()
	{
		// The table is attached before the provider binds to the current group.
		hotkeys.attach(summaryTable);
		hotkeys.bind(Groups.current());
	}

	@Override
	public CustomTable getTable()
	{
		return summaryTable;
	}

	@Override
	public Columns getColumns()
	{
		return ColumnRegistry.TRADES_SUMMARY.getDefaultSet().getColumns();
	}
	
	@Override
	public void setPinkEnabled(boolean enabled)
	{
		summaryTable.goPink(enabled);
	}
	
	@Override
	public String getDisplayName()
	{
		return ActivityMonitorContentType.TRADES_SUMMARY.displayName();
	}

	@Override
	public String getTooltipKey()
	{
		return ChainTags.TRADES_SUMMARY_VIEW.key();
	}

	@Override
	public TableRow[] getRows()
	{
		return summaryModel.getRows();
	}
	
}
