/*
 * Builds the trade window's content: a toolbar of refresh and legs buttons above a tabbed pane
 * holding the positions table and the executions panel, with a header label over the positions
 * table. Position rows are read from the window's updater model through TradeWindow's static
 * accessors. refresh reloads the trade store, resets the window's rows from its source, then
 * refreshes the executions panel. Selecting the executions tab also tells a blotter listener that
 * its tab was activated. destroy closes the executions panel.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.blotter.BlotterTab;

import jclient.AppContext;
import jclient.PositionRow;

import jutils.ChartUtils;

import trader.common.tag.ChainTag;

/**
 * The content of the trade window: a toolbar, the tabs of the positions and of the executions, and
 * a header (the number of positions and their realized P&L) that stays above the tab shown.
 */
public class TradesPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final TradeWindow window;
	private final TradeTable positions;
	private final ExecPanel executions;
	/**
	 * The tab order is fixed by the constructor: positions first, executions second.
	 */
	private final JTabbedPane tabs = new JTabbedPane();
	/**
	 * Sits at the north of the positions tab only, so the header is not shown on the executions
	 * tab.
	 */
	private final JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JLabel header = new JLabel();

	TradesPanel(TradeWindow window, TradeTableModel model, TradeRegistry registry) {
		super(new BorderLayout());
		this.window = window;
		this.positions = new TradeTable(model);
		this.executions = new ExecPanel(this, registry);
		headerPanel.add(header);
		JPanel positionsTab = new JPanel(new BorderLayout());
		positionsTab.add(new JScrollPane(positions), BorderLayout.CENTER);
		positionsTab.add(headerPanel, BorderLayout.NORTH);
		JPanel executionsTab = new JPanel(new BorderLayout());
		executionsTab.add(executions, BorderLayout.CENTER);
		AppContext context = AppContext.getInstance();
		tabs.addTab(context.translate("Positions"), positionsTab);
		tabs.addTab(context.translate("Executions"), executionsTab);
		tabs.addChangeListener(new TabChangeListener(this, executionsTab, positionsTab));
		final BlotterListener blotterListener = new BlotterListener(new ExecPanelHolder(executions));
		final BlotterTab blotterTab = new BlotterTab(this);
		final JPanel blotterPanel = executionsTab;
		// blotterPanel is the executions tab, so the blotter listener hears of each switch to that
		// tab and of no other.
		tabs.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (tabs.getSelectedComponent() == blotterPanel) {
					blotterListener.tabActivated(blotterTab);
				}
			}
		});
		JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		toolbar.add(new JButton(new RefreshAction(this, new ChainTag("Refresh"))));
		toolbar.add(new JButton(new AutoExpandAction(window, context.translate("Legs"))));
		add(toolbar, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
		// Fills the label once before the panel is shown; it does not change when rows change
		// unless updateHeader is called again.
		updateHeader();
	}

	public ExecPanel getExecPanel() {
		return executions;
	}

	/** The position selected in the positions tab, or null. */
	PositionRow getSelectedPosition() {
		int row = positions.getSelectedRow();
		// The selected index is a view index and is converted to a model index before the updater
		// reads it, so a sorted table returns the right row; -1 (nothing selected) gives null.
		return row < 0 ? null : TradeWindow.getUpdater(window).getRow(positions.convertRowIndexToModel(row));
	}

	/** Asks the server for the day's executions again, and reads the positions and executions anew. */
	public void refresh() {
		// The store is reloaded before the rows are read from the source, so the rows and the
		// executions reflect the new data.
		new ReloadTask(AppContext.getInstance().getTradeStore()).call();
		TradeWindow.setRows(window, TradeWindow.getSource(window).getRows());
		executions.refresh();
	}

	/** An execution came: the positions are shown again with their new values. */
	void onExecution() {
		TradeWindow.getUpdater(window).markChanged();
	}

	void updateHeader() {
		TradeTableModel model = TradeWindow.getUpdater(window);
		double realized = 0;
		for (int i = 0; i < model.getRowCount(); i++) {
			double pnl = ((ContractTrades) model.getRow(i).getSource()).getRealizedPnl();
			// A P&L that ChartUtils.isValid rejects adds 0; for example, 120.5, Double.MAX_VALUE
			// and -20 sum to 100.5.
			realized += ChartUtils.isValid(pnl) ? pnl : 0;
		}
		header.setText(model.getRowCount() + " " + AppContext.getInstance().translate("Positions") + "    "
				+ AppContext.getInstance().translate("Realized_PnL") + ": " + ChartUtils.format(realized));
	}

	void destroy() {
		executions.close();
	}

	/**
	 * Static accessors let other classes in the package reach the tab pane and header panel.
	 */
	static JTabbedPane getTabs(TradesPanel panel) {
		return panel.tabs;
	}

	static JPanel getHeaderPanel(TradesPanel panel) {
		return panel.headerPanel;
	}
}
