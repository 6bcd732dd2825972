/*
 * Copies the delegate's columns into a new set, then drops columns 3570 and 3190 when the order is
 * restricted. With extended entry enabled, column 3081 is added for spread entry factories, or
 * otherwise when extraColumn is set.
 */
package jcolumn;

import feature.spreadbuilder.ui.SpreadEntryFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.TableRow;

import trader.extendedentry.ColumnSetSource;
import trader.extendedentry.factory.EntryFactory;

/**
 * Columns of a delegate set, filtered by the order state and extended with column 3081 where applicable.
 * 
 */
class FilteredAdditionalParametersSet 
	implements ColumnSetSource
{

	final AdditionalParametersColumn column;	
	final ColumnSetSource delegate;
	final TableRow order;
	final boolean extraColumn;
	final EntryFactory factory;
	
	FilteredAdditionalParametersSet(AdditionalParametersColumn column, ColumnSetSource delegate, TableRow order,EntryFactory factory, boolean extraColumn)
	{
		this.column = column;
		this.delegate = delegate;
		this.order = order;
		this.factory = factory;
		this.extraColumn = extraColumn;
	}

	@Override
	public Set<Column> getColumns() {
		
		// Copying means the removals below never alter the delegate's own set.
		Set<Column> set = new HashSet<Column>(delegate.getColumns());

		final Iterator<Column> it = set.iterator();	

		while(it.hasNext())
		{
			final Column f = it.next();
			
			if(order.orderInfo().isRestricted())
			{
				if(f.getId() == 3570)
					it.remove();
				else
				if(f.getId() == 3190)
					it.remove();
			}
		}
		
		// Without extended entry, 3081 is never added, whatever the factory or flag.
		if(!Column.getContext().features().extendedEntryEnabled())
			return set;
		
		// Spread entry factories get 3081 even when extraColumn is false.
		if(factory instanceof SpreadEntryFactory)
		{
			set.add(OrderColumns.ALL.byId(3081));
			return set;
		}
			
		if(!extraColumn)
			return set;
		
		set.add(OrderColumns.ALL.byId(3081));
			
		return set;
	}
}
