package feature.probabilitylab.model;

import java.awt.Color;

import com.ib.jolt.ref.time.Expiry;

import feature.spreadanalyzer.SpreadAnalyzerContentMulti;

import jclient.Article;

/**
 * Analyzer content of a probability lab strategy: the legs of the strategy at the expiry it is
 * built for. A refresh that the lab asks for, or a test run, makes it differ from an otherwise
 * equal content, so it is drawn again.
 */
public class SpreadAnalyzerContentMultiPdf extends SpreadAnalyzerContentMulti {

	private boolean m_needsRefresh;
	private boolean m_testMode;
	private boolean m_fitMode;

	/** Draws a leg of the strategy. */
	public void addLeg(Article leg, Color color, int ratio, boolean selected) {
		addSeries(leg, color, ratio, selected);
	}

	/** The expiry the strategy is built for: the far expiry of the analyzer. */
	public void setExpiry(Expiry expiry) {
		setFarExpiry(expiry);
	}

	public void setNeedsRefresh(boolean needsRefresh) {
		m_needsRefresh = needsRefresh;
	}

	/** Whether the distribution is fitted to the range the spreads are drawn on. */
	public void setFitMode(boolean fitMode) {
		m_fitMode = fitMode;
	}

	/** Whether the content comes from a test run of the lab rather than from the user. */
	public void setTestMode(boolean testMode) {
		m_testMode = testMode;
	}

	@Override
	public boolean contentEquals(SpreadAnalyzerContentMulti other) {
		return super.contentEquals(other) && other instanceof SpreadAnalyzerContentMultiPdf
				&& m_needsRefresh == ((SpreadAnalyzerContentMultiPdf) other).m_needsRefresh
				&& m_testMode == ((SpreadAnalyzerContentMultiPdf) other).m_testMode
				&& m_fitMode == ((SpreadAnalyzerContentMultiPdf) other).m_fitMode;
	}
}
