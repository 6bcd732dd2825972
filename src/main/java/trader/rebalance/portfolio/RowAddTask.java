/*
 * Adds a position's row to the rebalance model, or redraws the row if one already exists. The task
 * does nothing if the model has since switched to a different account spec. For a new position it
 * first asks the model to request the contract, doing this at most once per contract while a price
 * feed is active. It then adds the row only if the model accepts the position.
 */
package trader.rebalance.portfolio;

import jalrotor.def.AccountSpec;

import jclient.Article;
import jclient.TableRow;

import jcolumn.portfolio.TargetAmount;

import jutils.ChartUtils;

import trader.common.data.table.RowFinder;

class RowAddTask implements Runnable
{
    final RebalanceModel model;
    final AccountSpec spec;
    final Article position;
    final TargetAmount target;
    
    RowAddTask(RebalanceModel model, AccountSpec spec, Article position, TargetAmount target)
    {
        this.model = model;
        this.spec = spec;
        this.position = position;
        this.target = target;
    }

    @Override
    public void run()
    {
        // Drops the task when the model's account spec no longer equals the one the task was
        // created with.
        if (!spec.equals(model.getAccountSpec())) return;

        TableRow row = model.findRow(new RowFinder(position));
        if (row == null)
        {
            // With a price feed, each contract is requested once
            if (model.getActivePriceFeed() != null && !RebalanceModel.getRequestedConids(model).contains(position.getConid()))
            {
                RebalanceModel.requestConid(model, position.getConid());
                // Recorded after the request so later tasks for the same contract skip it.
                RebalanceModel.getRequestedConids(model).add(position.getConid());
            }
            // The request above happens before this check, so even a position that is rejected
            // here has already been requested.
            if (!RebalanceModel.acceptsPosition(model, position))
            {
                return;
            }
            row = new RebalanceRow(model, position, target, model.getActivePriceFeed());
            // New rows are inserted at index 0.
            model.addRow(row, 0);
            if (model.getActivePriceFeed() != null)
            {
                ChartUtils.log("Rebalance-added row for conid=" + position.getConid() + " " + model.getActivePriceFeed().getName());
            }
            return;
        }
        
        // An existing row is only redrawn; the target passed to this task is not applied to it.
        row.fireRowChanged();
    }
}
