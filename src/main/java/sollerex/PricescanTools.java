package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

/**
 * The steps of price scan aggregation that work on whole scans: the merged underlying axis, the
 * predefined grid and the mark-to-market price sets of a portfolio and of a sub-portfolio.
 */
final class PricescanTools {

	/** What the values of a mark-to-market scan are measured from. */
	enum RangeReference {
		/** the market value now: the scan shows profit and loss */
		MARKET,
		/** the cost of the positions */
		COST,
		/** nothing: the scan shows the value */
		ZERO
	}

	/** Where scans are read by contract. */
	interface PriceScanSourceIf {
		PriceScan getPriceScan(ContractID conid);
	}

	private PricescanTools() {
	}

	/** True for a price that is there, finite, not negative and not the no-price marker. */
	static boolean isNonNegativeValid(Double price) {
		return price != null && !price.isNaN() && !price.isInfinite() && price.doubleValue() >= 0.0 && price.doubleValue() != Double.MAX_VALUE;
	}

	static double[] getPredefinedPriceGrid(TPSManagerIf<?> context) {
		double[] grid = context.getPriceGrid();
		return grid == null || grid.length == 0 ? null : grid;
	}

	/** The points of all the nodes' scans, highest underlying first, with zero values. */
	static PriceScan getMergedUnderlyingPriceAxis(PriceScanSourceIf source, ArrayList<PortfolioHierarchyTreeNode> nodes) {
		TreeSet<Double> axis = new TreeSet<Double>();
		for (PortfolioHierarchyTreeNode node : nodes) {
			PriceScan scan = source.getPriceScan(node.getConid());
			for (int i = 0; scan != null && i < scan.size(); i++) {
				if (!Double.isNaN(scan.get(i).x)) {
					axis.add(Double.valueOf(scan.get(i).x));
				}
			}
		}
		PriceScan result = new PriceScan();
		for (Double x : axis.descendingSet()) {
			result.addPricePoint(x.doubleValue(), 0.0);
		}
		return result;
	}

	/** The value that the reference takes away from a value scan whose value now is current. */
	private static double referenceValue(RangeReference reference, double current, double cost) {
		switch (RangeReferenceOrdinals.rangeReferenceCases[reference.ordinal()]) {
		case 1:
			return current;
		case 2:
			return cost;
		default:
			return 0.0;
		}
	}

	/**
	 * The price set of the whole portfolio: a scan of each type its positions' sets hold, drawn
	 * against the reference contract's moves (percent moves when relative, else its prices). The
	 * value scan (PS) adds cash and is measured from the reference.
	 */
	static <T extends PositionIf> TheoreticalPriceSet getMarkToMarketPortfolioTPS(TPSAggregation<T> aggregation, PositionHierarchy<T> hierarchy, double cash, double cost,
			RangeReference reference, boolean relative, TPSManagerIf<T> context, ContractSourceIf contractSource)
			throws TPSAggregation.NotOverlappingException, TPSAggregation.MissingConversionRateException, TPSAggregation.InvalidTPSException {
		List<PriceScanIf.PriceScanType> types = aggregation.checkPositions();
		ContractID referenceId = context.getReferenceContractID();
		Double referencePrice = contractSource.getPrice(referenceId, context.getPortfolioName());
		boolean absolute = !relative && isNonNegativeValid(referencePrice);
		Map<PriceScanIf.PriceScanType, PriceScan> scans = new EnumMap<PriceScanIf.PriceScanType, PriceScan>(PriceScanIf.PriceScanType.class);
		for (PriceScanIf.PriceScanType type : types) {
			PriceScan scan = aggregation.getPortfolioScan(type);
			if (scan == null || scan.isEmpty()) {
				throw new TPSAggregation.NotOverlappingException("the " + type + " scans of " + hierarchy.getUltimateUnderNodes().size() + " underlyings have no range in common");
			}
			scan = scan.clone();
			if (type == PriceScanIf.PriceScanType.PS_TYPE_PS) {
				double shift = cash - referenceValue(reference, scan.eval0(0.0), cost);
				for (int i = 0; i < scan.size(); i++) {
					scan.get(i).y += shift;
				}
			}
			if (absolute) {
				for (int i = 0; i < scan.size(); i++) {
					scan.get(i).x = referencePrice.doubleValue() * (1.0 + scan.get(i).x / 100.0);
				}
			}
			scans.put(type, scan);
		}
		return new TheoreticalPriceSet(referenceId, referenceId, absolute ? referencePrice.doubleValue() : 0.0, scans);
	}

	/**
	 * The price set of the positions under one underlying, on its price axis, in the base currency
	 * when the currency (the underlying's) is given; null when none of its scans can be made.
	 */
	static <T extends PositionIf> TheoreticalPriceSet getMarkToMarketSubPortfolioTPS(TPSAggregation<T> aggregation, PositionHierarchy<T> hierarchy, ContractID underlying,
			double underlyingPrice, Currency currency, double cost, RangeReference reference, TPSManagerIf<T> context) {
		if (hierarchy.getNode(underlying) == null) {
			return null;
		}
		double rate = currency == null ? 1.0 : context.getConversionRate(currency);
		List<PriceScanIf.PriceScanType> types = new ArrayList<PriceScanIf.PriceScanType>();
		for (PortfolioHierarchyTreeNode node : hierarchy.getSubPortfolioNodes(hierarchy.getNode(underlying))) {
			TheoreticalPriceSet tps = context.getTPS(node.getConid());
			for (PriceScanIf.PriceScanType type : PriceScanIf.PriceScanType.values()) {
				if (tps != null && !types.contains(type) && tps.getPriceScan(type) != null) {
					types.add(type);
				}
			}
		}
		Map<PriceScanIf.PriceScanType, PriceScan> scans = new EnumMap<PriceScanIf.PriceScanType, PriceScan>(PriceScanIf.PriceScanType.class);
		for (PriceScanIf.PriceScanType type : types) {
			PriceScan scan = aggregation.getSubPortfolioScan(underlying, type);
			if (scan == null || scan.size() < 2) {
				continue;
			}
			if (type == PriceScanIf.PriceScanType.PS_TYPE_PS) {
				double current = Double.isNaN(underlyingPrice) ? scan.getMidY() : PriceScan.eval(scan, underlyingPrice);
				double shift = -referenceValue(reference, current, cost);
				for (int i = 0; i < scan.size(); i++) {
					scan.get(i).y += shift;
				}
			}
			PriceScan.scale(rate, scan);
			scans.put(type, scan);
		}
		return scans.isEmpty() ? null : new TheoreticalPriceSet(underlying, underlying, underlyingPrice, scans);
	}
}
