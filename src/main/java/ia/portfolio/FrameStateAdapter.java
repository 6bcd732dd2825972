/*
 * Frame-state listener that passes each interactive change straight to a my-portfolio frame's
 * setInteractive.
 */
package ia.portfolio;

class FrameStateAdapter extends FrameStateBase {
    final MyPortfolioFrame frame;

    FrameStateAdapter(final MyPortfolioFrame frame) {
        super(null);
        this.frame = frame;
    }

    @Override
    protected void onInteractiveChanged(final boolean interactive) {
        this.frame.setInteractive(interactive);
    }
}
