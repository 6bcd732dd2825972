/*
 * Holds a named pattern together with its URL and compares patterns by all three strings, treating
 * nulls as values.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * A pattern that turns matching text of news items into links.
 */
public class LinkPattern implements DontObfuscate {

	private String m_name;

	private String m_pattern;

	private String m_url;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LinkPattern)) {
			return false;
		}
		LinkPattern p = (LinkPattern) o;
		return eq(m_name, p.m_name) && eq(m_pattern, p.m_pattern) && eq(m_url, p.m_url);
	}

	private static boolean eq(String a, String b) {
		// Two nulls count as equal, and null never equals a non-null string.
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// The url is left out of the hash, which still agrees with equals: equal name and pattern
		// give equal hashes.
		return (m_name == null ? 0 : m_name.hashCode()) * 31 + (m_pattern == null ? 0 : m_pattern.hashCode());
	}
}
