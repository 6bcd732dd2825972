package feature.activitymonitor.ui;

import javax.swing.SwingUtilities;

import app.ConfigFlags;
import app.PositionSet;

import belvalio.PortfolioAggregation;

import portfolio.Position;

/**
 * Fills the portfolio table again from the positions of the portfolio, then shows them.
 */
class RebuildRequest implements PortfolioAggregation.IPortfolioAction {

    final ActivityMonitorPortfolioTable table;

    RebuildRequest(ActivityMonitorPortfolioTable table) {
        this.table = table;
    }

    @Override
    public void onPortfolioChanged(PositionSet positions) {
        for (ConfigFlags position : positions.getPositions()) {
            if (position instanceof Position) {
                table.addPosition((Position) position, false);
            }
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                table.fireTableDataChanged();
            }
        });
    }
}
