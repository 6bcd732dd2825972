/*
 * Orders rows by dividend payment amount, ascending, with rows that lack a payment placed after
 * all others.
 */
package jcolumn;

import feature.dividends.DividendPayment;

import java.util.Comparator;

import jclient.TableRow;

/**
 * Compare records by dividend payment; records without a payment sort last.
 * 
 */
final class DividendPaymentComparator
	implements Comparator < TableRow >
{
	@Override
	public int compare(TableRow o1, TableRow o2)
	{
		DividendPayment c1 = AbstractDividendColumn.paymentOf(o1);
		DividendPayment c2 = AbstractDividendColumn.paymentOf(o2);
		
		// The same reference, including two nulls, compares equal; amounts use Double.compareTo,
		// so 0.25 comes before 0.5.
		if (c1 == c2)
		{
			return 0;
		}
		else if (c1 == null)
		{
			return 1;
		}
		else if (c2 == null)
		{
			return -1;
		}
		
		return Double.valueOf(c1.getAmount()).compareTo(Double.valueOf(c2.getAmount()));
	}
}
