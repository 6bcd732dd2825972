package jfix;

/**
 * A product that a search of the server found: its name (the symbol it trades under), its
 * security type, and a detail that tells it from the products of the same name.
 */
public class ProductMatch {

	private final String name;
	private final SecType secType;
	private final String detail;

	public ProductMatch(String name, SecType secType, String detail) {
		this.name = name;
		this.secType = secType;
		this.detail = detail;
	}

	public String getName() {
		return name;
	}

	public SecType getSecType() {
		return secType;
	}

	public String getDetail() {
		return detail;
	}

	/** The symbol, which a ticker menu offers the contracts of. */
	@Override
	public String toString() {
		return name;
	}
}
