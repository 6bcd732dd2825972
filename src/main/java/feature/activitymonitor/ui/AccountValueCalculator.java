package feature.activitymonitor.ui;

import app.ConfigFlags;

import jalrotor.def.AccountSpec;

import talrenex.calc.CalcContext;

/**
 * Computes one numeric value for a position under the given account spec.
 */
public interface AccountValueCalculator {
   double calculateValue(AccountSpec spec, ConfigFlags position, CalcContext context);
}
