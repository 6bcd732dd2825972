package feature.probabilitylab.model;

import veldaren.wintab.WintabFlags;

/** The stage a lab chart has reached, as its listeners hear it. */
public class ChartStateFlags implements WintabFlags {

	/** The stages in the order a chart passes them; PDF_ERROR ends it. */
	public enum State {
		IDLE, EXPIRIES_READY, PDF_READY, BUILDING_STRATEGY, STRATEGY_DATA_READY, PDF_ERROR
	}

	private final State state;

	public ChartStateFlags(State state) {
		this.state = state;
	}

	public State getState() {
		return state;
	}

	@Override
	public boolean isCompact() {
		return false;
	}

	@Override
	public boolean isNone() {
		return state == State.IDLE;
	}

	@Override
	public boolean isFull() {
		return false;
	}
}
