/*
 * Runnable that opens the given portfolio frame through the default FrameOpener when run.
 */
package ia.portfolio;

class ShowFrameTask implements Runnable
{
    final PortfolioFrameBase frame;
    final OpenRiskNavigatorCallback callback;
    
    ShowFrameTask(final OpenRiskNavigatorCallback callback, final PortfolioFrameBase frame) {
        this.callback = callback;
        this.frame = frame;
    }
    
    @Override
    public void run() {
        feature.messages.FrameOpener.DEFAULT.open(this.frame);
    }
}
