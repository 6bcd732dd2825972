/*
 * An event that passes its source component to SourcedEvent and carries the chosen expiry, which
 * is fixed at construction.
 */
package feature.performance;

import java.awt.Component;

import com.ib.jolt.ref.time.Expiry;

import feature.event.SourcedEvent;

/**
 * Carries the expiry that a component chose.
 */
public class ExpiryChangedEvent extends SourcedEvent {

    private final Expiry expiry;

    public ExpiryChangedEvent(Component source, Expiry expiry) {
        super(source);
        this.expiry = expiry;
    }

    public Expiry getExpiry() {
        return expiry;
    }
}
