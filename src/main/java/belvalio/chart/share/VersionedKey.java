/*
 * Immutable key made of a name and an optional Long version, written as name_version in text form.
 * Equality and hashing use both fields. Ordering first consults Comparisons and then falls back to
 * name and version.
 */
package belvalio.chart.share;

import jfix.Named;

import jutils.collection.CollectionUtils;
import jutils.ChartUtils;
import jutils.Comparisons;

import obtator.jutils.PathUtils;

public class VersionedKey implements Comparable<VersionedKey>
{
	private final String	name;
	private final Long		version;

	public String getName()
	{
		return name;
	}

	public Long getVersion()
	{
		return version;
	}

	public VersionedKey(int id)
	{
		this(String.valueOf(id));
	}

	public VersionedKey(int id, Long version)
	{
		this(String.valueOf(id), version);
	}

	public VersionedKey(Named named)
	{
		this(named.getName());
	}

	public VersionedKey(Named named, Long version)
	{
		this(named.getName(), version);
	}

	public VersionedKey(VersionedKey key)
	{
		this(key, key.getVersion());
	}

	/**
	 * Copies only the name and replaces the version; null means unversioned.
	 */
	public VersionedKey(VersionedKey key, Long version)
	{
		this.name = key.name;
		this.version = version;
	}

	@Deprecated public VersionedKey(String name)
	{
		this(name, (Long) null);
	}
	private VersionedKey(String name, Long version)
	{
		this.name = name;
		this.version = version;
	}

	@Override public int compareTo(VersionedKey o)
	{
		// Once the Comparisons check ties, keys order by name and then by version.
		int result;
		if((result = Comparisons.compare(this, o)) != 0)
		{
			return result;
		}
		else if((result = name.compareTo(o.name)) != 0)
		{
			return result;
		}
		else if((result = Comparisons.compare(this.version, o.version)) != 0)
		{
			return result;
		}
		else if(this.version == null)
		{
			return result;
		}
		else
		{
			return this.version.compareTo(o.version);
		}
	}
	public static VersionedKey parse(String versionableName)
	{
		// Example: net_flow_12 splits into three parts; the last, 12, becomes the version and the
		// rest, net_flow, the name. Text without an underscore becomes an unversioned key; with
		// one, the last part must parse as a Long or parseLong throws NumberFormatException.
		String array[] = versionableName.split("_");
		if(array.length > 1)return new VersionedKey(PathUtils.join('_', CollectionUtils.copyOfRange(0, array.length - 1, array)),
				Long.parseLong(array[array.length - 1]));
		else return new VersionedKey(array[0]);
	}

	@Override public String toString()
	{
		if(this.version != null)
		{
			// Inverse of parse for versioned keys: name net with version 4 gives net_4.
			return name + '_' + version;
		}
		else
		{
			return name;
		}
	}
	@Override public int hashCode()
	{
		// Uses the same two fields as equals, so keys that are equal always hash alike.
		return ChartUtils.hash(1, 31, name, version);
	}
	@Override public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		if(obj == null)
		{
			return false;
		}
		// Requires an exact class match, so a subclass instance never equals a VersionedKey.
		if(getClass() != obj.getClass())
		{
			return false;
		}
		VersionedKey other = (VersionedKey) obj;
		if(ChartUtils.areEqual(name, other.name))
		{
			return ChartUtils.areEqual((Object) this.version, (Object) other.version);
		}
		else
		{
			return false;
		}
	}

}
