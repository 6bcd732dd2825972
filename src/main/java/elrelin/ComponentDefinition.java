package elrelin;

/**
 * One component of a composite contract (such as an index or a basket), by its conid.
 */
public class ComponentDefinition {

	private final int conid;

	public ComponentDefinition(int conid) {
		this.conid = conid;
	}

	public int getConid() {
		return conid;
	}
}
