package feature.rss.newswire;

import java.util.EnumSet;
import java.util.Set;

/**
 * A news source with what it offers: its capabilities, whether its services come with it, and
 * whether it is checked until the user says otherwise. NONE stands for no source.
 */
public class RssSourceCapabilityRule {

	public static final RssSourceCapabilityRule NONE = new RssSourceCapabilityRule("", EnumSet.noneOf(SourceCapability.class),
			false, false, 0);

	/** The place of a source in the user's order of sources. */
	public static class Preference {

		private final int m_value;

		public Preference(int value) {
			m_value = value;
		}

		public Integer getValue() {
			return Integer.valueOf(m_value);
		}
	}

	private final String m_id;

	private final Set<SourceCapability> m_capabilities;

	private final boolean m_includesServices;

	private final boolean m_checkedByDefault;

	private final Preference m_preference;

	public RssSourceCapabilityRule(String id, Set<SourceCapability> capabilities, boolean includesServices,
			boolean checkedByDefault, int preference) {
		m_id = id;
		m_capabilities = capabilities.isEmpty() ? EnumSet.noneOf(SourceCapability.class) : EnumSet.copyOf(capabilities);
		m_includesServices = includesServices;
		m_checkedByDefault = checkedByDefault;
		m_preference = new Preference(preference);
	}

	public String getId() {
		return m_id;
	}

	/** Whether the source offers the capability; every source offers ANY. */
	public boolean hasCapability(SourceCapability capability) {
		return capability == SourceCapability.ANY || m_capabilities.contains(capability);
	}

	/** Whether the source offers some capabilities only, rather than all. */
	public boolean isCapabilitySpecific() {
		return m_capabilities.size() < SourceCapability.values().length - 1;
	}

	public boolean includesServices() {
		return m_includesServices;
	}

	public boolean isCheckedByDefault() {
		return m_checkedByDefault;
	}

	public Preference getPreference() {
		return m_preference;
	}

	@Override
	public String toString() {
		return m_id + m_capabilities;
	}
}
