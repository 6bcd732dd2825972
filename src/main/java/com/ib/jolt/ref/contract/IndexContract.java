package com.ib.jolt.ref.contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An index, with the futures on it.
 */
public class IndexContract extends Contract {

	private final boolean volatilityIndex;
	private final List<Contract> futures;

	public IndexContract(ContractID conid, String description, boolean volatilityIndex) {
		super(conid, description, AssetType.IND, null);
		this.volatilityIndex = volatilityIndex;
		this.futures = Collections.emptyList();
	}

	/** The index with the given futures; the list is kept, so futures added to it later count. */
	@SuppressWarnings("unchecked")
	public IndexContract(IndexContract index, List<? extends Contract> futures) {
		super(index.getConid(), index.getDescription(), AssetType.IND, null);
		this.volatilityIndex = index.volatilityIndex;
		this.futures = (List<Contract>) futures;
	}

	public boolean isVolatilityIndex() {
		return volatilityIndex;
	}

	/** The futures on the index, in the order they were listed. */
	public List<Contract> getFutures() {
		return Collections.unmodifiableList(futures);
	}

}
