package zentalix;

import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;
import java.util.Arrays;
import calvarel.ia.TheoreticalPriceSet;

/**
 * Sends price scan requests to a price scan server; the replies go to the observers added.
 */
public interface PscanTransporterITF {

	void addPscanTransporterObserver(PscanTransporterObserverITF observer);

	void removePscanTransporterObserver(PscanTransporterObserverITF observer);

	/** Asks the server for the theoretical price sets of the contracts, tagged with message. */
	void requestTps(PscanTransporterITF.PscanServerType serverType, String message, Set<ContractID> conids);

	/** Asks the server for the closing volatilities of the contracts. */
	void requestClosingVols(PscanTransporterITF.PscanServerType serverType, Set<ContractID> conids);

	@DontObfuscate
	public static class DomainRangeSpec {

		/**
		 * Nothing set, so createCommand writes none of the range, grid, variable-vol or beta fields.
		 */
		public static final DomainRangeSpec DEFAULT = new DomainRangeSpec(null, null,
				null, false, null);

		private final Double expectedRangeChange;

		private final Integer halfGridCount;

		private final double[] priceGrid;

		private final boolean withVolatilityVariation;

		private final Double beta;

		/**
		 * @return the 1/2 range change for the domain range
		 */
		public Double getExpectedRangeChange() {
			return this.expectedRangeChange;
		}

		/**
		 * @return expected price grid size among each half of range (excluding price point at zero)
		 */
		public Integer getHalfGridCount() {
			return this.halfGridCount;
		}

		public double[] getPriceGrid() {
			// Returns a copy so callers cannot change the grid; null when the spec was not built from
			// a grid.
			return this.priceGrid == null ? null : Arrays.copyOf(this.priceGrid, this.priceGrid.length);
		}

		public boolean isWithVolatilityVariation() {
			return this.withVolatilityVariation;
		}

		/**
		 * @return the expected beta of underlying to underlying proxy for index/ETFs used for the volatility model for the TPS request;
		 *         null unless volatility variation is on
		 */
		public Double getBeta() {
			// A beta set through withBeta is only exposed, and so only sent, once volatility variation
			// is on.
			return this.withVolatilityVariation ? this.beta : null;
		}

		private DomainRangeSpec(Double expectedRangeChange, Integer halfGridCount, double[] priceGrid, boolean isWithVolatilityVariation,
				Double beta) {
			this.expectedRangeChange = expectedRangeChange;
			this.halfGridCount = halfGridCount;
			this.priceGrid = priceGrid;
			this.withVolatilityVariation = isWithVolatilityVariation;
			this.beta = beta;
		}

		/**
		 * @param isWithVolatilityVariation true if TPS request is done with volatility per scenario considered.
		 * @return this instance if unchanged, otherwise a copy with the new flag
		 */
		public DomainRangeSpec withVolatilityVariation(boolean isWithVolatilityVariation) {
			// Unchanged flag returns the same instance. Copies share the grid array, which is never
			// handed out directly.
			if (isWithVolatilityVariation == this.withVolatilityVariation) {
				return this;
			}
			return new DomainRangeSpec(this.expectedRangeChange, this.halfGridCount, this.priceGrid,
					isWithVolatilityVariation, this.beta);
		}

		public DomainRangeSpec withBeta(Double beta) {
			// An equal beta, or null on both sides, keeps the same instance; anything else makes a
			// copy.
			if (this.beta != null && this.beta.equals(beta)) {
				return this;
			}
			if (this.beta == null && beta == null) {
				return this;
			}
			return new DomainRangeSpec(this.expectedRangeChange, this.halfGridCount, this.priceGrid, this.withVolatilityVariation,
					beta);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("DomainRangeSpec[");
			if (this.priceGrid != null) {
				sb.append(Arrays.toString(this.priceGrid));
			}
			else if (this.halfGridCount != null || this.expectedRangeChange != null) {
				sb.append("halfRange=").append(this.expectedRangeChange == null ? "def" : this.expectedRangeChange.toString());
				sb.append(";halfGridCount=");
				sb.append(this.halfGridCount == null ? "def" : this.halfGridCount.toString());
			}
			else {
				sb.append("default");
			}
			if (this.withVolatilityVariation) {
				sb.append(";withVariableVol");
				if (this.beta != null) {
					sb.append(";beta=" + this.beta);
				}
			}
			sb.append("]");
			return sb.toString();
		}

		/**
		 * Creates a DomainRangeSpec that wraps the given price grid.
		 * The given array is made absolute and sorted in place.
		 */
		public static DomainRangeSpec forPriceGrid(double[] priceGrid) {
			// Lower half, centre 1 and upper half: 2n+1 points for n offsets. A null array throws
			// here.
			double[] newGrid = new double[1 + 2 * priceGrid.length];
			int i, j;
			for (i = priceGrid.length - 1; i > -1; --i) {
				priceGrid[i] = Math.abs(priceGrid[i]);
			}
			Arrays.sort(priceGrid);
			for (i = priceGrid.length - 1, j = 0; i > -1; --i, ++j) {
				// The lower side is clamped at 0, so a 1.5 offset gives 0 rather than -0.5.
				newGrid[j] = Math.max(1 - priceGrid[i], 0);
			}
			// After the first loop j equals n, the centre index, so the upper loop starts right after
			// it.
			newGrid[newGrid.length / 2] = 1;
			for (i = 0; i < priceGrid.length; ++i) {
				newGrid[++j] = priceGrid[i] + 1;
			}
			// reverse into descending order when the grid is ascending
			if (newGrid[0] < newGrid[newGrid.length - 1]) {
				double[] temp = new double[newGrid.length];
				for (i = 0; i < newGrid.length; ++i) {
					temp[newGrid.length - (i + 1)] = newGrid[i];
				}
				newGrid = temp;
			}
			return new DomainRangeSpec(null, null, newGrid, false, null);
		}

		public static DomainRangeSpec forRangeChange(Double expectedRangeChange, Integer halfGridCount) {
			// Signs are dropped, so -0.2 becomes 0.2 and -5 becomes 5; nulls stay null.
			return new DomainRangeSpec(expectedRangeChange == null ? null : Math.abs(expectedRangeChange), halfGridCount == null ? null : Math
					.abs(halfGridCount), null, false, null);
		}
	}

	/**
	 * Enumeration of TPServer servertypes
	 */
	public enum PscanServerType {

		/** Close server*/
		CLS("cls"),
		/** Dynamic server*/
		DYNAMIC("dyn");

		private final String command_;

		private PscanServerType(String serverTypeTag) {
			// For example, DYNAMIC yields "srvtype=dyn&". The trailing "&" lets another parameter
			// follow directly.
			this.command_ = "srvtype=" + serverTypeTag + "&";
		}

		/** Payload for sending this servertype*/
		public String command() {
			return this.command_;
		}

		/**
		 * @return base price type for the theoretical price set corresponding to the server type
		 */
		public TheoreticalPriceSet.BasePriceType getBasePriceType() {
			// Every type other than DYNAMIC maps to Close.
			return this == DYNAMIC ? TheoreticalPriceSet.BasePriceType.Dynamic : TheoreticalPriceSet.BasePriceType.Close;
		}
	}

	/**
	 *  Factory pattern for creating pscan transporter interface
	 */
	@DontObfuscate
	public static class Factory {

		public static PscanTransporterITF createInstance(String host, String port) {
			// Each call creates a new transporter; nothing is shared or reused.
			return new PscanTransporterImpl(host, port);
		}

	}
}
