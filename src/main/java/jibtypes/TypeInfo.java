package jibtypes;

/**
 * The type of a product on one exchange: the product, the exchange and its type code.
 */
public final class TypeInfo {

	private final String product;
	private final String exchange;
	private final char typeCode;

	public TypeInfo(String product, String exchange, char typeCode) {
		this.product = product;
		this.exchange = exchange;
		this.typeCode = typeCode;
	}

	@Override
	public String toString() {
		return product + "@" + exchange + ":" + typeCode;
	}
}
