/*
 * Frame-state listener for a what-if frame that copies each interactive change to the frame and to
 * the frame's analysis view's drag and drop.
 */
package ia.portfolio;

import calvarel.risknav.PortfolioAnalysisFrameIf;

class DragAndDropToggle extends FrameStateBase {
    final WhatifPortfolioFrame frame;

    DragAndDropToggle(final WhatifPortfolioFrame frame) {
        super(null);
        this.frame = frame;
    }

    @Override
    protected void onInteractiveChanged(final boolean interactive) {
        // The frame flag is set first, so it changes even when there is no analysis view yet.
        this.frame.setInteractive(interactive);
        final PortfolioAnalysisFrameIf analysisFrame = this.frame.getAnalysisFrame();
        if (analysisFrame == null) {
            return;
        }
        analysisFrame.enableDragAndDrop(interactive);
    }
}
