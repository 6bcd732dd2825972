package jattrib.attribs;

/**
 * Where an order clears: the firm (or the accounts' codes) and the kind of clearing, such as
 * "IB" (in house), "Away" (at another firm), "Master" or "Linked".
 */
public final class Clearing {

	public static final Clearing DEFAULT = of(null, "IB");

	private static final String AWAY = "Away";
	private static final String MASTER = "Master";
	private static final String LINKED = "Linked";

	private final String firm;
	private final String code;

	private Clearing(String firm, String code) {
		this.firm = firm == null ? "" : firm;
		this.code = code == null ? "" : code;
	}

	public static Clearing of(String firm, String code) {
		return new Clearing(firm, code);
	}

	public String getFirm() {
		return firm;
	}

	public String getCode() {
		return code;
	}

	public boolean isAway() {
		return AWAY.equalsIgnoreCase(code);
	}

	public boolean isMaster() {
		return MASTER.equalsIgnoreCase(code);
	}

	public boolean isLinked() {
		return LINKED.equalsIgnoreCase(code);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Clearing && ((Clearing) o).firm.equals(firm) && ((Clearing) o).code.equals(code);
	}

	@Override
	public int hashCode() {
		return firm.hashCode() * 31 + code.hashCode();
	}

	@Override
	public String toString() {
		return firm.length() == 0 ? code : firm + "/" + code;
	}
}
