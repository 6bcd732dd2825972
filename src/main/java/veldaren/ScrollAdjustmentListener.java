package veldaren;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Redraws the labels of a {@link LabeledScrollPane} when its content scrolls, so they stay in
 * place over it.
 */
class ScrollAdjustmentListener implements AdjustmentListener {

    private final LabeledScrollPane pane;

    ScrollAdjustmentListener(LabeledScrollPane pane) {
        this.pane = pane;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        LabeledScrollPane.getOverlayLabel(pane).repaint();
    }
}
