package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.Timer;

import jclient.AppContext;
import jclient.Article;
import jclient.PositionRow;
import jclient.RecordIds;
import jclient.record.RecordListener;

import jcomb.ComboLeg;

/**
 * The trade window: the positions that the day's trades make, with their average cost and P&L,
 * and the executions. Opening it asks the server for the day's executions; the rows are read again
 * every second, unless a position is being modified.
 */
public class TradeWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	private static TradeWindow instance;

	private final AppContext context;
	private final TradeRowSource source;
	private final TradeTableModel model;
	private final TradesPanel panel;
	private final Timer timer;
	private TradeDialog tradeDialog;
	private PositionRow activePosition;

	TradeWindow(AppContext context) {
		super(context.translate("Trade_window"));
		this.context = context;
		this.source = new TradeRowSource(context.getTradeStore(), new RecordListener() {
			public void recordsUpdated(RecordIds ids) {
				getUpdater(TradeWindow.this).markChanged();
			}
		});
		this.model = new TradeTableModel(source.getRows());
		this.panel = new TradesPanel(this, model, context.getTradeService().getRegistry());
		setContentPane(panel);
		setSize(820, 360);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		timer = new Timer(1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new RefreshTask(TradeWindow.this).run();
			}
		});
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				timer.stop();
				source.stop();
				panel.destroy();
				instance = null;
			}
		});
		timer.start();
		new ReloadTask(context.getTradeStore()).call();
	}

	/** Opens the trade window, or brings the open one to the front. */
	public static synchronized TradeWindow open() {
		if (instance == null) {
			instance = new TradeWindow(AppContext.getInstance());
			instance.setLocationByPlatform(true);
		}
		instance.setVisible(true);
		instance.toFront();
		return instance;
	}

	public TradeDialog getTradeDialog() {
		return tradeDialog;
	}

	public void setTradeDialog(TradeDialog tradeDialog) {
		this.tradeDialog = tradeDialog;
	}

	public void setActivePosition(PositionRow position) {
		activePosition = position;
	}

	/** Shows the new values of the positions while the rows are kept. */
	public void applyPendingChanges() {
		model.applyChanges();
	}

	/**
	 * Expands the selected position into its legs in a legs window: the positions of the combo's
	 * legs, or the position itself for a contract without legs.
	 */
	public void onAutoExpand() {
		PositionRow selected = panel.getSelectedPosition();
		if (selected == null) {
			return;
		}
		setActivePosition(selected);
		ContractTrades trades = (ContractTrades) selected.getSource();
		List<PositionRow> legs = new ArrayList<PositionRow>();
		Article contract = trades.getContract();
		for (PositionRow row : source.getRows()) {
			ContractTrades other = (ContractTrades) row.getSource();
			if (row == selected || (contract != null && contract.hasLegs() && other.getAccount().equals(trades.getAccount())
					&& isLegOf(other.getCount(), contract))) {
				legs.add(row);
			}
		}
		new TradeLegsWindow(this, context, new TradeTableModel(legs)).setVisible(true);
	}

	private static boolean isLegOf(int conid, Article combo) {
		for (ComboLeg leg : combo.getLegs()) {
			if (leg.getConid() == conid) {
				return true;
			}
		}
		return false;
	}

	static TradeTableModel getUpdater(TradeWindow window) {
		return window.model;
	}

	static TradeRowSource getSource(TradeWindow window) {
		return window.source;
	}

	static void setRows(TradeWindow window, List<PositionRow> rows) {
		window.model.setRows(rows);
		window.panel.updateHeader();
	}
}
