package feature.evrule;

import jxmlable.DontObfuscate;

/**
 * A rule that warns when a position's value passes a threshold. An empty rule is never triggered.
 */
public class EvRule implements DontObfuscate {

	/** How serious a triggered rule is. */
	private EvSeverity m_severity = EvSeverity.WARNING;

	private boolean m_enabled;

	private double m_threshold = Double.MAX_VALUE;

	private double m_value = Double.MAX_VALUE;

	public EvRule() {
	}

	/** A rule with the settings of the template, to be evaluated on a value of its own. */
	public EvRule(EvRule template) {
		m_severity = template.m_severity;
		m_enabled = template.m_enabled;
		m_threshold = template.m_threshold;
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	/** The value the rule is evaluated on. */
	public double getValue() {
		return m_value;
	}

	public void setValue(double value) {
		m_value = value;
	}

	/** Triggered while enabled and the value is at or beyond the threshold. */
	public boolean isTriggered() {
		return m_enabled && m_value != Double.MAX_VALUE && m_threshold != Double.MAX_VALUE && Math.abs(m_value) >= m_threshold;
	}

	public EvSeverity getSeverity() {
		return m_severity;
	}

	/** The icon of the rule's severity. */
	public javax.swing.Icon getIcon() {
		return m_severity.getIcon();
	}
}
