package feature.combo.position;

import jalrotor.position.Position;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioGroup;

/**
 * This is a simple update event reporting portfolio update with a count
 */
public class ComboPositionUpdateEvent extends ComboPositionChangeEvent implements PortfolioGroup<ComboPosition, Position> {

    private final int updateCount;

    /** Public accessor */
    @Override
    public int size() {
        // Returns the count given at construction, not a number of held positions.
        return updateCount;
    }

    public ComboPositionUpdateEvent( int count ) {
        // Carries ComboPosition.none and s_PORTFOLIO_UPDATE, so isSignificant returns false.
        super( PortfolioChangeEvent.EventType.s_PORTFOLIO_UPDATE, ComboPosition.none );
        this.updateCount = count;
    }
}
