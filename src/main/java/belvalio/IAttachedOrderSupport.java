/*
 * Declares the attached-order defaults that an order type carries. Getters and setters cover the
 * order type key, the limit, stop, stop-limit and trailing amounts and their adjusted forms, the
 * scale component sizes, the price increment and the auto stop. Checks on what the type supports
 * close the interface. The limit, stop and stop-limit getters come in two forms: one with no
 * argument and one that takes an OrderDefault.
 */
package belvalio;

import jibtypes.OrderType;

import pelbetec.AutoStop;
import pelbetec.ComponentSize;

import trader.order.TrailingAmount;

/**
 * The attached-order defaults of an order type: its limit, stop and trailing offsets, scale
 * component sizes and the auto-attached stop.
 */
public interface IAttachedOrderSupport {

	String getOrderTypeKey();

	OrderType getOrderType();

	PriceTypeQuantityUnit getLimit();

	/**
	 * This form is given the order defaults to read the limit against; the no-argument form above
	 * is given none.
	 */
	PriceTypeQuantityUnit getLimit(OrderDefault orderDefault);

	double getOffset();

	int getInitComponentSize();

	int getSubComponentSize();

	double getPriceIncrement();

	AutoStop getAutoStop();

	PriceTypeQuantityUnit getStop();

	PriceTypeQuantityUnit getStop(OrderDefault orderDefault);

	PriceTypeQuantityUnit getStopLimit();

	PriceTypeQuantityUnit getStopLimit(OrderDefault orderDefault);

	TrailingAmount getTrailing();

	/**
	 * The adjusted trigger, stop, stop-limit and trailing values have their own getters and
	 * setters, apart from the plain limit, stop and trailing ones.
	 */
	PriceTypeQuantityUnit getAdjustedTrigger();

	PriceTypeQuantityUnit getAdjustedStop();

	PriceTypeQuantityUnit getAdjustedStopLimit();

	TrailingAmount getAdjustedTrailing();

	boolean isAttachedOrderEditable();

	ComponentSize getComponentSize(OrderDefault orderDefault);

	void setOrderTypeKey(String orderType);

	void setLimit(PriceTypeQuantityUnit limit);

	void setOffset(double offset);

	void setInitComponentSize(int initComponentSize);

	void setSubComponentSize(int subComponentSize);

	void setPriceIncrement(double priceIncrement);

	void setAutoStop(AutoStop autoStop);

	void setStop(PriceTypeQuantityUnit stop);

	void setStopLimit(PriceTypeQuantityUnit stopLimit);

	void setTrailing(TrailingAmount trailingAmount);

	void setAdjustedTrigger(PriceTypeQuantityUnit adjustedTrigger);

	void setAdjustedStop(PriceTypeQuantityUnit adjustedStop);

	void setAdjustedStopLimit(PriceTypeQuantityUnit adjustedStopLimit);

	void setAdjustedTrailing(TrailingAmount trailingAmount);

	/**
	 * None of these three checks has a matching setter.
	 */
	boolean isAdvancedOrderType();

	boolean hasOrderType();

	boolean isAttachedOrderSupported();
}
