package feature.optionselector;

import java.util.ArrayList;

import feature.derivatives.DerivativeContract;
import feature.lh.LiquidHoursRegistry;
import feature.lh.LiquidHoursResult;

import jclient.Article;
import jclient.LiquidHoursInfo;

import jutils.ChartUtils;
import jutils.TimeUtils;

/**
 * A row is identified by symbol, expiry and type alone: equals compares only these three, so call,
 * active and names never affect matching or lookup.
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
	private transient TimeUtils liquidHours;
	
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
	public TimeUtils getLiquidHours() {
		return liquidHours;
	}

	void setLiquidHours(TimeUtils liquidHours) {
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
		
		LiquidHoursRegistry qh = OptionSelector.getSession().getServices().getLiquidHoursRegistry(); 
		LiquidHoursResult hours = qh.
			getCached(contract); 
		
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
	 * Compares against the underlying's symbol, so c and its underlying must be non-null.
	 */
	public boolean matches(DerivativeContract c) {
		return ChartUtils.isEqual(symbol, c.getUnderlying().getSymbol()) &&
				ChartUtils.isEqual(expiry, c.getExpiry()) &&
				ChartUtils.isEqual(type, c.getType());
	}
	
	// Same symbol and expiry, but a different type.
	public boolean excludes(DerivativeContract c) {
		return ChartUtils.isEqual(symbol, c.getUnderlying().getSymbol()) &&
				ChartUtils.isEqual(expiry, c.getExpiry()) &&
				!ChartUtils.isEqual(type, c.getType());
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
}
