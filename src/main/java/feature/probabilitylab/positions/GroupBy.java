package feature.probabilitylab.positions;

/**
 * How the lab's positions sidecar groups the positions it lists.
 */
public enum GroupBy
{
	Ungrouped("None"),
	Expiry("Expiry"),
	Type("Type");

	private final String label;

	GroupBy(final String label)
	{
		this.label = label;
	}

	/** The text the group-by combo shows. */
	@Override
	public String toString()
	{
		return label;
	}
}
