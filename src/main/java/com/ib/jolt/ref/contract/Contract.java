package com.ib.jolt.ref.contract;

/**
 * A contract of the reference data: its id, description, asset type and the contract it derives
 * from (none for an underlying).
 */
public class Contract {

	/** The kinds of contracts. */
	public enum AssetType {
		STK, OPT, FUT, FOP, WAR, IND, CASH, BOND, BASKET, UNKNOWN;

		/** Options and the contracts priced like them (options on futures, warrants). */
		public boolean isLikeOption() {
			return this == OPT || this == FOP || this == WAR;
		}

		public boolean isDerivative() {
			return isLikeOption() || this == FUT;
		}
	}

	private final ContractID conid;
	private final String description;
	private final AssetType assetType;
	private final Contract underlying;

	public Contract(ContractID conid, String description, AssetType assetType, Contract underlying) {
		this.conid = conid;
		this.description = description;
		this.assetType = assetType;
		this.underlying = underlying;
	}

	public ContractID getConid() {
		return conid;
	}

	public String getDescription() {
		return description;
	}

	public AssetType getAssetType() {
		return assetType;
	}

	public boolean isDerivative() {
		return assetType.isDerivative();
	}

	/** The contract at the end of the underlying chain; the contract itself when it has none. */
	public Contract getGenericUltimateUnderlying() {
		Contract c = this;
		while (c.underlying != null) {
			c = c.underlying;
		}
		return c;
	}

	@Override
	public String toString() {
		return conid + " " + description;
	}
}
