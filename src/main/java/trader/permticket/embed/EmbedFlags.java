package trader.permticket.embed;

import java.util.EventObject;

import veldaren.wintab.WintabFlags;

/**
 * A state change of an embedded ticket's model as its wintab callbacks hear it: the model was
 * updated, or the ticket's hotkeys were engaged or disengaged. It changes no view mode.
 */
public class EmbedFlags extends EventObject implements WintabFlags {

	/** What changed. */
	public enum Event {
		MODEL_UPDATED, HOTKEYS_ENGAGED, HOTKEYS_DISENGAGED
	}

	private final Event event;

	public EmbedFlags(Object source, Event event) {
		super(source);
		this.event = event;
	}

	public Event getEvent() {
		return event;
	}

	@Override
	public boolean isCompact() {
		return false;
	}

	@Override
	public boolean isNone() {
		return false;
	}

	@Override
	public boolean isFull() {
		return false;
	}
}
