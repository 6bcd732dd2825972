package solleza.data;

/**
 * The key under which the indicators of one data source series are kept: the series' name and
 * the version of its data.
 */
public class GroupKey {

	private final String m_groupName;

	private final long m_version;

	public GroupKey(String groupName, long version) {
		m_groupName = groupName;
		m_version = version;
	}

	public String getGroupName() {
		return m_groupName;
	}

	public long getVersion() {
		return m_version;
	}

	@Override
	public String toString() {
		return m_groupName + " v" + m_version;
	}
}
