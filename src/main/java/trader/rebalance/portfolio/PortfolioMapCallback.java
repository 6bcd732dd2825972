/*
 * Receives a quote map for the rebalance model, stores it on the model, updates the missing-quotes
 * flag and the controller status, then redraws the whole table.
 */
package trader.rebalance.portfolio;

import java.util.Map;

import jtable.row.RowSelectionHub;

class PortfolioMapCallback implements jalrotor.models.ResultCallback<Map<String, feature.indicator.quotedetail.QuoteRange>>
{
    final RebalanceModel model;

    PortfolioMapCallback(RebalanceModel model)
    {
        this.model = model;
    }

    @Override
    public void execute(Map<String, feature.indicator.quotedetail.QuoteRange> result)
    {
        // The same map instance already being held means nothing changed, so there is no store and
        // no redraw.
        if (result == RebalanceModel.getQuotes(model)) return;
        
        RebalanceModel.setQuotes(model, result);
        // Quotes count as missing only for a null result while the row selection state is active.
        RebalanceModel.setQuotesMissing(model, RowSelectionHub.getInstance().getState().isActive() && result == null);
        if (result != null && !result.isEmpty())
        {
            RebalanceModel.getController(model).getStatus().setActive(false);
        }
        
        model.fireTableDataChanged();
    }
}
