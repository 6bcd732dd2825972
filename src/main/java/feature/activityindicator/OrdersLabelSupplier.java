package feature.activityindicator;

import veldaren.TextSupplier;

import trader.common.tag.ChainTags;

/**
 * Supplier for labels.
 */
class OrdersLabelSupplier
    implements TextSupplier {
    final OrdersIndicator owner;

    /** Builds with owner. */
    OrdersLabelSupplier(OrdersIndicator owner) {
        this.owner = owner;
    }

    /**
     * Retrieve the result.
     *
     * @return the current label text
     */
    @Override
    public String getText() {
        // The count is read at call time, so the tooltip follows the tracker without a separate
        // update. Above 99, the overflow tag carries the exact number.
        return owner.formatLabel(
            OrdersIndicator.trackerOf(owner).getCount(),
            ChainTags.ORDERS_INDICATOR_TOOLTIP,
            ChainTags.ORDERS_INDICATOR_TOOLTIP_OVERFLOW
        );
    }
}
