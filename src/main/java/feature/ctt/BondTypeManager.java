package feature.ctt;

import torlerel.TorleRelType;

/**
 * The kinds of bonds, as their market data tells them apart.
 */
public final class BondTypeManager {

	private BondTypeManager() {
	}

	/** A kind of bond, with the generic tick that carries its factor. */
	public enum BondType {
		NONE(TorleRelType.BOND_FACTOR);

		private final TorleRelType factorTick;

		private BondType(TorleRelType factorTick) {
			this.factorTick = factorTick;
		}

		/** The generic tick type of the bond's factor. */
		public TorleRelType pmTickTag() {
			return factorTick;
		}
	}
}
