package veldaren;

import java.awt.Dimension;

/**
 * A flow layout of {@link FlowItem}s in rows (see {@link LayoutRow}); a row reserves the minimum
 * size of each item, or its natural size in a row joined from two.
 */
abstract class QHFlowLayout {

    abstract Dimension minimumSize(FlowItem item);

    abstract Dimension naturalSize(FlowItem item);

    static Dimension minimumSizeOf(QHFlowLayout layout, FlowItem item) {
        return layout.minimumSize(item);
    }

    static Dimension naturalSizeOf(QHFlowLayout layout, FlowItem item) {
        return layout.naturalSize(item);
    }
}
