/*
 * Forwards P&L curves state events from a Wintab callback to the tab's static handler; any other
 * kind of state flag is ignored without notice.
 */
package ia.pnlcurves;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

/**
 * Passes P&amp;L curves state events to the {@link PnlCurvesTab}.
 */
class PnlEventListener implements WintabCallback {

    final PnlCurvesTab owner;

    PnlEventListener( PnlCurvesTab owner) {
        this.owner = owner;
    }

    @Override
    public void  onStateChanged( WintabFlags stateFlags)
    {
        if ( stateFlags instanceof PnlCurvesStateEvent)
        {
            PnlCurvesTab.handleEvent( owner, (PnlCurvesStateEvent)stateFlags);
        }
    }

}
