package feature.combo.position;

import app.AccountPosition;

import jalrotor.PortfolioType;
import jalrotor.position.Position;

import javax.swing.event.ChangeEvent;

import portfolio.PortfolioChangeEvent;
import portfolio.PositionChange;

/**
 * The event class to describe a combo position modification or portfolio update
 */
public class ComboPositionChangeEvent extends ChangeEvent implements Cloneable, PositionChange<ComboPosition,Position> {

    private final PortfolioChangeEvent.EventType eventType;
    private final ComboPosition position;
    private final double quantity;
    
    /** The type associated with this event */
    @Override
    public PortfolioChangeEvent.EventType getEventType() {
        return eventType;
    }
    
    /** Returns the position associated with this event */
    @Override
    public ComboPosition getPosition() {
        return position;
    }

    /** This change event always returns the IB portfolio type */
    @Override
    public PortfolioType getPortfolioType() {
        return PortfolioType.IB;
    }
    
    @Override
    public boolean isExternal() {
        return false;
    }

    @Override
    public boolean isCombo() {
        return true;
    }
    
    /** Public constructor */
    public ComboPositionChangeEvent( PortfolioChangeEvent.EventType eventType, ComboPosition position ) {
        // Quantity defaults to 0.0, so a MODIFY event compares the position's current quantity
        // against 0.0.
        this( eventType, position, 0.0 );
    }

    /** Public constructor */
    public ComboPositionChangeEvent( PortfolioChangeEvent.EventType eventType, ComboPosition position, double quantity ) {
        // The event type is also the event source, so it must not be null; ChangeEvent rejects a
        // null source.
        super( eventType );
        this.eventType = eventType;
        this.position = position;
        this.quantity = quantity;
    }
    
    /** Returns true for additions, removals and modifications not rejected by the quantity check */
    @Override
    public boolean isSignificant() {
        // ADD and REMOVE are always significant. MODIFY is significant only when
        // AccountPosition.isUnchanged returns false. Every other type, including PORTFOLIO_UPDATE, is
        // never significant.
        return ( this.eventType == PortfolioChangeEvent.EventType.s_ADD ) ||
               ( this.eventType == PortfolioChangeEvent.EventType.s_REMOVE ) ||
               ( this.eventType == PortfolioChangeEvent.EventType.s_MODIFY &&
                 !AccountPosition.isUnchanged( position.getArticle(), quantity, position.getQuantity() ) );
    }

    @Override
    public String toString() {
        return this.eventType+" "+this.position+" "+quantity;
    }
}
