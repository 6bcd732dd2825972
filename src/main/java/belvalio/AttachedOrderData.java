/*
 * A mutable bag of settings for orders attached to a parent order. It holds auto limit, auto stop,
 * stop-limit, trailing, profit-trigger and adjusted-stop values. Most of these are a price type,
 * an offset and a unit, alongside a size, a size type and four reverse flags. Getters and setters
 * only read and write the fields. upgradeVersion brings data saved under an older m_version up to
 * VERSION by filling in defaults, block by block.
 */
package belvalio;

import jattrib.Attributes;

import jclient.PriceType;

import pelbetec.AutoStop;
import pelbetec.order.SizeType;

import jxmlable.DontObfuscate;

import trader.order.Unit;

public class AttachedOrderData implements DontObfuscate {

	/**
	 * Returns true for every instance.
	 */
	public boolean isActive() {
		return true;
	}

	public int getAutoLmtSize() {
		return m_autoLmtSize;
	}
	
	public SizeType getAutoLmtSizeType() {
		return m_autoLmtSizeType;
	}
	
	public Attributes getTargetScaleAttributes() {
		return m_targetScaleAttributes;
	}
	
	public PriceType getAutoLmtPrice() {
		return m_autoLmtPrice;
	}
	
	public double getAutoLmtOffset() {
		return m_autoLmtOffset;
	}

	public Unit getAutoLmtOffsetUnit() {
		return m_autoLmtOffsetUnit;
	}
	
	public PriceType getAutoStopPrice() {
		return m_autoStopPrice;
	}
	
	public double getAutoStopOffset() {
		return m_autoStopOffset;
	}

	public Unit getAutoStopOffsetUnit() {
		return m_autoStopOffsetUnit;
	}
	
	public PriceType getAutoStopLmtPriceType() {
		return m_autoStopLmtPriceType;
	}
	
	public double getAutoStopLmtOffset() {
		return m_autoStopLmtOffset;
	}
	
	public Unit getAutoStopLmtOffsetUnit() {
		return m_autoStopLmtOffsetUnit;
	}

	public double getAutoTrailingAmt() {
		return m_autoTrailingAmt;
	}
	
	public PriceType getStopProfitTriggerPriceType() {
		return m_stopProfitTriggerPriceType;
	}
	
	public double getStopProfitTriggerOffset() {
		return m_stopProfitTriggerOffset;
	}
	
	public Unit getStopProfitTriggerOffsetUnit() {
		return m_stopProfitTriggerOffsetUnit;
	}
	
	public PriceType getAdjustedStopPriceType() {
		return m_adjustedStopPriceType;
	}
	
	public double getAdjustedStopPriceOffset() {
		return m_adjustedStopPriceOffset;
	}
	
	public Unit getAdjustedStopPriceOffsetUnit() {
		return m_adjustedStopPriceOffsetUnit;
	}
	
	public PriceType getAdjustedStopLmtPriceType() {
		return m_adjustedStopLmtPriceType;
	}
	
	public double getAdjustedStopLmtPriceOffset() {
		return m_adjustedStopLmtPriceOffset;
	}
	
	public Unit getAdjustedStopLmtPriceOffsetUnit() {
		return m_adjustedStopLmtPriceOffsetUnit;
	}
	
	public double getAdjustedTrailingAmt() {
		return m_adjustedTrailingAmt;
	}
	
	public AutoStop getAutoStop() {
		return m_autoStop;
	}
	
	public boolean isReverseBracket() {
		return m_reverseBracket;
	}

	public boolean isReverseScale() {
		return m_reverseScale;
	}
	
	public boolean isReverseTarget() {
		return m_reverseTarget;
	}

	public boolean isReverseStop() {
		return m_reverseStop;
	}
	
	public void setAutoStop( AutoStop autoStop) {
		m_autoStop = autoStop;
	}
	
	public void setAutoLmtPrice( PriceType val) {
		m_autoLmtPrice = val;
	}
	
	public void setAutoLmtOffset( double val) {
		m_autoLmtOffset = val;
	}

	public void setAutoLmtOffsetUnit( Unit val) {
		m_autoLmtOffsetUnit = val;
	}
	
	public void setAutoStopPrice( PriceType val) {
		m_autoStopPrice = val;
	}
	
	public void setAutoStopOffset( double val) {
		m_autoStopOffset = val;
	}

	public void setAutoStopOffsetUnit( Unit val) {
		m_autoStopOffsetUnit = val;
	}
	
	public void setAutoStopLmtPriceType( PriceType val) {
		m_autoStopLmtPriceType = val;
	}
	
	public void setAutoStopLmtOffset( double val) {
		m_autoStopLmtOffset = val;
	}
	
	public void setAutoStopLmtOffsetUnit( Unit val) {
		m_autoStopLmtOffsetUnit = val;
	}

	public void setAutoTrailingAmt( double val) {
		m_autoTrailingAmt = val;
	}
	
	public void setStopProfitTriggerPriceType( PriceType val) {
		m_stopProfitTriggerPriceType = val;
	}
	
	public void setStopProfitTriggerOffset( double val) {
		m_stopProfitTriggerOffset = val;
	}
	
	public void setStopProfitTriggerOffsetUnit( Unit val) {
		m_stopProfitTriggerOffsetUnit = val;
	}
	
	public void setAdjustedStopPriceType( PriceType val) {
		m_adjustedStopPriceType = val;
	}
	
	public void setAdjustedStopPriceOffset( double val) {
		m_adjustedStopPriceOffset = val;
	}
	
	public void setAdjustedStopPriceOffsetUnit( Unit val) {
		m_adjustedStopPriceOffsetUnit = val;
	}
	
	public void setAdjustedStopLmtPriceType( PriceType val) {
		m_adjustedStopLmtPriceType = val;
	}
	
	public void setAdjustedStopLmtPriceOffset( double val) {
		m_adjustedStopLmtPriceOffset = val;
	}
	
	public void setAdjustedStopLmtPriceOffsetUnit( Unit val) {
		m_adjustedStopLmtPriceOffsetUnit = val;
	}
	
	public void setAdjustedTrailingAmt( double val) {
		m_adjustedTrailingAmt = val;
	}
	
	public void setAutoLmtSizeType( SizeType autoLmtSizeType) {
		m_autoLmtSizeType = autoLmtSizeType;
	}
	
	public void setAutoLmtSize( int autoLmtSize) {
		m_autoLmtSize = autoLmtSize;
	}
	
	public void setReverseBracket( boolean reverseBracket) {
		m_reverseBracket = reverseBracket;
	}

	public void setReverseScale( boolean reverseScale) {
		m_reverseScale = reverseScale;
	}
	
	public void setReverseTarget( boolean reverseTarget) {
		m_reverseTarget = reverseTarget;
	}

	public void setReverseStop( boolean reverseStop) {
		m_reverseStop = reverseStop;
	}
	
	/**
	 * Comparing with AutoStop.NONE means the default, unset value counts as having no auto stop.
	 */
	public boolean hasAutoStop() {
		return getAutoStop() != AutoStop.NONE;
	}
	
	// gives fields missing from older saved versions their defaults
	public void upgradeVersion() {
		// Data saved before version 1 gets all four reverse flags set to true, the same as the
		// field defaults.
		if (m_version < 1) {
			m_reverseStop = true;
			m_reverseTarget = true;
			m_reverseScale = true;
			m_reverseBracket = true;
		}
		
		// Data below version 2 gets all six offset units reset to Unit.DEFAULT. m_version 0 runs
		// both blocks, 1 runs only this one, and 2 runs neither.
		if (m_version < 2) {
			m_autoLmtOffsetUnit = Unit.DEFAULT;
			m_autoStopOffsetUnit = Unit.DEFAULT;
			m_autoStopLmtOffsetUnit = Unit.DEFAULT;
			m_stopProfitTriggerOffsetUnit = Unit.DEFAULT;
			m_adjustedStopPriceOffsetUnit = Unit.DEFAULT;
			m_adjustedStopLmtPriceOffsetUnit = Unit.DEFAULT;
		}
		
		// Once stamped, a repeat call leaves every field as it is.
		m_version = VERSION;
	}
	
	/**
	 * Equals the highest version that upgradeVersion handles, so every block above is skipped for
	 * current data.
	 */
	private static final int VERSION = 2;

	/**
	 * A fresh instance starts at 0. Calling upgradeVersion after setters have run would overwrite
	 * the reverse flags and the six units with defaults.
	 */
	private int m_version = 0;
	
	private AutoStop m_autoStop = AutoStop.NONE;
	
	private PriceType m_autoStopPrice = PriceType.NONE;
	/**
	 * Double.MAX_VALUE is the default of each offset and amount field here until a setter changes
	 * it.
	 */
	private double m_autoStopOffset = Double.MAX_VALUE;
	private Unit m_autoStopOffsetUnit = Unit.DEFAULT;

	private PriceType m_autoStopLmtPriceType = PriceType.NONE;
	private double m_autoStopLmtOffset = Double.MAX_VALUE;
	private Unit m_autoStopLmtOffsetUnit = Unit.DEFAULT;

	/**
	 * The trailing amounts have no unit field, so upgradeVersion touches neither of them.
	 */
	private double m_autoTrailingAmt = Double.MAX_VALUE;
	
	private PriceType m_stopProfitTriggerPriceType = PriceType.NONE;
	private double m_stopProfitTriggerOffset = Double.MAX_VALUE;
	private Unit m_stopProfitTriggerOffsetUnit = Unit.DEFAULT;

	private PriceType m_adjustedStopPriceType = PriceType.NONE;
	private double m_adjustedStopPriceOffset = Double.MAX_VALUE;
	private Unit m_adjustedStopPriceOffsetUnit = Unit.DEFAULT;

	private PriceType m_adjustedStopLmtPriceType = PriceType.NONE;
	private double m_adjustedStopLmtPriceOffset = Double.MAX_VALUE;
	private Unit m_adjustedStopLmtPriceOffsetUnit = Unit.DEFAULT;

	private double m_adjustedTrailingAmt = Double.MAX_VALUE;

	private PriceType m_autoLmtPrice = PriceType.NONE;
	private double m_autoLmtOffset = Double.MAX_VALUE;
	private Unit m_autoLmtOffsetUnit = Unit.DEFAULT;
	
	private SizeType m_autoLmtSizeType = SizeType.DEFAULT;
	/**
	 * The auto limit size defaults to 0 with SizeType.DEFAULT.
	 */
	private int m_autoLmtSize = 0;
	
	/**
	 * Created once per instance and never replaced, since no setter exists. Callers change the
	 * attributes through the object that the getter returns.
	 */
	private Attributes m_targetScaleAttributes = new Attributes();

	private boolean m_reverseStop = true;
	private boolean m_reverseTarget = true;
	private boolean m_reverseScale = true;
	private boolean m_reverseBracket = true;
	
}
