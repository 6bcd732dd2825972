package feature.activitymonitor.ui;

import app.PositionInfo;

import jalrotor.def.AccountSpec;

import talrenex.calc.CalcContext;

/**
 * Computes one numeric value for a position under the given account spec.
 */
public interface AccountValueCalculator {
   double calculateValue(AccountSpec spec, PositionInfo position, CalcContext context);
}
