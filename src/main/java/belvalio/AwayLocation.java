package belvalio;

import jxmlable.DontObfuscate;

/**
 * A location and the away location that stands for it.
 */
public class AwayLocation implements DontObfuscate {

	private String m_location;
	private String m_awayLocation;

	public AwayLocation() {
	}

	public String getLocation() {
		return m_location;
	}

	public String getAwayLocation() {
		return m_awayLocation;
	}
}
