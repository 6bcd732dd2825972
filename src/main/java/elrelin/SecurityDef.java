package elrelin;

/**
 * The symbol and option right (FIX code: 0 put, 1 call, 2 none) of a position's contract.
 */
public class SecurityDef {

	private final String symbol;
	private final char rightCode;

	public SecurityDef(String symbol, char rightCode) {
		this.symbol = symbol;
		this.rightCode = rightCode;
	}

	public String getSymbol() {
		return symbol;
	}

	public char getRightCode() {
		return rightCode;
	}
}
