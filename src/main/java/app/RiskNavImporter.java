/*
 * Imports a basket file as a new risk portfolio. Each basket line becomes a signed position keyed
 * by conid. The conid comes from the line itself, from the contract provider, or from an
 * asynchronous contract query. A shared counter starts at the item count and is decremented once
 * per item, whether the item is added or rejected. When it reaches zero, the collected positions
 * are scheduled for resolution and the portfolio is imported. The package-level static accessors
 * let query callbacks outside this class read its state and report each item's outcome.
 */
package app;

import com.ib.jolt.ref.contract.ContractID;

import ia.gui.PortfolioNameDialog;
import ia.portfolio.PortfolioUtil;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFileChooser;
import javax.swing.ProgressMonitor;

import jalrotor.models.AccountModels;

import jbasket.BasketItem;
import jbasket.BasketReader;

import jclient.AppContext;
import jclient.Article;
import jclient.BaseFrame;
import jclient.ContractKey;
import jclient.MainFrame;
import jclient.QueryListener;

import jfix.ContractSpec;

import ji18n.Language;

import jutils.ChartUtils;

public class RiskNavImporter {

	private static final String ERROR_KEY = Language.get("RiskNav_cannot_import");

	private PortfolioFile portfolio;
	private MainFrame frame;
	private ProgressMonitor progressMonitor;
	private String rejectLog;

	/**
	 * The monitor starts with a 0..100 range; importBasket resets the maximum to the item count.
	 * It decides after 100 ms whether to show its popup.
	 */
	public RiskNavImporter(MainFrame frame) {
		rejectLog = new String();
		this.frame = frame;
		progressMonitor = new ProgressMonitor(this.frame, "", "", 0, 100);
		progressMonitor.setMillisToDecideToPopup(100);
	}

	/** Asks the user for a basket file and imports it into a new risk portfolio; nothing when the user cancels. */
	public static void chooseBasket(MainFrame frame) {
		JFileChooser chooser = new JFileChooser(AppContext.getInstance().getPortfolioDirectory());
		if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
			new RiskNavImporter(frame).importBasket(chooser.getSelectedFile().getPath());
		}
	}

	/**
	 * Returns without creating a portfolio when the reader yields null or no items. That means
	 * finishResolve is only ever reached with a positive counter.
	 */
	public void importBasket(String basketFile) {
		ChartUtils.log("RiskNav parsing basketfile " + basketFile);
		BasketReader basket = new BasketReader();
		basket.setFileName(basketFile);
		basket.setScale(1f);

		List<BasketItem> basketItems = basket.read(frame);
		if (basketItems == null || basketItems.isEmpty()) {
			return;
		}
		AppContext jctx = AppContext.getInstance();
		String portfolioName = new File(basketFile).getName();
		PortfolioUtil util = AppContext.getInstance().getModules().getPortfolioUtil();
		// When a name is required, a cancelled dialog (null) aborts before any portfolio exists.
		// The name used in logs stays the file name, not the typed name.
		if (jctx.getConfig().isPortfolioNameRequired()) {
			String tab = PortfolioNameDialog.askName((Component) frame);
			if (tab == null) {
				ChartUtils.log("RiskNav basketfile parsing canceled by user");
				return;
			}
			portfolio = util.createNamedPortfolio(ChartUtils.getOwner((Component) frame), tab, AccountModels.getDefault());
		} else {
			portfolio = util.createPortfolio(frame, AccountModels.getDefault());
		}
		final int total = basketItems.size();
		progressMonitor.setMaximum(total);
		// Counts down from the total, so the item that brings it to zero triggers the single
		// import, whatever order the synchronous and asynchronous outcomes arrive in.
		final AtomicInteger checkedCount = new AtomicInteger(total);

		ChartUtils.log("RiskNav check conid for " + basketItems.size() + " positions");
		// Sized so the map never rehashes at the default 0.75 load factor. For example, 30 items
		// give capacity 30 / 0.75 + 1 = 41.
		Map<ContractID, AccountPosition> positions = Collections
				.synchronizedMap(new HashMap<ContractID, AccountPosition>((int) (basketItems.size() / 0.75 + 1.0)));
		for (BasketItem item : basketItems) {
			// side code '1' counts as long, '2' as short
			int side = item.getSide() == '1' ? 1
					: (item.getSide() == '2' ? -1 : 0);
			// With side '2' and quantity 100, qty is -100. Any other side code gives qty 0.
			int qty = side * item.getQuantity();

			// Only conids from 1 to Integer.MAX_VALUE - 1 are taken as given. Zero, negative
			// values and MAX_VALUE fall through to a lookup by contract key.
			if ((item.getConid() < Integer.MAX_VALUE) && (item.getConid() > 0)) {
				// the best situation already contain the conId, so we don't need query by other params;
				int conId = item.getConid();
				addPosition(conId, portfolioName, checkedCount, positions, item, qty);
				continue;
			}

			final ContractKey key = new ContractKey(item);
			final Article ec = jctx.getContractProvider().findContract(key);

			if (ec != null) {
				addPosition(ec.getConid(), portfolioName, checkedCount, positions, item, qty);
				continue;
			}

			// request the conid.
			PositionCallback callback = new PositionCallback(this, qty, item, checkedCount, positions, portfolioName, key);
			if (!key.isComplex()) {
				jctx.getContractQuery().query((ContractSpec) key, (BaseFrame) frame, (QueryListener) callback);
			} else {
				jctx.getContractQuery().queryComplex(key, frame, callback);
			}
		}
	}

	private void addPosition(int conId, String portfolioName, AtomicInteger checkedCount, Map<ContractID, AccountPosition> positions,
			BasketItem item, int qty) {
		AccountPosition ps = new AccountPosition(conId, qty);
		if (ChartUtils.isValid(item.getAveragePrice())) {
			ps.setAveragePrice(item.getAveragePrice());
		}
		// A second item with the same conid replaces the first and is only logged. The counter is
		// still decremented for each item, so the import still completes.
		AccountPosition existingPosition = positions.put(new ContractID(conId), ps);
		if (existingPosition != null) {
			ChartUtils.logWarning("RiskNav Warn! Duplicated position " + conId + ", " + existingPosition.getQuantity() + " vs " + qty + " in "
					+ portfolioName);
		}
		finishResolve(positions, portfolioName, checkedCount);
	}

	private void rejectItem(BasketItem basketItem, String portfolioName, final Map<ContractID, AccountPosition> positions,
			final AtomicInteger checkedCount, String filename) {
		StringBuilder sb = new StringBuilder();
		appendField(sb, basketItem.getSymbol());
		appendField(sb, basketItem.getSecurityType());
		appendField(sb, basketItem.getExpiry());
		appendField(sb, basketItem.getStrike());
		// '1' maps to Call and '0' to Put. Any other code gives null, which appendField leaves out
		// of the line.
		String callPut = basketItem.getPutOrCall() == '1' ? "Call"
				: basketItem.getPutOrCall() == '0' ? "Put" : null;
		appendField(sb, callPut);
		appendField(sb, basketItem.getExchange());
		appendValue(sb, basketItem.getLimitPrice());
		appendValue(sb, basketItem.getStopPrice());
		ChartUtils.log("RiskNav Warn! rejected basket item [" + sb.toString() + "] " + portfolioName + " | " + filename);
		// Each rejected item adds one line to rejectLog, which is read later through getRejectLog.
		rejectLog = rejectLog + sb.toString() + "\n";

		finishResolve(positions, filename, checkedCount);
	}

	private void finishResolve(final Map<ContractID, AccountPosition> positions, String portfolioName,
			final AtomicInteger checkedCount) {
		// Progress is the maximum minus what remains. For example, with 5 items and 3 remaining,
		// the bar shows 2.
		int remaining = checkedCount.decrementAndGet();
		progressMonitor.setProgress(progressMonitor.getMaximum() - remaining);
		// Only the call that brings the count to exactly zero continues, so resolution and import
		// run once.
		if (remaining != 0) {
			return;
		}

		ChartUtils.log("RiskNav: " + positions.size() + " conids are ready for position resolving " + portfolioName);
		List<AccountPosition> request;
		// Iterating a synchronizedMap's values view requires holding the map's lock, so the values
		// are copied under it.
		synchronized (positions) {
			request = new ArrayList<AccountPosition>(positions.values());
		}
		resolvePositions(request);

		ParseBasketListener parseBasketListener = new ParseBasketListener(this, portfolioName);
		AppContext.getInstance().getModules().getPortfolioUtil().importPortfolio(frame, portfolio, parseBasketListener);
	}

	private void resolvePositions(List<AccountPosition> request) {
		PortfolioAnalyzer tempAnalyzer = ManagerSupplier.getInstance().createAnalyzer(portfolio);
		// The temporary analyzer is taken off the portfolio's listeners, so it serves only the
		// scheduled ResolveTask.
		portfolio.removePortfolioListener(tempAnalyzer);

		ResolveTask task = new ResolveTask(this, request, tempAnalyzer);
		RiskServices.current().getPortfolioService().schedule(task, 0L);
	}

	/**
	 * Values that ChartUtils.isValid rejects are left out, so unset limit and stop prices add
	 * nothing to the reject line.
	 */
	private static void appendValue(StringBuilder sb, double v) {
		if (ChartUtils.isValid(v)) {
			sb.append(Double.toString(v)).append(" ");
		}
	}

	private static void appendField(StringBuilder sb, Object value) {
		if (value != null) {
			sb.append(value.toString()).append(" ");
		}
	}

	static PortfolioFile getPortfolio(RiskNavImporter importer) {
		return importer.portfolio;
	}

	static String getRejectLog(RiskNavImporter importer) {
		return importer.rejectLog;
	}

	static MainFrame getFrame(RiskNavImporter importer) {
		return importer.frame;
	}

	static String getErrorKey() {
		return ERROR_KEY;
	}

	static ProgressMonitor getProgressMonitor(RiskNavImporter importer) {
		return importer.progressMonitor;
	}

	static void callAddPosition(RiskNavImporter importer, int conId, String portfolioName, AtomicInteger checkedCount,
			Map positions, BasketItem item, int qty) {
		importer.addPosition(conId, portfolioName, checkedCount, positions, item, qty);
	}

	static void callRejectItem(RiskNavImporter importer, BasketItem basketItem, String portfolioName, Map positions,
			AtomicInteger checkedCount, String filename) {
		importer.rejectItem(basketItem, portfolioName, positions, checkedCount, filename);
	}
}
