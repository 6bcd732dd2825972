package ia.portfolio;

import app.IAUsageStatistics;
import app.RiskServices;

import java.awt.event.ActionEvent;

/**
 * Controls the view of one portfolio frame for the actions of its menus: what is selected in it,
 * and the usage the actions record.
 */
class PortfolioViewController {
    final PortfolioFrameBase frame;

    PortfolioViewController(PortfolioFrameBase frame) {
        this.frame = frame;
    }

    /** The positions selected in the controller's frame when the event came, by contract id. */
    static int[] getSelection(PortfolioViewController controller, ActionEvent event) {
        return controller.frame.getSelectedPositions();
    }

    /** Records the use of the feature in the risk session's usage statistics. */
    static void logUsage(IAUsageStatistics.IaFeature feature) {
        RiskServices.current().getWorkbench().trackFeature(feature);
    }
}
