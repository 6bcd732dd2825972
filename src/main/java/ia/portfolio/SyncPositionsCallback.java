/*
 * Fills a frame's local PositionSet from the feed's cached positions and its requested positions,
 * then passes both sets to PortfolioUtil.mergePositions, updates the risk registry, marks the
 * frame edited and selects the requested ids. Cached positions are copied along with their cost
 * basis through addPosition. Requested quantities add onto matching local positions and keep the
 * local cost basis.
 */
package ia.portfolio;

import app.AccountPosition;
import app.RiskEventFeed;
import app.RiskServices;
import app.PositionSet;

import java.util.Iterator;

import jalrotor.models.Callback;

class SyncPositionsCallback implements Callback<PortfolioFrameBase> {
    final PortfolioUtil util;

    SyncPositionsCallback(PortfolioUtil util) {
        this.util = util;
    }

    @Override
    public void execute(PortfolioFrameBase frame) {
        boolean guard = PortfolioUtil.guard;
        PositionSet local = (PositionSet)frame.getPortfolio();
        PositionSet cached;
        // A null cache skips the copy, but the null set is still passed to the first
        // mergePositions call below.
        if ((cached = RiskEventFeed.getInstance().getCachedPositions()) != null) {
            for (Iterator iterator = cached.positionIterator(); iterator.hasNext();) {
                AccountPosition source = (AccountPosition)iterator.next();
                AccountPosition copy = new AccountPosition(source.getId(), source.getQuantity());
                copy.setCostBasis(source.getCostBasis());
                local.addPosition(copy);
                if (guard) {
                    break;
                }
            }
        }
        PositionSet request = RiskEventFeed.getInstance().getRequestPositions();
        // ids is sized from positionCount, so positions() must yield exactly that many entries.
        int[] ids = new int[request.positionCount()];
        int count = 0;
        for (Iterator iterator = request.positions().iterator(); iterator.hasNext();) {
            AccountPosition requested = (AccountPosition)iterator.next();
            AccountPosition existing = local.getPosition(requested.getId());
            // Every requested id is recorded, whether it is merged or new, so all of them end up
            // selected.
            ids[(count++)] = requested.getId();
            if (existing == null) {
                local.putPosition(new AccountPosition(requested.getId(), requested.getQuantity()));
            } else {
                // Example: the cache gave id 3 a quantity of 50 and the request asks for 10, so id
                // 3 becomes 60 and keeps the cached cost basis.
                AccountPosition merged = new AccountPosition(requested.getId(), requested.getQuantity() + existing.getQuantity());
                merged.setCostBasis(existing.getCostBasis());
                local.putPosition(merged);
            }
        }
        PortfolioUtil.mergePositions(this.util, cached, local);
        PortfolioUtil.mergePositions(this.util, request, local);
        RiskServices.current().getRegistry().update();
        frame.markPositionEdited();
        frame.selectPositions(ids);
    }
}
