/*
 * Records which notices, hints and tips the user has seen or turned off, so that callers check
 * contains or a flag before showing one and record or set it afterwards. Most flags start false;
 * the three show flags start true until a setter clears them.
 */
package belvalio;

import java.util.HashSet;
import java.util.Set;

import jxmlable.DontObfuscate;

/**
 * What the user has already been shown or has acknowledged, so that it is not shown again.
 */
public class UpgradeHistory implements DontObfuscate {

	/** Ids of the notices shown. */
	private final Set<Object> m_shown = new HashSet<Object>();

	private boolean m_defaultsApplied;

	private boolean m_quoteMatrixShown;

	private boolean m_columnHintShown;

	private boolean m_noDataHintShown;

	private boolean m_timeInForceAcked;

	private boolean m_showTips = true;

	private boolean m_showUpgradeNotice = true;

	private boolean m_showWelcome = true;

	/**
	 * Matching goes by the ids' equals and hashCode, because the ids are kept in a HashSet.
	 */
	public boolean contains(Object id) {
		return m_shown.contains(id);
	}

	/**
	 * Recording an id that is already present leaves a single entry.
	 */
	public void record(Object id) {
		m_shown.add(id);
	}

	public boolean isDefaultsApplied() {
		return m_defaultsApplied;
	}

	public void setDefaultsApplied(boolean defaultsApplied) {
		m_defaultsApplied = defaultsApplied;
	}

	public boolean isQuoteMatrixShown() {
		return m_quoteMatrixShown;
	}

	public void setQuoteMatrixShown(boolean quoteMatrixShown) {
		m_quoteMatrixShown = quoteMatrixShown;
	}

	public boolean isColumnHintShown() {
		return m_columnHintShown;
	}

	public boolean isNoDataHintShown() {
		return m_noDataHintShown;
	}

	public void setColumnHintShown(boolean columnHintShown) {
		m_columnHintShown = columnHintShown;
	}

	public void setNoDataHintShown(boolean noDataHintShown) {
		m_noDataHintShown = noDataHintShown;
	}

	public boolean isTimeInForceAcked() {
		return m_timeInForceAcked;
	}

	public void setTimeInForceAcked(boolean timeInForceAcked) {
		m_timeInForceAcked = timeInForceAcked;
	}

	public void setShowTips(boolean showTips) {
		m_showTips = showTips;
	}

	public void setShowUpgradeNotice(boolean showUpgradeNotice) {
		m_showUpgradeNotice = showUpgradeNotice;
	}

	public void setShowWelcome(boolean showWelcome) {
		m_showWelcome = showWelcome;
	}

	@Override
	public String toString() {
		// Lists the shown ids, then only the flags that are true, so a fresh history prints
		// "UpgradeHistory [] tips upgradeNotice welcome".
		return "UpgradeHistory " + m_shown + (m_columnHintShown ? " columnHint" : "") + (m_noDataHintShown ? " noDataHint" : "")
				+ (m_showTips ? " tips" : "") + (m_showUpgradeNotice ? " upgradeNotice" : "") + (m_showWelcome ? " welcome" : "");
	}
}
