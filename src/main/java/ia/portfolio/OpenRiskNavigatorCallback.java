/*
 * Callback that receives an opened portfolio frame. It schedules ShowFrameTask to display the
 * frame later. It then records risk navigator use with the workbench, selects that feature and
 * reports the tool as opened to the ad manager.
 */
package ia.portfolio;

import feature.ad.AdToolDescriptor;
import feature.selector.Features;

import app.IAUsageStatistics.IaFeature;

import jalrotor.models.Callback;

import jclient.AppContext;

import jutils.Utils;

final class OpenRiskNavigatorCallback implements Callback<PortfolioFrameBase>
{
    @Override
    public void execute(final PortfolioFrameBase portfolioFrameBase) {
        Utils.runLater(new ShowFrameTask(this, portfolioFrameBase));
        app.RiskServices.current().getWorkbench().trackFeature(IaFeature.RiskNav);
        final AppContext context = AppContext.getInstance();
        context.getFeatureSelector().select(Features.RISK_NAV);
        context.getAdManager().getToolUsage().toolOpened(AdToolDescriptor.RISK_NAVIGATOR);
    }
}
