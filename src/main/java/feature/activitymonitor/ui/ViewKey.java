/*
 * Immutable key made of a rank plus active and hidden flags. equals and hashCode both use all
 * three fields, so equal keys always produce the same hash.
 */
package feature.activitymonitor.ui;

class ViewKey
{
	private final int rank;
	private final boolean active;
	private final boolean hidden;

	ViewKey(int rank, boolean active, boolean hidden)
	{
		this.rank = rank;
		this.active = active;
		this.hidden = hidden;
	}

	public int hashCode()
	{
		boolean bool = ActivityView.guard;
		int i = 31;
		int j = 1;
		j = 31 * j + this.rank;
		// Uses the Boolean.hashCode values 1231 and 1237. For example, rank 2, hidden false,
		// active true gives 33, then 2260, then 71291.
		j = 31 * j + (this.hidden ? 1231 : 1237);
		j = 31 * j + (this.active ? 1231 : 1237);
		return j;
	}

	public boolean equals(Object obj)
	{
		boolean bool = ActivityView.guard;
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because the classes must match exactly, an instance of a subclass never equals a
		// ViewKey.
		if (getClass() != obj.getClass())
			return false;
		ViewKey other = (ViewKey)obj;
		if (this.rank != other.rank)
			return false;
		if (this.hidden != other.hidden)
			return false;
		return this.active == other.active;
	}
}
