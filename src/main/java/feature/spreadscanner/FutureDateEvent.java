package feature.spreadscanner;

import java.awt.Component;

import com.ib.jolt.ref.time.Expiry;

import feature.event.SourcedEvent;

/**
 * A near or far date picked in a spread window, sent to the windows around it.
 */
public class FutureDateEvent extends SourcedEvent implements FutureDate {

	private final Expiry m_expiry;
	private final Type m_type;

	public FutureDateEvent(Component source, Expiry expiry, Type type) {
		super(source);
		m_expiry = expiry;
		m_type = type;
	}

	@Override
	public Expiry getExpiry() {
		return m_expiry;
	}

	@Override
	public Type getType() {
		return m_type;
	}
}
