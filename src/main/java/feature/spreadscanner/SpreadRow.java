package feature.spreadscanner;

import jclient.Article;

/**
 * A spread shown as a row of the scanner's results, on its underlying.
 */
public interface SpreadRow extends SpreadScannerItem {

	Article getUnderlying();
}
