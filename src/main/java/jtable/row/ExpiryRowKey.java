/*
 * Builds grouping keys for rows from a contract's expiry, held as an int, and orders them for
 * sorting. Contracts with empty expiry text, or whose security type has no expiry, share one OTHER
 * key; undated expiries get 99999999; the rest convert the text with ChartUtils.toInt. Ordering
 * lets RowKeySupport.compareDefault decide first and compares the ints only when it returns 0.
 */
package jtable.row;

import jcolumn.sort.SortDirection;

import elrelin.SecurityDefinition;

import jutils.ChartUtils;

import optionmodel.Expiry;

public class ExpiryRowKey implements RowKey {
    private final int expiry;
    /**
     * Shared fallback key with expiry 0, handed to compareDefault; equals and hashCode treat it
     * like any key whose expiry is 0.
     */
    private static final ExpiryRowKey OTHER_KEY = new OtherExpiryKey(0);

    private ExpiryRowKey(int expiry) {
        this.expiry = expiry;
    }

    public static ExpiryRowKey of(SecurityDefinition contract) {
        String expiry = contract.getExpiry();
        if (ChartUtils.isEmpty(expiry)) {
            return OTHER_KEY;
        }
        if (!contract.getSecType().hasExpiry()) {
            return OTHER_KEY;
        }
        if (Expiry.isUndated(expiry)) {
            return new ExpiryRowKey(99999999);
        }
        return new ExpiryRowKey(ChartUtils.toInt(expiry));
    }

    @Override
    public int compareTo(RowKey other, SortDirection nullOrder, SortDirection negate) {
        int result;
        // Keys with the same int compare as 0 without consulting either direction argument.
        if (equals(other)) {
            result = 0;
        } else {
            // Only a 0 from compareDefault leads on to comparing the expiry ints.
            result = RowKeySupport.compareDefault(this, other, nullOrder, OTHER_KEY);
            if (result == 0) {
                // Unequal keys never give 0: expiry 5 against 7 gives -1, 7 against 5 gives 1, and
                // any key that is not an ExpiryRowKey gives 1, before negate.result is applied.
                result = 1;
                if (other instanceof ExpiryRowKey && this.expiry < ((ExpiryRowKey) other).expiry) {
                    result = -1;
                }
                result = negate.result(result);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.expiry;
    }


    @Override
    public boolean equals(Object obj) {
        boolean z;
        if (obj instanceof ExpiryRowKey) {
            if (this == obj || this.expiry == ((ExpiryRowKey) obj).expiry) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public String toString() {
        return "Expiry " + this.expiry;
    }

    /**
     * Constructor reached only by OtherExpiryKey; the second argument is ignored.
     */
    ExpiryRowKey(int expiryInt, OtherExpiryKey otherExpiryKeyVar) {
        this(expiryInt);
    }
}
