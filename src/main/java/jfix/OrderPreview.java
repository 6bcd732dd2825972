package jfix;

/**
 * What an order would do to the account, as a what-if request reports it (see WhatIfResult, which
 * reads the report): equity and initial and maintenance margin before the order, their change, and
 * the result, with the commission (or its range). Double.MAX_VALUE marks a value the report does
 * not give.
 */
public interface OrderPreview {

	double getEquityBefore();

	double getEquityChange();

	double getEquityWithLoan();

	double getInitMarginBefore();

	double getInitMarginChange();

	double getInitMargin();

	double getMaintMarginBefore();

	double getMaintMarginChange();

	double getMaintMargin();

	boolean hasCommission();

	double getCommission();

	boolean hasMinMaxCommission();

	double getMaxCommission();
}
