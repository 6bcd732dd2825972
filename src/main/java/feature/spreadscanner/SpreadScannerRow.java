package feature.spreadscanner;

import jclient.TableRow;

/**
 * A row of the spread scanner table: one scanned strategy.
 */
public class SpreadScannerRow extends TableRow
{
}
