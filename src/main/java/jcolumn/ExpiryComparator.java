/*
 * Orders rows by the expiry NextDividendDateColumn extracts, using Expiry's natural order; rows
 * without one sort last.
 */
package jcolumn;

import java.util.Comparator;

import jclient.TableRow;

import optionmodel.Expiry;

/**
 * Compare records by date.
 * 
 */
final class ExpiryComparator
	implements Comparator < TableRow >
{
	@Override
	public int compare(TableRow o1, TableRow o2)
	{
		Expiry c1 = NextDividendDateColumn.expiryOf(o1);
		Expiry c2 = NextDividendDateColumn.expiryOf(o2);
		
		// Identical references, including two nulls, compare equal.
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
		
		return c1.compareTo(c2);
	}
}
