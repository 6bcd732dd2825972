/*
 * Sorts scanner rows into a tree order. Rows with the same parent are ordered by the wrapped
 * comparator, and a parent is always placed next to its child. Rows in different branches are
 * compared by moving up to their parents until they reach a common level. setDirection must be
 * called before any parent/child pair is compared, because that case uses the stored direction.
 */
package jcolumn.spreadscanner;

import java.util.Comparator;

import feature.spreadscanner.SpreadScannerRow;

import jcolumn.sort.DirectionalComparator;
import jcolumn.sort.SortDirection;

class ScannerRowComparator implements DirectionalComparator
{
    private final Comparator<SpreadScannerRow> comparator;
    /**
     * Stays null until setDirection is called.
     */
    private SortDirection sortDirection;


    public ScannerRowComparator( Comparator<SpreadScannerRow> comp )
    {
        this.comparator = comp;
    }


    @Override
    public int compare( Object first, Object second )
    {
        if ( first instanceof SpreadScannerRow )
        {
            if ( second instanceof SpreadScannerRow )
            {
                return compareRows( (SpreadScannerRow) first, (SpreadScannerRow) second );
            }

            // A row compared with any non-row object counts as equal.
            return 0;
        }
        else
        {
            return 0;
        }
    }

    private int compareRows( SpreadScannerRow row1, SpreadScannerRow row2 )
    {
        // A direct parent/child pair skips the wrapped comparator. The fixed -1 or +1 is passed
        // through the current direction's result.
        if ( row1 == row2.getParent() )
            return sortDirection.result( -1 );
        if ( row1.getParent() == row2 )
            return sortDirection.result( 1 );
        // Covers siblings, top-level rows whose parents are both null, and a row compared with
        // itself.
        if ( row1.getParent() == row2.getParent() )
            return comparator.compare( row1, row2 );

        // Each side moves up one level if it has a parent. Example: child A1 of A against
        // top-level B gives compareRows(A, B), and both parents are then null, so A and B are
        // compared with the wrapped comparator and A1 sorts together with A.
        return compareRows( row1.getParent() != null ? row1.getParent() : row1, row2.getParent() != null ? row2.getParent() :
                row2 );
    }



    @Override
    public void setDirection( SortDirection dir )
    {
        this.sortDirection = dir;
    }


}
