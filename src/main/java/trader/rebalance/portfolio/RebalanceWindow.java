package trader.rebalance.portfolio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import app.AccountPosition;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Article;
import jclient.TableRow;

import ji18n.Language;

import trader.common.hotkey.HotkeyHandler;
import trader.rebalance.Rebalancer;

/**
 * The rebalance of the user's first account (Account > Rebalance): a row for each position it
 * holds, with its market value, its share of the net liquidation value and the target typed for
 * it; beside them the summary of the most heavily weighted positions, and below how many targets
 * ask for an order.
 */
public class RebalanceWindow extends JFrame implements Rebalancer.Panel, Rebalancer.OrdersPanel {

  private static final long serialVersionUID = 1L;

  private final RebalanceModel model;
  private final PortfolioTableModel tableModel;
  private final JLabel summary = new JLabel();
  private final JLabel actions = new JLabel();

  public static void open() {
    final String account = AppContext.getInstance().accountService().masterAccount();
    final RebalanceWindow window = new RebalanceWindow(new AccountSpec(account == null ? "" : account));
    window.setLocationRelativeTo(AppContext.getMainFrame());
    window.setVisible(true);
  }

  RebalanceWindow(final AccountSpec account) {
    super(Language.get("Rebalance"));
    model = new RebalanceModel(new Rebalancer(this, this), account);
    tableModel = new PortfolioTableModel(model);
    summary.setVerticalAlignment(SwingConstants.TOP);
    summary.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
    actions.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
    getContentPane().add(new JScrollPane(new PortfolioTable(tableModel)), BorderLayout.CENTER);
    getContentPane().add(summary, BorderLayout.EAST);
    getContentPane().add(actions, BorderLayout.SOUTH);
    setSize(760, 360);
    load();
  }

  /** A row for each position of the account; the positions held in cash are left out. */
  private void load() {
    for (AccountPosition position : PortfolioType.IB.portfolio().getPositions()) {
      final Article contract = position.getContract();
      if (model.getAccountSpec().equals(position.getAccount()) && contract != null && position.getQuantity() != 0) {
        new RowAddTask(model, model.getAccountSpec(), contract, null).run();
      }
    }
    model.sortRows();
    // The cash after the positions: its total, and under it the base currency's row, derived from
    // the positions.
    if (model.findRow(new TotalRowMatcher()) == null) {
      model.addRow(new TotalRow(model));
    }
    new EnsureRowTask(model, AppContext.getInstance().getAccount().getBaseCurrency()).run();
    model.sortRows();
    new LoadedFlagSetter(model).run();
    refreshTable();
    refreshTotals();
    refreshActions();
  }

  public HotkeyHandler getHotkeyHandler() {
    return HotkeyHandler.DEFAULT;
  }

  /** The summary of the positions by their share of the net liquidation value. */
  public void refreshTotals() {
    final List<WeightedEntry> entries = new ArrayList<WeightedEntry>();
    for (TableRow row : model.getRows()) {
      if (!(row instanceof RebalanceRow)) {
        continue;
      }
      final RebalanceRow rebalanceRow = (RebalanceRow) row;
      final double percent = rebalanceRow.getCurrentPercent();
      if (percent != Double.MAX_VALUE) {
        entries.add(new WeightedEntry(rebalanceRow.getPosition().getSymbol(), percent));
      }
    }
    final String text = new RebalanceSummary(entries).getSummary();
    summary.setText(text == null ? "" : text);
  }

  public void refreshTable() {
    tableModel.fireTableDataChanged();
  }

  /** How many of the targets ask for an order. */
  public void refreshActions() {
    int pending = 0;
    for (TableRow row : model.getRows()) {
      if (((RebalanceItem) row).hasPendingAction()) {
        pending++;
      }
    }
    actions.setText(pending + " " + Language.get("Orders_to_place"));
  }

  public void refresh() {
    refreshActions();
  }
}
