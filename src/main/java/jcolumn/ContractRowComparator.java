/*
 * Sorts table rows by contract symbol, ignoring case, with description breaking ties; a null row
 * or empty contract sorts after any row with a contract, and null text after non-null text.
 */
package jcolumn;

import java.util.Comparator;

import jclient.Article;
import jclient.TableRow;

/**
 * Orders rows by their contracts' symbols, then by their descriptions; rows without a contract
 * come last.
 */
public class ContractRowComparator implements Comparator<TableRow> {

    public int compare(TableRow a, TableRow b) {
        Article ca = a == null ? null : a.getContract();
        Article cb = b == null ? null : b.getContract();
        if (Article.isEmpty(ca) || Article.isEmpty(cb)) {
            return Article.isEmpty(ca) ? (Article.isEmpty(cb) ? 0 : 1) : -1;
        }
        int result = compareText(ca.getSymbol(), cb.getSymbol());
        // Symbols "ibm" and "IBM" compare equal when case is ignored, so their descriptions decide
        // the order.
        return result != 0 ? result : compareText(ca.getDescription(), cb.getDescription());
    }

    private static int compareText(String a, String b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? 1 : -1;
        }
        return a.compareToIgnoreCase(b);
    }
}
