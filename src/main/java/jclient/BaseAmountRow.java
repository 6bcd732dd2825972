package jclient;

/** A row that shows an amount of a symbol, such as a cash or position transfer. */
public class BaseAmountRow extends BaseQuoteRow {
	private final String symbol;

	public BaseAmountRow(Object model, String symbol) {
		super(model);
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}

	@Override
	public String getLabel() {
		return symbol;
	}
}
