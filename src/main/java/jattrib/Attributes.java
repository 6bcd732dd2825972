package jattrib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes of an order, one per attribute class, with the order's group, rate and display
 * type.
 */
public class Attributes implements Cloneable {

	private Map<Class<?>, Attribute<?>> attributes = new LinkedHashMap<Class<?>, Attribute<?>>();
	private Map<Class<?>, Integer> values = new LinkedHashMap<Class<?>, Integer>();
	private int groupId;
	private int displayTypeCode;
	/** Double.MAX_VALUE while no rate is known. */
	private double rate = Double.MAX_VALUE;
	private boolean transmit = true;
	private boolean restoreEnabled;
	private boolean cashOrder;
	private jattrib.attribs.Clearing clearing = jattrib.attribs.Clearing.DEFAULT;
	private String clientTag;
	private String symbol;
	private Object source;
	private Object trailingUnit;
	private Object hedgingType;
	private Object ackState;
	private Object indicativeContract;
	private Object marketCapPrice;
	private long tradingTool;
	/** Integer.MAX_VALUE while unset. */
	private int pricingType = Integer.MAX_VALUE;
	private int quantity = Integer.MAX_VALUE;
	private int totalSize = Integer.MAX_VALUE;
	private int firstLotSize = Integer.MAX_VALUE;
	private int lotSize = Integer.MAX_VALUE;
	/** Double.MAX_VALUE while unset. */
	private double marketCap = Double.MAX_VALUE;
	private double secondaryPrice = Double.MAX_VALUE;
	private double priceIncrement = Double.MAX_VALUE;
	private double efpValue = Double.MAX_VALUE;
	private java.util.List<Integer> ids = new ArrayList<Integer>();

	/** The attributes of base (none when null) with the extra ones added. */
	public static Attributes merge(Attributes base, Attribute<?>[] extra) {
		Attributes merged = base == null ? new Attributes() : base.copy();
		for (Attribute<?> a : extra) {
			merged.put(a);
		}
		return merged;
	}

	/** A copy whose attribute sets can change on their own. */
	public Attributes copy() {
		try {
			Attributes c = (Attributes) super.clone();
			c.attributes = new LinkedHashMap<Class<?>, Attribute<?>>(attributes);
			c.values = new LinkedHashMap<Class<?>, Integer>(values);
			c.ids = new ArrayList<Integer>(ids);
			return c;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public void put(Attribute<?> attribute) {
		attributes.put(attribute.getClass(), attribute);
	}

	public Attribute<?> get(Class<?> attributeClass) {
		return attributes.get(attributeClass);
	}

	public void removeAttribute(Attribute<?> attribute) {
		attributes.remove(attribute.getClass());
	}

	public Collection<Attribute<?>> values() {
		return new ArrayList<Attribute<?>>(attributes.values());
	}

	/** Sets the choice (an index) of a setting attribute. */
	public void setValue(Class<?> attributeClass, int value) {
		values.put(attributeClass, Integer.valueOf(value));
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/** Whether an attribute of the attribute's class (or of the given class) is set. */
	public boolean contains(Object attributeOrClass) {
		return attributes.containsKey(attributeOrClass instanceof Class ? attributeOrClass : attributeOrClass.getClass());
	}

	/**
	 * The attributes of this that differ from the other ones, as "name=value" parts; only those
	 * named in the filter (all when it is null). With label set, the parts are joined by ", ".
	 */
	public String describeChanges(Attributes other, Attributes filter, boolean label) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Class<?>, Attribute<?>> e : attributes.entrySet()) {
			Attribute<?> theirs = other == null ? null : other.attributes.get(e.getKey());
			boolean wanted = filter == null || filter.attributes.containsKey(e.getKey());
			if (wanted && (theirs == null || !String.valueOf(theirs.get()).equals(String.valueOf(e.getValue().get())))) {
				if (sb.length() > 0) {
					sb.append(label ? ", " : " ");
				}
				sb.append(e.getValue());
			}
		}
		return sb.toString();
	}

	public boolean isTransmit() {
		return transmit;
	}

	public boolean isRestoreEnabled() {
		return restoreEnabled;
	}

	public void setCashOrder(boolean cashOrder) {
		this.cashOrder = cashOrder;
	}

	public jattrib.attribs.Clearing getClearing() {
		return clearing;
	}

	public void setClearing(jattrib.attribs.Clearing clearing) {
		this.clearing = clearing;
	}

	public String getClientTag() {
		return clientTag;
	}

	public void setClientTag(String clientTag) {
		this.clientTag = clientTag;
	}

	public String getSymbol() {
		return symbol;
	}

	public Object getSource() {
		return source;
	}

	public void setSource(Object source) {
		this.source = source;
	}

	public Object getTrailingUnit() {
		return trailingUnit;
	}

	public Object getHedgingType() {
		return hedgingType;
	}

	public boolean hasAckState() {
		return ackState != null;
	}

	public Object getAckState() {
		return ackState;
	}

	public Object getIndicativeContract() {
		return indicativeContract;
	}

	public long getTradingTool() {
		return tradingTool;
	}

	public int getPricingType() {
		return pricingType;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public int getFirstLotSize() {
		return firstLotSize;
	}

	public int getLotSize() {
		return lotSize;
	}

	public double getMarketCap() {
		return marketCap;
	}

	public void setMarketCap(double marketCap) {
		this.marketCap = marketCap;
	}

	public void setMarketCapPrice(Object marketCapPrice) {
		this.marketCapPrice = marketCapPrice;
	}

	public double getSecondaryPrice() {
		return secondaryPrice;
	}

	public double getPriceIncrement() {
		return priceIncrement;
	}

	public double getEfpValue() {
		return efpValue;
	}

	/** The ids of the orders these attributes tie together. */
	public java.util.List<Integer> getIds() {
		return new ArrayList<Integer>(ids);
	}

	public int getDisplayTypeCode() {
		return displayTypeCode;
	}

	public double getRate() {
		return rate;
	}
}
