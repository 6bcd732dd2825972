package ia.pnlcurves;

import com.ib.jolt.ref.contract.ContractID;

import java.awt.EventQueue;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ib.chart.pricescan.ClosePriceScenario;
import com.ib.chart.pricescan.ExpiryScenario;
import com.ib.chart.pricescan.Scenario;
import com.ib.nia.model.data.ChangeType;

import jalrotor.models.Callback;

import jclient.Article;
import jclient.MarketRecord;
import jclient.record.KeepAlivePreference;

import jfix.OptionRight;

import jutils.ChartUtils;

import obtator.trader.common.Disposable;

import solleza.data.PriceSnapshot;

import trader.option.data.OptionPair;

import veldaren.wintab.WintabCallback;

import calvarel.ia.PriceScan;
import calvarel.ia.TheoreticalPriceSet;

/**
 * The P&L curves of a put and a call: each option is priced by the price scan engine in each
 * scenario (today and at expiry) over a range of the underlying's price; its results, the
 * bounds of its curves, and its close price are kept here and the panels are told each change.
 */
public class PnlCurvesModel {

	private static final double DEFAULT_RANGE = 0.2;
	private static final OptionRight[] RIGHTS = { OptionRight.PUT, OptionRight.CALL };

	private final List<WintabCallback> listeners = new CopyOnWriteArrayList<WintabCallback>();
	private final List<Scenario> scenarios = new ArrayList<Scenario>();
	private final Map<OptionRight, PriceScanResults> results = new EnumMap<OptionRight, PriceScanResults>(OptionRight.class);
	private final List<Disposable> updaters = new ArrayList<Disposable>();
	private OptionPair contracts = OptionPair.EMPTY;
	private PriceScanDisplayType displayType = PriceScanDisplayType.VALUE;
	private double range = DEFAULT_RANGE;
	private ChangeType changeType = ChangeType.NONE;

	public PnlCurvesModel() {
		scenarios.addAll(ClosePriceScenario.ALL);
		scenarios.add(new ExpiryScenario());
		for (OptionRight right : RIGHTS) {
			results.put(right, new PriceScanResults());
		}
	}

	public void addListener(WintabCallback listener) {
		listeners.add(listener);
	}

	public void removeListener(WintabCallback listener) {
		listeners.remove(listener);
	}

	public OptionPair getContracts() {
		return contracts;
	}

	public List<Scenario> getScenarios() {
		return scenarios;
	}

	PriceScanDisplayType getDisplayType() {
		return displayType;
	}

	void setDisplayType(PriceScanDisplayType type) {
		displayType = type;
		for (OptionRight right : RIGHTS) {
			updateBounds(right);
		}
		fireEvent(this, PnlCurvesEvent.Type.NEW_DISPLAY_TYPE);
		fireEvent(this, PnlCurvesEvent.Type.RANGE);
	}

	/** How the curves show their values: as they are, or as the change from the value at the underlying's price now. */
	void setChangeType(ChangeType type) {
		changeType = type;
		setDisplayType(displayType);
	}

	/** The scenario's curve of the displayed type, offset as the change type shows it from the value at the underlying's price the scan was made at. */
	PriceScan curve(Scenario scenario, TheoreticalPriceSet prices) {
		PriceScan scan = scenario.getPriceScan(prices, displayType.type());
		if (changeType == ChangeType.NONE || scan.isEmpty()) {
			return scan;
		}
		double now = prices.getUnderlyingMidPrice();
		double base = ChartUtils.isValid(now) ? scan.getY(now) : scan.getMidY();
		PriceScan offset = new PriceScan(scan.getType());
		for (int i = 0; i < scan.size(); i++) {
			offset.addPricePoint(scan.get(i).x, changeType.offset(scan.get(i).y, base));
		}
		return offset;
	}

	/** The half range of the underlying's price that the curves cover, as a fraction (0.2 for +-20%). */
	void setRange(double range) {
		this.range = range;
		runScans();
		fireEvent(this, PnlCurvesEvent.Type.RANGE);
	}

	public TheoreticalPriceSet getPriceSet(OptionRight right, Scenario scenario) {
		return results.get(right).getScenarioPrices().get(scenario);
	}

	/** The error key of the scenario's scan, or null. */
	public String getError(OptionRight right, Scenario scenario) {
		return results.get(right).getScenarioLabels().get(scenario);
	}

	public Rectangle2D getBounds(OptionRight right) {
		return results.get(right).getBounds();
	}

	/** How the model reads market data: as the records hold it. */
	public KeepAlivePreference getMarketDataContext() {
		return KeepAlivePreference.AS_IS;
	}

	/** Shows the options of the pair: their market data is followed and they are priced. */
	void setContracts(OptionPair pair) {
		for (Disposable updater : updaters) {
			updater.destroy();
		}
		updaters.clear();
		contracts = pair;
		for (OptionRight right : RIGHTS) {
			results.get(right).reset();
			Article option = pair.getContract(right);
			MarketRecord record = Article.isNone(option) ? null : option.getRecord();
			if (record != null) {
				updaters.add(new ClosePriceUpdater(this, record));
				updaters.add(new MarketDataPermissionUpdater(this, record));
			}
		}
		fireEvent(this, PnlCurvesEvent.Type.NEW_CONTRACT);
		runScans();
	}

	/** Prices each option in each scenario; the results come back on the event thread. */
	void runScans() {
		for (final OptionRight right : RIGHTS) {
			Article option = contracts.getContract(right);
			if (Article.isNone(option)) {
				continue;
			}
			Map<ContractID, Double> prices = new HashMap<ContractID, Double>();
			putPrice(prices, option);
			Article underlying = option.getUnderlying();
			if (!Article.isNone(underlying) && underlying != option) {
				double reference = putPrice(prices, underlying);
				if (!Double.isNaN(reference)) {
					fire(new PriceEvent(PnlCurvesEvent.Type.REFERENCE_PRICE, reference));
				}
			}
			for (Scenario scenario : scenarios) {
				if (scenario instanceof ClosePriceScenario && scenario != ClosePriceScenario.ALL.get(0)) {
					continue;
				}
				PriceScanner.getInstance().runScan(new PriceScanInput(option, scenario, prices, range), new Callback<PriceScanOutcome>() {
					public void execute(final PriceScanOutcome outcome) {
						EventQueue.invokeLater(new Runnable() {
							public void run() {
								apply(right, outcome);
							}
						});
					}
				});
			}
		}
	}

	private static double putPrice(Map<ContractID, Double> prices, Article contract) {
		MarketRecord record = contract.getRecord();
		double price = record == null ? Double.NaN : record.getMarkPrice();
		if (ChartUtils.isValid(price)) {
			prices.put(new ContractID(contract.getConid()), Double.valueOf(price));
			return price;
		}
		return Double.NaN;
	}

	/** Keeps a scan's outcome for the option of the right, unless the option has changed since. */
	void apply(OptionRight right, PriceScanOutcome outcome) {
		if (outcome.getInput().getContract() != contracts.getContract(right)) {
			return;
		}
		PriceScanResults r = results.get(right);
		Scenario scenario = outcome.getInput().getScenario();
		TheoreticalPriceSet prices = outcome.getPriceSet();
		if (scenario instanceof ClosePriceScenario) {
			r.processPriceSet(prices == null ? TheoreticalPriceSet.INVALID_TPS(new ContractID(outcome.getInput().getContract().getConid())) : prices);
		} else if (prices != null && !prices.isEmpty()) {
			r.getScenarioPrices().put(scenario, prices);
			r.getScenarioLabels().remove(scenario);
		} else {
			r.getScenarioPrices().remove(scenario);
			r.getScenarioLabels().put(scenario, outcome.getError() == null ? "Missing_price_scan" : outcome.getError());
		}
		updateBounds(right);
		fireEvent(this, PnlCurvesEvent.Type.NEW_INPUT_RESULTS);
	}

	/** Bounds the curves of the right: every scenario's points of the displayed type. */
	private void updateBounds(OptionRight right) {
		double minX = Double.NaN, maxX = Double.NaN, minY = Double.NaN, maxY = Double.NaN;
		PriceScanResults r = results.get(right);
		for (Map.Entry<Scenario, TheoreticalPriceSet> entry : r.getScenarioPrices().entrySet()) {
			PriceScan scan = curve(entry.getKey(), entry.getValue());
			for (int i = 0; i < scan.size(); i++) {
				double x = scan.get(i).x, y = scan.get(i).y;
				minX = Double.isNaN(minX) ? x : Math.min(minX, x);
				maxX = Double.isNaN(maxX) ? x : Math.max(maxX, x);
				minY = Double.isNaN(minY) ? y : Math.min(minY, y);
				maxY = Double.isNaN(maxY) ? y : Math.max(maxY, y);
			}
		}
		if (Double.isNaN(minX)) {
			r.setBounds(null);
			return;
		}
		double pad = Math.max((maxY - minY) * 0.05, 1e-6);
		r.setBounds(minX, minY - pad, maxX - minX, maxY - minY + 2 * pad);
	}

	private void fire(PnlCurvesStateEvent event) {
		for (WintabCallback listener : listeners) {
			listener.onStateChanged(event);
		}
	}

	static void fireEvent(PnlCurvesModel model, PnlCurvesEvent.Type type) {
		model.fire(new PnlCurvesStateEvent(type));
	}

	/** A new close price of the options: the panels mark it. */
	static void applySnapshot(PnlCurvesModel model, PriceSnapshot snapshot) {
		if (snapshot != null && ChartUtils.isValid(snapshot.getPrice())) {
			model.fire(new PriceEvent(PnlCurvesEvent.Type.CLOSE_PRICE, snapshot.getPrice()));
		}
	}

	/** The details of an option arrived: it is priced anew. */
	static void onContractData(PnlCurvesModel model, Article contract) {
		fireEvent(model, PnlCurvesEvent.Type.NEW_CONTRACT);
		model.runScans();
	}

	static void onContractError(PnlCurvesModel model) {
		ChartUtils.warn("P&L curves: no contract details for " + model.contracts);
	}
}
