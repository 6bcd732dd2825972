package elrelin;

/**
 * A contract that a news story names, by its contract id; the contract cache finds the article
 * under it.
 */
public class SecDefinition {

	private final int conid;

	public SecDefinition(int conid) {
		this.conid = conid;
	}

	public int getConid() {
		return conid;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SecDefinition && ((SecDefinition) o).conid == conid;
	}

	@Override
	public int hashCode() {
		return conid;
	}

	@Override
	public String toString() {
		return "SecDefinition[" + conid + "]";
	}
}
