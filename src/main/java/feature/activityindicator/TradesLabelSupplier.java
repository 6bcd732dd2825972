package feature.activityindicator;

import veldaren.TextSupplier;

import trader.common.tag.ChainTags;

/**
 * Supplier for labels.
 */
class TradesLabelSupplier
    implements TextSupplier {
    final TradesIndicator owner;

    /** Builds with owner. */
    TradesLabelSupplier(TradesIndicator owner) {
        this.owner = owner;
    }

    /**
     * Retrieve the result.
     *
     * @return the current label text
     */
    @Override
    public String getText() {
        // The count is read from the shared executions tracker on every call. Above 99, the
        // overflow tooltip includes the exact number.
        return owner.formatLabel(
            AbstractIndicator.getClient().getExecutions().getTracker().getCount(),
            ChainTags.TRADES_INDICATOR_TOOLTIP,
            ChainTags.TRADES_INDICATOR_TOOLTIP_OVERFLOW
        );
    }
}
