/*
 * Feeds portfolio position changes into a PortfolioDataRequestor. Outside test mode, a
 * PositionChangeEvent for a still-pending conid with a ratio other than Double.MAX_VALUE records
 * that ratio and removes the conid from the pending set. The event that empties the set finishes
 * the requestor.
 */
package portfolio.model;

import feature.combo.position.PositionChangeEvent;

class PortfolioChangeListener implements javax.swing.event.ChangeListener {
    final PortfolioDataRequestor owner;
    
    PortfolioChangeListener(PortfolioDataRequestor owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(javax.swing.event.ChangeEvent e) {
        boolean test = InvestmentModel.testMode;
        javax.swing.event.ChangeEvent source = e;
        if (!test) {
            if (!(e instanceof PositionChangeEvent)) {
                return;
            }
        }
        PositionChangeEvent pe = (PositionChangeEvent)source;
        // Returns null for conids that were never requested or have already been received, so
        // repeated events for one conid are ignored.
        jclient.Article aid = PortfolioDataRequestor.lookupByConid(owner, 
                pe.getPosition().getConid());
        if (aid != null) {
            double ratio = pe.getPosition().getRatio();
            if (!test) {
                // Such an event leaves the conid pending, to be resolved by a later event or by
                // the timeout.
                if (ratio == Double.MAX_VALUE) {
                    return;
                }
                PortfolioDataRequestor.getRatios(owner)
                        .put(pe.getPosition().getConid(), 
                        pe.getPosition().getRatio());
                PortfolioDataRequestor.getPending(owner).remove(aid);
            }
            if (!test) {
                if (PortfolioDataRequestor.getPending(owner).size() != 0) {
                    return;
                }
            } else if (ratio != Double.MAX_VALUE) {
                return;
            }
            PortfolioDataRequestor.finishFor(owner);
        }
    }
}
