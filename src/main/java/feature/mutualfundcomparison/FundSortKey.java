/*
 * Orders dividend adjustments by their label, and uses the payment type's own compareTo only to
 * break ties.
 */
package feature.mutualfundcomparison;

import feature.mt.shared.history.Adjustment;

import solleza.xml.DividendAdjustment;

class FundSortKey implements
        Comparable<FundSortKey> {

    final String sortName;

    final Adjustment.DividendPaymentType dividendType;

    FundSortKey(final DividendAdjustment dividendAdjustment) {
        this.sortName = dividendAdjustment.getLabel();
        this.dividendType = dividendAdjustment
                .getPaymentType();
    }

    @Override
    public int compareTo(final FundSortKey other) {
        int value = sortName
                .compareTo(other.sortName);
        // For two keys that both have the label "A", the payment types decide the order; a null
        // label in this key throws NullPointerException.
        return value == 0 ? (dividendType
                .compareTo(other.dividendType))
                : value;
    }

}
