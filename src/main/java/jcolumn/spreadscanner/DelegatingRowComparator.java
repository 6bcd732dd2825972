/*
 * Orders scanner rows with the single contract comparator held by the contract column. The column
 * passed to the constructor is stored, but the comparison does not consult it.
 */
package jcolumn.spreadscanner;

import java.util.Comparator;

import feature.spreadscanner.SpreadScannerRow;

import jclient.TableRow;

class DelegatingRowComparator implements Comparator<SpreadScannerRow>
{
    final SpreadScannerContractColumn column;

    DelegatingRowComparator( SpreadScannerContractColumn column )
    {
        this.column = column;
    }


    @Override
    public int compare( SpreadScannerRow first, SpreadScannerRow second )
    {
        // This is the class-wide comparator, so every instance orders rows in the same way. It is
        // raw-typed, and each row is passed to it as a TableRow.
        final Comparator cmp = SpreadScannerContractColumn.getContractComparator();
        return cmp.compare( (TableRow) first, (TableRow) second );
    }
}
