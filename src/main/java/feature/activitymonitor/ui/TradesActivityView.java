/*
 * Builds the trades tab: an execution report model fed from the trade registry and the current
 * page's trades layout, shown in a TradesActivityTable inside a scroll pane. The model is
 * initialized, subscribed and loaded in the constructor, reloaded on account changes, and
 * destroyed on close. The customize action opens the trades configurator for the monitor's tab.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorController;
import feature.configure.plugins.generic.ConfigKeys;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jclient.SettingsHolder;

import talrenex.ExecReportModel;
import talrenex.ExecReportTableModel;
import talrenex.Reporter;
import talrenex.TradeRegistry;

import veldaren.plaf.ColorTheme;

import trader.action.ActionItem;
import trader.common.ColorScheme;
import trader.common.ColorSchemes;
import trader.common.tag.ChainTags;

public class TradesActivityView extends ActivityView
{
	private static final int DEFAULT_REPORT_DAYS = 2048;
	private static final String VIEW_NAME = "trades";
	private final ActivityMonitorController monitorContext;
	private final TradesActivityTable tradesTable;
	private final ExecReportModel reportModel;
	private final ActivityFilter execFilter = new ActivityFilter();
	private jalrotor.trades.TradesPanel tradesPanel;
	private final ActionItem tradesAction = new CustomizeAction(this, ChainTags.CUSTOMIZE.actionText());
	/**
	 * A single reporter shared by every instance and exposed through getReporter.
	 */
	private static final Reporter defaultReporter = new DefaultReporter();

	static Reporter getReporter()
	{
		return defaultReporter;
	}
	
	public TradesActivityView(final ActivityMonitorController monitorContext)
	{
		super(VIEW_NAME);
		this.monitorContext = monitorContext;
		
		// model for table
		reportModel = new TradesExecReportTable(this, getExecutionSource(), getMainController().getLayouts().getCurrent().getPage().getTradesLayout(), false, execFilter, ExecReportTableModel.ReportSourceEnum.REPORT_STORAGE, DEFAULT_REPORT_DAYS);
		// The trades panel is created and styled here, then disposed and released in onClose.
		tradesPanel = createPanel();
		
		// visual part
		tradesTable = new TradesActivityTable(this, reportModel);
		tradesTable.addAction(tradesAction);
		// Must come after the table is created, because the override calls
		// tradesTable.setThemeKey.
		updateResizeMode();
		registerTable(tradesTable);
		JScrollPane scrollPane = createScrollPane(tradesTable);
		// The model is given its table before init, subscribe and reload, which run in that order
		// as the constructor's last steps.
		reportModel.setTable(tradesTable);
		this.setLayout(new BorderLayout());
		this.add(scrollPane, BorderLayout.CENTER);
		reportModel.init();
		reportModel.subscribe();
		reportModel.reload();
	}


	/** Static accessor so TradesActivityTable can reach the report model. */
	static ExecReportModel getReportModel(TradesActivityView view)
	{
		return view.reportModel;
	}

	static TradeRegistry getExecutionSource()
	{
		return SettingsHolder.getInstance().getTradeRegistry();
	}

	/** Create and initialize trades view panel. */
	static jalrotor.trades.TradesPanel createPanel()
	{
		// The panel is created with the activity monitor font type. Its border, its background
		// from the current color theme and its opacity are set before it is returned.
		jalrotor.trades.TradesPanel panel = jalrotor.trades.TradeViews.createPanel(FontType.ACTIVITY_MONITOR); 
		panel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
		panel.setBackground(ColorTheme.getCurrent().getBackground());
		panel.setOpaque(true);
		return panel;
	}
	
	@Override
	public void onClose()
	{
		super.onClose();
		// The table is removed as a listener from its column model, and so is its header, before
		// its UI is uninstalled and the table is destroyed.
		tradesTable.getColumnModel().removeColumnModelListener(tradesTable);
		tradesTable.getColumnModel().removeColumnModelListener(tradesTable.getTableHeader());
		tradesTable.getUI().uninstallUI(tradesTable);
		tradesTable.destroy();
		reportModel.destroy();
		// The panel is disposed before it is released back to TradeViews.
		tradesPanel.dispose();
		jalrotor.trades.TradeViews.releasePanel(tradesPanel);
	}
	
	@Override
	public void onAccountChanged()
	{
		reportModel.reload();
	}

	@Override
	public String getTitle()
	{
		return ChainTags.TRADES.text();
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
		// Runs on each resize-mode update and applies the Classic theme key to the table every
		// time.
		tradesTable.setThemeKey("Classic");
	}

	@Override
	public ColorScheme getColorScheme()
	{
		return ColorSchemes.TRADES;
	}

	@Override
	public void refreshTable()
	{
		tradesTable.refresh();
	}

	@Override
	public JTable getTable()
	{
		return tradesTable;
	}
	
	public void onCustomize()
	{
		// Opens the configurator on the trades key, titled with the trades view text and tied to
		// the monitor tab's name.
		getMainController().getConfigurator().open(ConfigKeys.TRADES, ChainTags.TRADES_VIEW.text(), monitorContext.getTab().getName());
	}
	
	
	@Override
	public void onFocusGained(FocusEvent e)
	{
		tradesTable.refreshSelection();
	}
	
	@Override
	public String getDisplayName()
	{
		return ActivityMonitorContentType.TRADES.displayName();
	}

	@Override
	public String getTooltipKey()
	{
		return ChainTags.TRADES_VIEW.text();
	}

}
