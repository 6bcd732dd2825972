/*
 * Totals a per-position value, converted to the base currency, for the account filter set in the
 * application. computeTotal resets the shared CalculationContext and walks every PortfolioType
 * that the settings' aggregation includes and that has a position set. For each accepted position
 * it asks the supplied AccountValueCalculator for a value. getCalculator exposes the same context,
 * so it holds state from the last run.
 */
package feature.activitymonitor.ui;

import app.AccountPosition;
import app.PositionSet;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.util.Iterator;

import jclient.AppContext;

import talrenex.calc.CalculationContext;

import belvalio.PortfolioAggregation;

import jutils.ChartUtils;

import portfolio.ComboPositionPanel;

public class PortfolioValueCalculator {

	private final CalculationContext calculator = new CalculationContext();

	public CalculationContext getCalculator() {
		return calculator;
	}

	private static final AppContext client() {
		return AppContext.getInstance();
	}

	public double computeTotal(AccountValueCalculator accountValue) {
		// The context is reset first so nothing from a previous total carries into this one.
		this.calculator.reset();
		AccountSpec selected = new AccountSpec(client().getAccountFilter());
		PortfolioAggregation aggregationFlags = client().getSettings().getPortfolioAggregation();
		double accountTotal = 0.0;
		PortfolioType[] arr$ = PortfolioType.values();
		int len$ = arr$.length;
		for (int i$ = 0; i$ < len$; i$++) {
			PortfolioType ptype = arr$[i$];
			PositionSet portfolio = ptype.portfolio();
			if (aggregationFlags.includes(ptype) && portfolio != null) {
				Iterator positionIterator = portfolio.getPositions().iterator();
				while (positionIterator.hasNext()) {
					AccountPosition pos = (AccountPosition) positionIterator.next();
					// A position counts only if ComboPositionPanel accepts it and its account
					// equals the selected spec (any account, when All or none is selected).
					if (ComboPositionPanel.accepts(pos, true) && (selected.isVirtual() || selected.equals(pos.getAccount()))) {
						double value = accountValue.calculateValue(selected, pos, this.calculator);
						double convertedValue = client().accountData().convertToBase(value, pos.getCurrency());
						// Converted values that ChartUtils.isValid rejects are left out of the
						// sum; with no matching positions the result is 0.0.
						if (ChartUtils.isValid(convertedValue)) {
							accountTotal = accountTotal + convertedValue;
						}
					}
				}
			}
		}

		return accountTotal;
	}
}
