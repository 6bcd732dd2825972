/*
 * Sorts adjustment records newest first.
 */
package feature.volatilitylab.skew;

import feature.mt.shared.history.AdjustmentRecord;

import java.util.Comparator;

class AdjustmentDateComparator implements Comparator<AdjustmentRecord> {
    final SkewAdjustmentsListener owner;

    AdjustmentDateComparator(SkewAdjustmentsListener owner) {
        
        this.owner = owner;
    }

    @Override
    public int compare(AdjustmentRecord first, AdjustmentRecord second) {
        // The operands are reversed to give descending order, so a record dated later sorts before
        // an earlier one and equal dates compare as 0.
        return second.getDate().compareTo(first.getDate());
    }

}
