package calvarel.ia;

import com.ib.jolt.ref.contract.ContractID;

import java.util.EnumMap;
import java.util.Map;

/**
 * The theoretical price scans of one contract, by scan type, with the underlying's id and mid price.
 * A set without scans is the invalid marker that INVALID_TPS makes for a rejected request.
 */
public class TheoreticalPriceSet implements TheoreticalPriceSetIf, Cloneable {

	/** How the underlying axis of the scans is expressed: absolute prices or relative changes. */
	public enum UnderDomainType {
		AbsolutePrice,
		RelativeChange
	}

	/** Read by PriceScanIf.PriceScanType lookups; when set they return the first constant. */
	public static boolean flowFlag;

	private ContractID conid;
	private ContractID underlyingConid;
	private final double underlyingMidPrice;
	private final Map<PriceScanIf.PriceScanType, PriceScan> scans;
	private final long timestamp = System.currentTimeMillis();
	private UnderDomainType domainType = UnderDomainType.AbsolutePrice;
	private TheoreticalPriceSet.BasePriceType basePriceType = TheoreticalPriceSet.BasePriceType.Dynamic;

	public TheoreticalPriceSet(ContractID conid, ContractID underlyingConid, double underlyingMidPrice,
			Map<PriceScanIf.PriceScanType, PriceScan> scans) {
		this.conid = conid;
		this.underlyingConid = underlyingConid;
		this.underlyingMidPrice = underlyingMidPrice;
		this.scans = new EnumMap<PriceScanIf.PriceScanType, PriceScan>(PriceScanIf.PriceScanType.class);
		if (scans != null) {
			this.scans.putAll(scans);
		}
	}

	/** The marker stored for a contract whose price scan was rejected: no scans, no mid price. */
	public static TheoreticalPriceSet INVALID_TPS(ContractID conid) {
		return new TheoreticalPriceSet(conid, null, Double.MAX_VALUE, null);
	}

	@Override
	public TheoreticalPriceSet clone() {
		TheoreticalPriceSet copy = new TheoreticalPriceSet(conid, underlyingConid, underlyingMidPrice, scans);
		copy.domainType = domainType;
		copy.basePriceType = basePriceType;
		return copy;
	}

	public void conid(ContractID conid) {
		this.conid = conid;
	}

	public void underlyingConid(ContractID underlyingConid) {
		this.underlyingConid = underlyingConid;
	}

	/** Sets how the scans' underlying axis is expressed (absolute prices unless set). */
	public void undDomainType(UnderDomainType domainType) {
		this.domainType = domainType;
	}

	/** Sets the kind of server price the scans start from (dynamic unless set). */
	public void basePriceType(TheoreticalPriceSet.BasePriceType basePriceType) {
		this.basePriceType = basePriceType;
	}

	public UnderDomainType undDomainType() {
		return domainType;
	}

	public TheoreticalPriceSet.BasePriceType getBasePriceType() {
		return basePriceType;
	}

	public boolean isDerivativeTPS() {
		return hasValidUndConid() && !underlyingConid.equals(conid);
	}

	public boolean hasValidUndConid() {
		return underlyingConid != null && !ContractID.INVALID_CONID.equals(underlyingConid);
	}

	public long getTimeStamp() {
		return timestamp;
	}

	public boolean hasValidScan(PriceScanIf.PriceScanType type) {
		PriceScan scan = scans.get(type);
		return scan != null && !scan.isEmpty();
	}

	/** A set with scans and an underlying price (not the INVALID_TPS marker). */
	public boolean isValid() {
		return !scans.isEmpty() && underlyingMidPrice != Double.MAX_VALUE;
	}

	public ContractID getConid() {
		return conid;
	}

	public ContractID getUnderlyingConid() {
		return underlyingConid;
	}

	public double getUnderlyingMidPrice() {
		return underlyingMidPrice;
	}

	public boolean isEmpty() {
		return scans.isEmpty();
	}

	public PriceScan getPriceScan(PriceScanIf.PriceScanType type) {
		return scans.get(type);
	}

	/** The first scan held, for callers whose requested type is missing; null when empty. */
	public PriceScan getPriceScanImpl() {
		return scans.isEmpty() ? null : scans.values().iterator().next();
	}

	/** Largest x over all scans, NaN when there are none. */
	public double getMaxX() {
		double max = Double.NaN;
		for (PriceScan s : scans.values()) {
			for (int i = 0; i < s.size(); i++) {
				double x = s.get(i).x;
				max = Double.isNaN(max) ? x : Math.max(max, x);
			}
		}
		return max;
	}

	/** Smallest x over all scans, NaN when there are none. */
	public double getMinX() {
		double min = Double.NaN;
		for (PriceScan s : scans.values()) {
			for (int i = 0; i < s.size(); i++) {
				double x = s.get(i).x;
				min = Double.isNaN(min) ? x : Math.min(min, x);
			}
		}
		return min;
	}

	/**
	 * The price that a theoretical price set is based on: the dynamic (live) price or the close.
	 */
	public enum BasePriceType {
		Dynamic,
		Close
	}
}
