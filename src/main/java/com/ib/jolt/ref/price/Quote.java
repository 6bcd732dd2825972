package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A mark price of a contract. Two quotes are equal when they are for the same contract and price
 * type, so a newer quote stands for an older one of the same kind.
 */
public final class Quote {

	private final ContractID conid;
	private final MarkPriceType type;
	private final double markPrice;

	public Quote(ContractID conid, MarkPriceType type, double markPrice) {
		this.conid = conid;
		this.type = type;
		this.markPrice = markPrice;
	}

	public ContractID getConid() {
		return conid;
	}

	public MarkPriceType markPriceType() {
		return type;
	}

	public double getMarkPrice() {
		return markPrice;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Quote)) {
			return false;
		}
		Quote other = (Quote) obj;
		return (conid == null ? other.conid == null : conid.equals(other.conid)) && type == other.type;
	}

	@Override
	public int hashCode() {
		return (conid == null ? 0 : conid.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
	}
}
