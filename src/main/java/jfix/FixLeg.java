package jfix;

/** One leg of a combination order as FIX carries it: the contract, its ratio and its side. */
public class FixLeg {

	private final int conid;
	private final int ratio;
	private final Side side;

	public FixLeg(int conid, int ratio, Side side) {
		this.conid = conid;
		this.ratio = ratio;
		this.side = side;
	}

	@Override
	public String toString() {
		return side + " " + ratio + " " + conid;
	}
}
