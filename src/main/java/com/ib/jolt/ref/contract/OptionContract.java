package com.ib.jolt.ref.contract;

/** An option (or a contract priced like one), with the contract directly under it. */
public class OptionContract extends Contract {

	private final Contract directUnderlying;

	public OptionContract(ContractID conid, String description, AssetType assetType, Contract underlying) {
		super(conid, description, assetType, underlying);
		this.directUnderlying = underlying;
	}

	public Contract getDirectUnderlying() {
		return directUnderlying;
	}
}
