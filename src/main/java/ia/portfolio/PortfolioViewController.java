package ia.portfolio;

import app.IAUsageStatistics;
import app.RiskServices;

import java.awt.event.ActionEvent;

import jutils.ChartUtils;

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

    /** Whether portfolios may not be changed in this session: a read-only login. */
    static boolean isRestricted() {
        return ChartUtils.isReadOnly();
    }

    /** Runs the command of an account-specific portfolio on the positions selected in the frame. */
    static void runAccountAction(PortfolioViewController controller, PortfolioCommands command, ActionEvent event) {
        command.showPortfolio(getSelection(controller, event));
    }

    /** Runs the command of a portfolio of no one account on the positions selected in the frame. */
    static void runNonAccountAction(PortfolioViewController controller, PortfolioCommands command, ActionEvent event) {
        command.showPortfolio(getSelection(controller, event));
    }

    /** Runs a binding command of the frame's menus on the selected positions. */
    static void onBindAction(PortfolioViewController controller, PortfolioCommands command, ActionEvent event) {
        command.showPortfolio(getSelection(controller, event));
    }

    /** Runs a command of the frame's menus on the selected positions. */
    static void onMenuAction(PortfolioViewController controller, PortfolioCommands command, ActionEvent event) {
        command.showPortfolio(getSelection(controller, event));
    }

    /** Shows the controller's frame anew, with its current positions. */
    static void runFrameAction(PortfolioViewController controller, ActionEvent event) {
        controller.frame.refresh();
    }
}
