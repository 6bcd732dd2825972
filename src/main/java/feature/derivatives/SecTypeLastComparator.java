/*
 * Orders DerivativeFilters on a single test: a SEC_TYPE filter sorts before any other filter, and
 * all remaining pairs compare equal, so a stable sort keeps their original order.
 */
package feature.derivatives;

import java.util.Comparator;

import elrelin.ColumnIdEnum;

/**
 * Orders security type filters ahead of all other filters.
 */
class SecTypeLastComparator implements Comparator<DerivativeFilter>
{
	private SecTypeLastComparator()
	{
	}

	@Override public int compare(DerivativeFilter o1, DerivativeFilter o2)
	{
		if (o1.getColumnId() == ColumnIdEnum.SEC_TYPE)
			return o2.getColumnId() == ColumnIdEnum.SEC_TYPE ? 
				0 : -1;
		else
			return o2.getColumnId() == ColumnIdEnum.SEC_TYPE ? 1 : 0;
	}

	/**
	 * Package-visible route to the private constructor; the holder argument is not used.
	 */
	SecTypeLastComparator(EmptyHolder holder)
	{
		this();
	}
}
