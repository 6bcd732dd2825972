/*
 * Base column for editable price attributes of an order. decorateRenderer applies the price font
 * for each row's article. setValue parses the edited text with the rules from getMarketRules,
 * which subclasses may override. It reports invalid text as an order warning, validates the price
 * and then stores it on the order.
 */
package jcolumn;

import jattrib.Attribute;
import jattrib.attribs.PriceAttribute;

import java.awt.Component;

import jclient.Order;
import jclient.TableRow;

import jmarketrules.MarketRules;

import jtable.basic.BasicTable;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;
import trader.order.proc.OrderWarning;

public abstract class PriceAttributeColumn extends AttributeColumn {
	public PriceAttributeColumn(Attribute attribute, ColumnConfig model) {
		super(attribute, model);
	}

	@Override
	public void decorateRenderer(BasicTable table, Object row, Component renderer, boolean isSelected, boolean isFocused) {
		super.decorateRenderer(table, row, renderer, isSelected, isFocused);
		// Assumes each row is a TableRow; other row objects throw ClassCastException.
		PriceFontHelper.applyPriceFont( renderer, ((TableRow)row).getArticle());
	}
	
	protected MarketRules getMarketRules( Order order) {
		return order.getMarketRules();
	}
	
	@Override
	public void setValue( final BasicTable table, final Object row, final Object value) {
		TableRow tableRow = (TableRow) row;
		Order order = tableRow.getOrder();
		
		double price;
		// Empty text becomes Double.MAX_VALUE, which stands for a cleared price.
		String stringValue = asString(value);
		MarketRules marketRules = getMarketRules(order);
		try {
			if (ChartUtils.isNotEmpty(stringValue)) {
				price = marketRules.parsePrice( stringValue, order, true); // throws NumberFormatException for incorrect input value.
			} else {
				price = Double.MAX_VALUE;
			}
		} catch (NumberFormatException e) {
			// Unparseable text is shown as an error at the cell and also added to the
			// notifications; the order is left unchanged.
			OrderWarning notification = new OrderWarning(order, tableRow, getAttribute(), ChainTags.INVALID_PRICE.format(new String[]{stringValue}));
			ChartUtils.showError( getCellComponent( table, row), notification.getText());
			getClient().getUi().getNotifications().add(notification);
			return;
		}
		
		PriceAttribute attribute = (PriceAttribute) getAttribute();
		try {
			// An empty or zero price of an optional attribute is applied without validation
			boolean skipValidation = (price == 0 || price == Double.MAX_VALUE) && attribute.isOptional();
			if (!skipValidation) {
				// Overridden rules only check the price itself; the order's own rules get full
				// order validation. Either failure returns without storing.
				if (order.getMarketRules() != getMarketRules(order)) {
					if (!trader.common.TraderUtils.validatePrice( price, getMarketRules(order), getCellComponent( table, row))) {
						return;
					}
				} else if (!trader.common.TraderUtils.validateOrderPrice( price, order, getCellComponent( table, row))) {
					return;
				}
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		
		order.setAttribute((Class) getAttribute().getClass(), Double.valueOf(price));
	}
}
