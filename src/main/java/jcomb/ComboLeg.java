package jcomb;

import jclient.Article;

import jfix.SecType;

/**
 * A leg of a combination: its contract, ratio and side ('1' buy, '2' sell).
 */
public class ComboLeg implements jfix.LegInfo {

	private final String symbol;
	private final char side;
	private double ratio;
	private Article contract;

	public ComboLeg(int ratio, char side, String symbol) {
		this.ratio = ratio;
		this.side = side;
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}

	public Article getContract() {
		return contract;
	}

	public Article contract() {
		return contract;
	}

	public Article getArticle() {
		return contract;
	}

	/** The entry of the leg's contract, as a lookup lists it; null while the contract is not known. */
	public elrelin.TickerEntry getTicker() {
		return contract == null ? null : contract.toContractEntry();
	}

	public void setContract(Article contract) {
		this.contract = contract;
	}

	public int getConid() {
		return contract == null ? 0 : contract.getConid();
	}

	public int getContractId() {
		return getConid();
	}

	public SecType getSecType() {
		return contract == null ? null : contract.getSecType();
	}

	public double getRatio() {
		return ratio;
	}

	public double ratio() {
		return ratio;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public char getSide() {
		return side;
	}

	public char side() {
		return side;
	}

	/** The multiplier of the leg's contract (100 for a common option); 1 while it has none. */
	public double legMultiplier() {
		return contract == null || contract.getMultiplier() <= 0 ? 1 : contract.getMultiplier();
	}

	@Override
	public String toString() {
		return side + " " + ratio + " " + symbol;
	}
}
