package com.ib.jolt.ref.contract;

/**
 * An option on a volatility index. Once its reference future is resolved, the copy made with it
 * has that future as its underlying.
 */
public class VopContract extends Contract {

	public VopContract(ContractID conid, String description, Contract underlying) {
		super(conid, description, AssetType.OPT, underlying);
	}

	public VopContract(VopContract vop, FutureContract referenceFuture) {
		super(vop.getConid(), vop.getDescription(), AssetType.OPT, referenceFuture);
	}
}
