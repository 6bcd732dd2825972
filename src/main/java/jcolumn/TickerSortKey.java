package jcolumn;

import jclient.Article;
import jclient.TableRow;
import jclient.record.DataRecord;
import jclient.record.TimeSpan;

/**
 * Sorts by the column's record value for sortField, which stays TimeSpan.DEFAULT until onRecord
 * replaces it.
 */
class TickerSortKey extends jcolumn.sort.NumericComparator implements jcolumn.sort.SortRecordHandler
{
	private DataRecord			sortField	= TimeSpan.DEFAULT;
	private boolean				descending;
	final TickerColumn			column;
	
	@Override
	public void onRecord(DataRecord field)
	{
		sortField = field;
	}
	
	public TickerSortKey(TickerColumn column, boolean descending)
	{
		this.column = column;
		this.descending = descending;
	}
	
	@Override
	protected boolean isDescending()
	{
		return descending;
	}
	
	@Override
	public double value(TableRow o)
	{
		if (!TickerColumn.sortsLast(o) && !Article.isInvalid(o.getArticle()))
		{
			// The column must implement RecordValueSource, or this cast throws ClassCastException.
			return ((jcolumn.sort.RecordValueSource)column).recordValue(o, sortField);
		}
		
		// Rows without a usable value sort last.
		return Double.MAX_VALUE;
	}
}
