/*
 * Security-type filter accepting only stock (STK); null is rejected.
 */
package jcolumn;

import jfix.SecType;

final class ReferenceTypeFilter extends SecTypeFilter
{
	ReferenceTypeFilter(int columnId, String columnName)
	{
		super(columnId, columnName);
	}
	
	@Override
	public boolean accepts(SecType r)
	{
		return r != null && r == SecType.STK;
	}
}
