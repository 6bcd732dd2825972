/*
 * Computes a price from one table row within a calculation context.
 */
package talrenex;

import jclient.TableRow;

import talrenex.calc.CalcContext;

public interface PriceCalculator
{
    double calculate(final TableRow row, final CalcContext context);
}
