/*
 * Frame callback that ignores the frame it receives.
 */
package ia.portfolio;

import jalrotor.models.Callback;

final class NoOpPortfolioCallback implements Callback<PortfolioFrameBase> {

    @Override
    public void execute(PortfolioFrameBase frame) {
    }
}
