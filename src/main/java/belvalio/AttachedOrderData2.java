/*
 * Implements IAttachedOrderSupport as a stored set of attached-order settings. These are an order
 * type key, limit, stop, stop-limit, trigger and adjusted-stop values, trailing amounts, component
 * sizes and two auto-attach flags. The order type is kept as a key string and resolved through
 * OrderType.fromKey on each call. Trailing values are kept as an amount plus a unit and rebuilt
 * into a new TrailingAmount on every get. Each overload that takes an OrderDefault ignores it and
 * returns the same stored field as its no-argument form.
 */
package belvalio;

import jclient.PriceType;

import pelbetec.AutoStop;
import pelbetec.ComponentSize;
import pelbetec.order.SizeType;

import jibtypes.OrderType;

import jxmlable.DontObfuscate;

import trader.order.Unit;
import trader.order.TrailingAmount;

public class AttachedOrderData2 implements IAttachedOrderSupport, DontObfuscate {

	public static final int AUTO_LIMIT_SIZE = 100;
	public static final SizeType AUTO_LIMIT_SIZE_TYPE = SizeType.DEFAULT;
	
	// GETTERS + SETTERS
	@Override
	public String getOrderTypeKey() {
		return m_orderType;
	}

	@Override
	public OrderType getOrderType() {
		// The key string is the stored state. getOrderType, hasOrderType and isAdvancedOrderType
		// all resolve it again on each call.
		return OrderType.fromKey( m_orderType);
	}

	@Override
	public PriceTypeQuantityUnit getLimit() {
		return m_limit;
	}
	
	@Override
	public PriceTypeQuantityUnit getLimit(final OrderDefault orderDefault) {
		// orderDefault is not read, so this returns the same object as getLimit().
		return m_limit;
	}

	@Override
	public double getOffset() {
		return m_offset;
	}

	@Override
	public int getInitComponentSize() {
		return m_initComponentSize;
	}

	@Override
	public int getSubComponentSize() {
		return m_subComponentSize;
	}

	@Override
	public double getPriceIncrement() {
		return m_priceIncrement;
	}	

	@Override
	public AutoStop getAutoStop() {
		return m_autoStop;
	}

	@Override
	public PriceTypeQuantityUnit getStop() {
		return m_stop;
	}
	
	@Override
	public PriceTypeQuantityUnit getStop(final OrderDefault orderDefault) {
		return m_stop;
	}

	@Override
	public PriceTypeQuantityUnit getStopLimit() {
		return m_stopLimit;
	}
	
	@Override
	public PriceTypeQuantityUnit getStopLimit(final OrderDefault orderDefault) {
		return m_stopLimit;
	}

	@Override
	public TrailingAmount getTrailing() {
		// A new TrailingAmount is built on each call, so changing it does not alter the stored
		// values. Changes must go through setTrailing.
		return new TrailingAmount( m_trailingAmount, m_trailingUnit);
	}

	@Override
	public PriceTypeQuantityUnit getAdjustedTrigger() {
		return m_adjustedTrigger;
	}
	
	@Override
	public PriceTypeQuantityUnit getAdjustedStop() {
		return m_adjustedStop;
	}
	
	@Override
	public PriceTypeQuantityUnit getAdjustedStopLimit() {
		return m_adjustedStopLimit;
	}

	@Override
	public TrailingAmount getAdjustedTrailing() {
		return new TrailingAmount( m_adjustedTrailingAmount, m_adjustedTrailingUnit);
	}

	@Override
	public boolean isAttachedOrderEditable() {
		return true;
	}

	@Override
	public ComponentSize getComponentSize(final OrderDefault orderDefault) {
		// Built from the three stored fields, with orderDefault ignored. With the defaults it
		// gives Integer.MAX_VALUE, Integer.MAX_VALUE and Double.MAX_VALUE.
		return new ComponentSize( m_initComponentSize, m_subComponentSize, m_priceIncrement);
	}


	public boolean isAutoAttachStopLoss() {
		return m_autoAttachStopLoss;
	}

	public boolean isAutoAttachProfitTaker() {
		return m_autoAttachProfitTaker;
	}

	
	@Override
	public void setOrderTypeKey( final String orderType) {
		m_orderType = orderType;
	}
	
	@Override
	public void setLimit( final PriceTypeQuantityUnit limit) {
		m_limit = limit;
	}

	@Override
	public void setOffset( final double offset) {
		m_offset = offset;
	}
	
	@Override
	public void setInitComponentSize( final int initComponentSize) {
		m_initComponentSize = initComponentSize;
	}
	
	@Override
	public void setSubComponentSize( final int subComponentSize) {
		m_subComponentSize = subComponentSize;
	}
	
	@Override
	public void setPriceIncrement( final double priceIncrement) {
		m_priceIncrement = priceIncrement;
	}

	@Override
	public void setAutoStop( final AutoStop autoStop) {
		m_autoStop = autoStop;
	}
	
	@Override
	public void setStop( final PriceTypeQuantityUnit stop) {
		m_stop = stop;
	}

	@Override
	public void setStopLimit( final PriceTypeQuantityUnit stopLimit) {
		m_stopLimit = stopLimit;
	}

	@Override
	public void setTrailing( final TrailingAmount trailingAmount) {
		// Only the amount and unit are copied out, so later changes to the passed object do not
		// reach this one. A null argument throws NullPointerException.
		m_trailingAmount = trailingAmount.getAmount();
		m_trailingUnit = trailingAmount.getUnit();
	}
	
	@Override
	public void setAdjustedTrigger( final PriceTypeQuantityUnit adjustedTrigger) {
		m_adjustedTrigger = adjustedTrigger;
	}
	
	@Override
	public void setAdjustedStop( final PriceTypeQuantityUnit adjustedStop) {
		m_adjustedStop = adjustedStop;
	}
	
	@Override
	public void setAdjustedStopLimit( final PriceTypeQuantityUnit adjustedStopLimit) {
		m_adjustedStopLimit = adjustedStopLimit;
	}
	
	@Override
	public void setAdjustedTrailing( final TrailingAmount trailingAmount) {
		// Works like setTrailing, but writes the adjusted amount and unit.
		m_adjustedTrailingAmount = trailingAmount.getAmount();
		m_adjustedTrailingUnit = trailingAmount.getUnit();
	}

	public void setAutoAttachStopLoss( final boolean autoAttachStopLoss) {
		m_autoAttachStopLoss = autoAttachStopLoss;
	}

	public void setAutoAttachProfitTaker( final boolean autoAttachProfitTaker) {
		m_autoAttachProfitTaker = autoAttachProfitTaker;
	}

	public boolean hasAutoStop() {
		return getAutoStop() != AutoStop.NONE;
	}

	@Override
	public boolean isAdvancedOrderType() {
		return OrderType.isAdvanced( getOrderType());
	}

	@Override
	public boolean hasOrderType() {
		// True once the stored key resolves to something other than OrderType.DEFAULT.
		return getOrderType() != OrderType.DEFAULT;
	}

	@Override
	public boolean isAttachedOrderSupported() {
		return true;
	}
	

	/**
	 * Starts as the key of OrderType.DEFAULT, so hasOrderType is false until setOrderTypeKey
	 * stores another key.
	 */
	private String m_orderType = OrderType.DEFAULT.getKey();
	
	/**
	 * The default limit is PriceType.PARENT_ORDER_PRICE with quantity 1.0, and the default stop
	 * below uses the same price type with -1.0.
	 */
	private PriceTypeQuantityUnit m_limit = new PriceTypeQuantityUnit( PriceType.PARENT_ORDER_PRICE, 1.0, Unit.DEFAULT);
	private double m_offset = 0.0;
	
	/**
	 * Integer.MAX_VALUE and Double.MAX_VALUE are the defaults here and for both trailing amounts
	 * until a setter changes them.
	 */
	private int m_initComponentSize = Integer.MAX_VALUE;
	private int m_subComponentSize = Integer.MAX_VALUE;
	private double m_priceIncrement = Double.MAX_VALUE;	

	private AutoStop m_autoStop = AutoStop.NONE;
	
	private PriceTypeQuantityUnit m_stop = new PriceTypeQuantityUnit( PriceType.PARENT_ORDER_PRICE,  - 1.0, Unit.DEFAULT);
	private PriceTypeQuantityUnit m_stopLimit = new PriceTypeQuantityUnit( PriceType.NONE, 0.0, Unit.DEFAULT);
	private double m_trailingAmount = Double.MAX_VALUE;
	private Unit m_trailingUnit = Unit.DEFAULT;
	private PriceTypeQuantityUnit m_adjustedTrigger = new PriceTypeQuantityUnit( PriceType.NONE, 1.0, Unit.DEFAULT);
	private PriceTypeQuantityUnit m_adjustedStop = new PriceTypeQuantityUnit( PriceType.NONE, 1.0, Unit.DEFAULT);
	private PriceTypeQuantityUnit m_adjustedStopLimit = new PriceTypeQuantityUnit( PriceType.NONE, 0.0, Unit.DEFAULT);
	private double m_adjustedTrailingAmount = Double.MAX_VALUE;
	private Unit m_adjustedTrailingUnit = Unit.DEFAULT;

	/**
	 * Both flags default to false and are set only through their own setters.
	 */
	private boolean m_autoAttachStopLoss;
	private boolean m_autoAttachProfitTaker;
}
