package feature.activitymonitor.ui;

import javax.swing.SwingUtilities;

import app.AccountPosition;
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
    public void onPortfolioChanged(final PositionSet positions) {
        // on the event thread, which reads the rows as it paints: a tree of grouped rows changes
        // in more than one step
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (AccountPosition position : positions.getPositions()) {
                    if (position instanceof Position) {
                        table.addPosition((Position) position, false);
                    }
                }
                table.fireTableDataChanged();
            }
        });
    }
}
