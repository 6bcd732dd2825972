package elrelin;

/**
 * One leg of a combo contract: the definition of its contract, and whether it is left out.
 */
public class Leg {

	private final SecurityDefinition definition;
	private final boolean excluded;

	public Leg(SecurityDefinition definition, boolean excluded) {
		this.definition = definition;
		this.excluded = excluded;
	}

	public SecurityDefinition getDefinition() {
		return definition;
	}

	public boolean isExcluded() {
		return excluded;
	}
}
