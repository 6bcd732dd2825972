/*
 * Strategy that turns one account position into a number, given its account spec and calculation
 * context.
 */
package feature.activitymonitor.ui;

import app.AccountPosition;

import jalrotor.def.AccountSpec;

import talrenex.calc.CalcContext;

public interface AccountValueCalculator {
   double calculateValue(AccountSpec spec, AccountPosition position, CalcContext context);
}
