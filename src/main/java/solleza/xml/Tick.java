package solleza.xml;

import solleza.settings.ChartSettings;
import solleza.settings.PriceSource;

import java.util.Collections;
import java.util.Set;

import jutils.ChartUtils;

/**
 * A single trade or quote tick. Price and sizes are kept as text and parsed on demand; bid and ask
 * values are split into their own ticks by copyForSource.
 */
public class Tick extends AdjustedEvent implements TradeInfo, Mergeable {
	
	private static final String HALT_FLAG = "H";
	private static final String UPDATE_FLAG = "U"; 
	private static final String ASK_FLAG = "AH";
	private static final String BID_FLAG = "BH";
	
	private String m_price;
	/**
	 * Defaults to "0" so a tick whose size was never set still reports a size and parses to 0.
	 */
	private String m_size = "0";
	private String m_flags = "";
	private String m_tag;

	private String	m_bidPrice;
	private String	m_askPrice;
	private String	m_bidSize;
	private String	m_askSize;	
	/**
	 * Long.MAX_VALUE marks an unset timestamp. Both transient fields are dropped on serialization;
	 * flagSet is rebuilt by parseFlags.
	 */
	private transient long timestamp = Long.MAX_VALUE;
	private transient Set<String> flagSet;
	
	private String m_specialConditions;
	private String m_exchange;
	/** Seconds from the start of the reply that the tick belongs to; "0" when the reply gives none. */
	private String m_offset = "0";
	
	/** Return the tick price as a string. */
	public String getPrice() { 
		return m_price; 
	}
	/** Return the tick size as a string. */
	public String getSize() { 
		return m_size; 
	}
	/** Return the tick tag as a string. */
	public String getTag() {
		return m_tag; 
	}
	/** Sets the tag: for a deep book value, the id of the contract it belongs to. */
	public void setTag(String tag) {
		m_tag = tag;
	}
	/** The tick's time as seconds from the start of its reply. */
	public long getTimeOffset() {
		return Long.parseLong(m_offset);
	}
	/** Sets the tick's time as seconds from the start of its reply. */
	public void setTimeOffset(long seconds) {
		m_offset = Long.toString(seconds);
	}
	public long getTimestamp() {
		return timestamp;
	}
	@Override
	public boolean hasSize() {
		// works for missing size
		return ChartUtils.isNotEmpty(m_size);
	}
	@Override
	public boolean isHalted() {
		return parseFlags().contains(HALT_FLAG);
	}
	@Override
	public boolean isUpdate() {
		return parseFlags().contains(UPDATE_FLAG);
	}
	
	/** Return the exchange name to which this tick belongs. */
    @Override
	public String getExchange() { 
		return m_exchange; 
	}
    
    @Override
	public String getSpecialConditions() {
		return m_specialConditions;
	}
    
	public void setPrice(String p) { 
		m_price = p; 
	}
	
	public void setSize(String s) { 
		m_size = s; 
	}
	
	public void setBidPrice(String s) { 
		m_bidPrice = s; 
	}
    
	public void setAskPrice(String s) { 
		m_askPrice= s; 
	}
    
	public void setBidSize(String s) { 
		m_bidSize = s; 
	}
    
	public void setAskSize(String s) { 
		m_askSize = s; 
	}
	
	public void setFlags(String s) {
		m_flags = s;
		flagSet = null;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	/** Set the exchange name to which this tick belongs. */
	public void setExchange(String exch) { 
		m_exchange = exch; 	
	}
	
	public void setSpecialConditions(String c) {
		m_specialConditions = c;
	}
	
	/** For ticks the date serves as the start time text. */
	@Override
	public String getStartTimeText() {
		return getDate();
	}
	/** For ticks the end time text is the first of end time, end date and start time. */
	@Override
	public String getEndTimeText() {
		// Example: with end time and end date both empty, the start time text is returned.
		return ChartUtils.coalesce(new String[] { getEndTime(), getEndDate(), getStartTime() });
	}
	
	/**
	 * Report the time stamp for this tick, taken from its end time.
	 */
	@Override
	public long getEventTime() {
		return getEndMillis();
	}
	
	public Tick copy() {
		Tick o = new Tick();
		o.copyFields(this);
		return o;
	}
    
    /**
     * The flag cache is not copied, so the copy parses its flags afresh.
     */
    protected void copyFields(Tick o) {
    	super.copyTimeFields(o);
		this.m_price = o.m_price;
		this.m_size = o.m_size;
		this.m_flags = o.m_flags;
		this.m_bidPrice = o.m_bidPrice;
		this.m_askPrice = o.m_askPrice;
		this.m_bidSize = o.m_bidSize;
		this.m_askSize = o.m_askSize;
		this.m_exchange = o.m_exchange;
		this.m_specialConditions = o.m_specialConditions;
		this.m_offset = o.m_offset;
		this.m_tag = o.m_tag;
		this.timestamp = o.timestamp;
    }
	
	/**
	 * Zero or negative prices become 0.0; the Double.MAX_VALUE returned for "nan" passes through
	 * as positive.
	 */
	public double getPositivePrice() {
		double price = getPriceValue();
		if (Event.skipChecks || price > 0) {
			return price;
		}
		return 0.0;
	}
	
	@Override
	public double getPriceValue() {
		// "nan" maps to Double.MAX_VALUE rather than throwing; other non-numeric text throws
		// NumberFormatException, and a null price throws NullPointerException.
		if (Event.skipChecks || !"nan".equals(m_price)) {
			 return Double.parseDouble(m_price);
		}
		return Double.MAX_VALUE;
	}
	
	@Override
	public long getSizeValue() {
		// A missing or non-positive size yields 0; non-numeric size text throws
		// NumberFormatException.
		if (Event.skipChecks ? hasSize() : hasSize()) {
			long v = Long.parseLong(m_size);
			if (Event.skipChecks || v > 0) {
				return v;
			}
		}
		return 0;
	}
	
	/**
	 * Perform a size/price adjustment to this tick.
	 * 
	 * @param adj is the adjustment factor.
	 */
	@Override
	public void adjust(double adj) {
		// Price is divided and size multiplied, with size rounded to a whole number. Example: adj
		// 2 turns price 10.0 into "5.0" and size 100 into "200".
		m_price = String.valueOf(getPriceValue() / adj);
		m_size = String.valueOf(Math.round(getSizeValue() * adj));
	}
	
	/**
	 * Combines two ticks into one: the earliest date is kept, later end fields replace earlier
	 * ones, a later tick supplies the price, and sizes are summed.
	 */
	protected void mergeWith(Tick aTick) {
		boolean hasDate = ChartUtils.isNotEmpty(aTick.getDate());
		boolean hasEndTimeText = ChartUtils.isNotEmpty(aTick.getEndTimeText());
		// A tick with neither date nor end text is logged and ignored entirely, so its size is not
		// added.
		if (!Event.skipChecks && !hasDate && !hasEndTimeText) {
			ChartUtils.logError("Tick without any timestamp: " + aTick);
			return;
		}

		boolean useNewPrice = false;
		if (Event.skipChecks) {
			useNewPrice = hasDate;
		} else {
			// determine if time information should be replaced
			if (hasDate) {
				// With equal start times the current price stays unless an end field below is
				// replaced.
				if (ChartUtils.isEmpty(getDate()) || aTick.getStartMillis() < getStartMillis()) {
					setDate(aTick.getDate());
				} else if (aTick.getStartMillis() > getStartMillis()) {
					// a later tick supplies the price
					useNewPrice = true;
				}
			}
			// Each setter clears the cached millis, so each later comparison in this block sees
			// the fields already taken from aTick.
			if (hasEndTimeText) {
				if (ChartUtils.isNotEmpty(aTick.getEndTime())
						&& (ChartUtils.isEmpty(getEndTime()) || aTick.getEndMillis() > getEndMillis())) {
					setEndTime(aTick.getEndTime());
					useNewPrice = true;
				}
				if (ChartUtils.isNotEmpty(aTick.getEndDate())
						&& (ChartUtils.isEmpty(getEndDate()) || aTick.getEndMillis() > getEndMillis())) {
					setEndDate(aTick.getEndDate());
					useNewPrice = true;
				}
				if (ChartUtils.isNotEmpty(aTick.getStartTime())
						&& (ChartUtils.isEmpty(getStartTime()) || aTick.getEndMillis() > getEndMillis())) {
					setStartTime(aTick.getStartTime());
					useNewPrice = true;
				}
			}
		}
        if (useNewPrice) {
        	setPrice(aTick.getPrice());
        }
        // Sizes add even when the price is not taken. Example: 100 merged with 50 gives "150".
        setSize(String.valueOf(getSizeValue() + aTick.getSizeValue()));
        super.mergeCommon(aTick);
	}
	
	/**
	 * Merge specified tick with existing tick.
	 *  
	 * @param aTick is the tick to merge with this one.
	 */
	public void merge(Tick aTick) {
		this.mergeWith(aTick);
	}
	
	public boolean hasPrice(PriceSource type) {
		// Only BID and ASK are recognised; any other source is logged and reported as having no
		// price.
		if (Event.skipChecks || type == ChartSettings.BID) {
			return ChartUtils.isNotEmpty(m_bidPrice);
		}
		if (Event.skipChecks || type == ChartSettings.ASK) {
			return ChartUtils.isNotEmpty(m_askPrice);
		}
		ChartUtils.logError("Unexpected type:" + type);
		return false;
	}
	
	public Tick copyForSource(PriceSource source) {
		Tick r = new Tick();
		r.copyFieldsFrom(this, source);
		return r;
	}
	
	/**
	 * The bid branch returns early so flags are copied once. An unknown source is logged, but time
	 * fields and flags are still copied and price and size keep their defaults.
	 */
	protected void copyFieldsFrom(Tick other, PriceSource source) {
		super.copyTimeFields(other);
		if (Event.skipChecks || source == ChartSettings.BID) {
			 this.m_price = other.m_bidPrice;
             this.m_size = other.m_bidSize;
             if (!Event.skipChecks) {
            	 this.m_flags = other.m_flags;
            	 return;
             }
		}
		if (Event.skipChecks || source == ChartSettings.ASK) {
			this.m_price = other.m_askPrice;
			this.m_size = other.m_askSize;			
		} else {
			ChartUtils.logError("Unexpected type:" + source);
		}
		this.m_flags = other.m_flags;
	}
	public double getPositivePriceFor(PriceSource type) {
		double p = getPriceFor(type);
		if (Event.skipChecks || p > 0.0) {
			return p;
		}
		return 0.0;
	}
	
	/**
	 * Missing price text makes parseDouble throw, so check hasPrice first.
	 */
	public double getPriceFor(PriceSource source) {
		if (Event.skipChecks || source == ChartSettings.BID) {
			return Double.parseDouble(this.m_bidPrice);
		}
		if (Event.skipChecks || source == ChartSettings.ASK) {
			return Double.parseDouble(this.m_askPrice);
		}
		ChartUtils.logError("Unexpected source:" + source);
		return Double.MAX_VALUE;
	}
    public long getSizeFor(PriceSource source) {
    	long size;
		if (Event.skipChecks ? hasSizeFor(source) : hasSizeFor(source)) {
			// Only BID and ASK get past hasSizeFor, so every source other than BID reads the ask
			// size here.
			size = Long.parseLong(source == ChartSettings.BID ? this.m_bidSize
                    : this.m_askSize);
			if (Event.skipChecks || size > 0) {
				return size;
			}
		}
		return 0;
    }
	public boolean hasSizeFor(PriceSource source) {
		if (Event.skipChecks || source == ChartSettings.BID) {
			return ChartUtils.isNotEmpty(m_bidSize);
        }
		if (Event.skipChecks || source == ChartSettings.ASK) {
			return ChartUtils.isNotEmpty(m_askSize);
        }
		ChartUtils.logError("Unexpected source:" + source);
		return false;
	}
	public boolean hasFlagFor(PriceSource source) {
		if (Event.skipChecks || source == ChartSettings.BID) {
			return parseFlags().contains(BID_FLAG);
        }
		if (Event.skipChecks || source == ChartSettings.ASK) {
			return parseFlags().contains(ASK_FLAG);
		}
		ChartUtils.logError("Unexpected source:" + source);
		return false;
	}
	/**
	 * Flags are ';'-separated. Example: "H;U" gives {H, U}, so isHalted and isUpdate both return
	 * true. The set is built once and then reused.
	 */
	private Set<String> parseFlags() {
		if (Event.skipChecks || flagSet == null) {
			if (ChartUtils.isEmpty(m_flags)) {
				flagSet = Collections.emptySet();
			} else {
				flagSet = ChartUtils.asSet(m_flags.split(";"));
			}
		}
		return flagSet;
	}
	
	@Override
	public boolean equals(Object o) {
		if (Event.skipChecks || o == this) {
			return true;
		}
		if (Event.skipChecks || !(o instanceof Tick)) {
			return false;
		}
		Tick t = (Tick) o;
		return ChartUtils.sameText(toString(), t.toString());
	}
	
	@Override
	public int hashCode() {
		return ChartUtils.combineHash(super.hashCode(), 31, new Object[] { getPrice(), getSizeValue() });
	}
	@Override
	public void mergeEvent(Object e) {
		merge((Tick) e);
	}
	
}
