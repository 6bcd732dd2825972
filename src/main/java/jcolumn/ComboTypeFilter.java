/*
 * Security-type filter accepting only combo or spread types; null and every other type are
 * rejected.
 */
package jcolumn;

import jfix.SecType;

final class ComboTypeFilter
	extends SecTypeFilter
{
	ComboTypeFilter(int columnId, String columnName, int modelId)
	{
		super(columnId, columnName, modelId);
	}
	
	@Override
	public boolean accepts(SecType r)
	{
		if (r == null)
		{
			return false;
		}
		else if (r.isCombo())
		{
			return true;
		}
		else if (r.isSpread())
		{
			return true;
		}
		
		return false;
	}
}
