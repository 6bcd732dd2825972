package feature.optionselector;

import java.util.ArrayList;
import java.util.Objects;

import feature.derivatives.DerivativeContract;
import feature.lh.LiquidHours;

import jclient.Article;
import jclient.LiquidHoursInfo;

import jutils.ChartUtils;
import jutils.ClientCalendar;

/**
 * A row is identified by symbol, expiry and type alone: equals compares only these three, so call,
 * active and names never affect matching or lookup. A row stands for one expiry of the chain:
 * symbol holds the expiry (yyyyMMdd), type the trading class and expiry the multiplier; call tells
 * that the multiplier is the chain's default, and names are the exchanges its contracts list on.
 */
class SelectorRow {
	private final String symbol;
	private final String expiry;
	private final String type;
	private final boolean call;
	private final boolean active;
	private final ArrayList<String> names;
	/**
	 * Null until liquid hours load, either at once from the cache or later through the listener.
	 */
	private transient ClientCalendar liquidHours;
	
	public String getSymbol() {
		return symbol;
	}
	public String getExpiry() {
		return expiry;
	}
	public String getType() {
		return type;
	}
	public boolean isCall() {
		return call;
	}
	public boolean isActive() {
		return active;
	}
	public ClientCalendar getLiquidHours() {
		return liquidHours;
	}

	void setLiquidHours(ClientCalendar liquidHours) {
		this.liquidHours = liquidHours;
	}

	public SelectorRow(String sym, String tp, String exp, String nm, 
			boolean cl, boolean active) {
		symbol = sym;
		expiry = exp;
		type = tp;
		call = cl;
		this.active = active;
		liquidHours = null;
		names = new ArrayList<String>();
		names.add(nm);
	}

	/**
	 * Keeps names free of duplicates; the constructor's first name is always present.
	 */
	public void addName(String name) {
		if(!names.contains(name))
			names.add(name);
	}
	
	public boolean containsName(String name) {
		return names.contains(name);
	}
	
	/**
	 * A null contract does nothing. On a cache hit the hours are applied and the grid recalculated
	 * right away; otherwise the listener does the same steps when the query answers.
	 */
	public void loadLiquidHours(Article contract, 
			VolatilityModel grid) {
		if(contract == null)
			return; 
		
		LiquidHours qh = OptionSelector.getSession().getMarketData().getLiquidHours(); 
		LiquidHours hours = qh.
			getHours(contract); 
		
		// Not known yet: query asynchronously, the listener finishes the work.
		if (hours == null) {
			qh.request(contract,
					new LiquidHoursListener(this, contract, grid));
			return;
		} 
				
		LiquidHoursInfo liquidHours = contract.getLiquidHours(hours);
		// When the contract yields no hours, the row keeps its previous value and the grid is not
		// recalculated.
		if(liquidHours != null) {
			this.liquidHours = liquidHours.
				getTimes();
			grid.recalculate();
		}
	}

	/**
	 * The contract belongs to the row: same expiry, multiplier and trading class.
	 */
	public boolean matches(DerivativeContract c) {
		return ChartUtils.isEqual(symbol, expiryOf(c)) &&
				ChartUtils.isEqual(expiry, c.getMultiplier()) &&
				ChartUtils.isEqual(type, c.getTradingClass());
	}
	
	// Same expiry and multiplier, but a different trading class.
	public boolean excludes(DerivativeContract c) {
		return ChartUtils.isEqual(symbol, expiryOf(c)) &&
				ChartUtils.isEqual(expiry, c.getMultiplier()) &&
				!ChartUtils.isEqual(type, c.getTradingClass());
	}

	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof SelectorRow))
			return false;
		
		SelectorRow row = (SelectorRow) obj;
		return ChartUtils.isEqual(symbol, row.getSymbol()) && 
				ChartUtils.isEqual(expiry, row.getExpiry()) && 
				ChartUtils.isEqual(type, row.getType());
	}

	@Override
	public int hashCode() {
		return Objects.hash(symbol, expiry, type);
	}

	/** The expiry (yyyyMMdd) of the contract: the key of its row. */
	static String expiryOf(DerivativeContract c) {
		return c.getExpiry() == null ? "" : c.getExpiry().format();
	}

	/** The expiry of the row, yyyyMMdd. */
	public String getExpiryKey() {
		return symbol;
	}

	/** The moment the row expires, from its liquid hours; null until they are known. */
	public ClientCalendar getExpiryDate() {
		return liquidHours;
	}

	public String getMultiplier() {
		return expiry;
	}

	public String getTradingClass() {
		return type;
	}

	public boolean hasDefaultMultiplier() {
		return call;
	}

	/** Whether a contract of the row is listed on the exchange. */
	public boolean isAvailableOn(String exchange) {
		return names.contains(exchange);
	}

	/** A row of a multiplier other than the default shows highlighted. */
	static boolean isHighlighted(SelectorRow row) {
		return !row.hasDefaultMultiplier();
	}
}
