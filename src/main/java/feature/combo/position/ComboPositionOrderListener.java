package feature.combo.position;

import jclient.Article;

import jcomb.ComboInfo;
import jcomb.ComboLegListener;

import elrelin.Ticker;

/**
 * Listener updating a combo position when its legs change
 */
class ComboPositionOrderListener implements ComboLegListener {

    final ComboPosition position;
    final ComboPositionRegistry listener;
    final ComboPositionManager owner;
    
    ComboPositionOrderListener(ComboPositionManager owner, ComboPosition position, ComboPositionRegistry listener ) {
        this.owner = owner;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void legChanged(Ticker ticker, ComboInfo combo) {
        // Ignore updates once the manager has been removed
        if( owner.removed.get() ) return;
        // Obtain the article for the leg
        Article filledLegArticle = ComboPositionManager.getEnvironment().getComboResolver().resolveLeg( ticker, combo );
        // Apply the manager's strict comparison setting
        filledLegArticle.setStrict( owner.strict );
        // Pass the leg article to the position
        position.updateLeg( filledLegArticle );
        // A null registry is allowed: the leg update still reaches the position, and only the
        // notification is skipped.
        if( listener == null ) return;
        // Notify the registry about the updated position
        listener.positionChanged( position );
    }

    @Override
    public void comboChanged() {
        // Ignore updates once the manager has been removed
        if( owner.removed.get() ) return;
        // A combo-level change refreshes the whole position instead of one leg, and the registry
        // is not notified.
        position.refresh();
    }
}
