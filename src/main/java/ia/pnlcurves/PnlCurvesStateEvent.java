package ia.pnlcurves;

import veldaren.wintab.WintabFlags;

/**
 * The P&L curves model's change as the wintab state that its listeners are told; it carries no
 * layout rule of its own.
 */
class PnlCurvesStateEvent implements PnlCurvesEvent, WintabFlags {

	private final Type type;

	PnlCurvesStateEvent(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public boolean isCompact() {
		return false;
	}

	public boolean isNone() {
		return true;
	}

	public boolean isFull() {
		return false;
	}

	@Override
	public String toString() {
		return type.toString();
	}
}
