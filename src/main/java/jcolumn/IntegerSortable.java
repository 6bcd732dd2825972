package jcolumn;

import portfolio.Sortable;

/**
 * Marker for Integer sorting column.
 */
public
interface
IntegerSortable	
extends			Sortable < Integer >
{
	// no additional methods
}
