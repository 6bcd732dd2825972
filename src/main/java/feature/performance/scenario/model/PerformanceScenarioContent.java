/*
 * Holds the state of one performance scenario tab. That state is the chosen scenario type plus
 * transient display settings that are not serialized with it. A saved content reopens itself
 * through the launcher's attachTo. The contract is stored as a single quote element in the
 * inherited quote list.
 */
package feature.performance.scenario.model;

import feature.font.FontType;
import feature.performance.scenario.PerformanceScenarioLauncher;
import feature.performance.scenario.PerformanceScenarioType;

import jclient.Article;

import belvalio.ContentCopySettings;

import veldaren.plaf.FontTypeProvider;
import veldaren.wintab.WintabECContextContent;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;
import trader.tab.TabPage;

/**
 * A scenario content
 */
public class PerformanceScenarioContent extends WintabECContextContent implements FontTypeProvider {

    /**
     * Null until set; hasScenarioType reports whether a choice was stored.
     */
    private PerformanceScenarioType m_scenarioType;

    /**
     * These fields are transient, so after deserialization they hold null, 0 and false until set
     * again.
     */
    private transient FontType fontType;
    private transient int pointCount;
    private transient boolean enabled;

    public PerformanceScenarioType getScenarioType() {
        if (PerformanceScenarioEvent.bypass) {
            return m_scenarioType;
        }
        // A missing choice reads as MOVE_30 without writing that fallback into the stored state.
        return m_scenarioType != null ? m_scenarioType : PerformanceScenarioType.DEFAULT;
    }

    public boolean hasScenarioType() {
        // Lets the presenter tell a stored choice apart from the DEFAULT fallback.
        return m_scenarioType != null;
    }

    public int getPointCount(){
        return pointCount;
    }

    @Override
    public FontType getFontType() {
        return fontType;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setScenarioType( PerformanceScenarioType scenarioType){
        this.m_scenarioType = scenarioType;
    }

    public void setFontType( FontType fontType) {
        this.fontType = fontType;
    }

    public void setPointCount( int pointCount){
        this.pointCount = pointCount;
    }

    public void setEnabled( boolean enabled){
        this.enabled = enabled;
    }

    public void setContract(Article contract) {
        // Replaces any earlier quote elements with a list holding just this contract.
        ArQuoteElements elements = new ArQuoteElements();
        elements.add( QuoteElement.fromContract( contract));
        setQuoteElements( elements);
    }

    /**
     * Attaches this content to the given tab page
     */
    @Override
    public void openIn( TabPage page){
		// Builds a new presenter for this content rather than reusing an earlier one.
		PerformanceScenarioLauncher.attachTo(page, this);
    }

    @Override
    public ContentCopySettings getCopySettings() {
        // Copies of this content are tied to its slot.
        return ContentCopySettings.createSlotted( getSlot());
    }
}
