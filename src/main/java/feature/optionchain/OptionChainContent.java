package feature.optionchain;

import jfix.ConidExchangePair;

import belvalio.ContentCopySettings;
import belvalio.OptionTraderContent;
import belvalio.UnderlyingPairs;

import jutils.ChartUtils;

import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * An option chain summary controller content
 */
public class OptionChainContent extends OptionTraderContent {

    /** The strikes the chain loads around the money, saved with the content. */
    private int chainSize;

    /** The key of the contract the chain was overlined at, saved with the content. */
    private String chainState;

    public void setChainSize(int chainSize) {
        this.chainSize = chainSize;
    }

    public void setChainState(String chainState) {
        this.chainState = chainState;
    }

    /** Takes the chain size and state that the settings hold; null settings change nothing. */
    public void applySettings(OptionChainContent settings) {
        if (settings == null) {
            return;
        }
        chainSize = settings.chainSize;
        if (settings.chainState != null) {
            chainState = settings.chainState;
        }
    }

    @Override
    public void openTab(TabPage tabPage) {
        boolean displayUi = true;
        // The chain feature opens the tab only when at least one pair has a positive conid and
        // option chains are permitted. In every other case the content shows its own display UI
        // instead.
        if (!ChartUtils.isEmpty(getUnderlyingPairs())) {
            if (isOptionChainShown()) {
                getTrader().getFeatures().getOptionChainFeature().open(tabPage, this);
                displayUi = false;
            }
        }

        if (displayUi) {
            setDisplayUi(true);
        }
    }

    private boolean isOptionChainShown() {
        return ShowOptionChainAction.isOptionChainAvailable();
    }

    @Override
    public void onTabEvent(TabContent src) { }

    @Override
    public OptionChainContent duplicate() {
        return (OptionChainContent)super.duplicate();
    }

    /**
     * Get a set of valid underlying pairs
     */
    @Override
    public UnderlyingPairs getUnderlyingPairs() {
        // Pairs with a conid of zero or less are dropped. Null or empty input is returned
        // unchanged, and null is returned if every pair is dropped. The superclass set itself is
        // returned if none are dropped, otherwise a new set; for example, three pairs with one
        // conid of 0 give a new set of two.
        UnderlyingPairs ups = super.getUnderlyingPairs();
        if (ups != null && !ups.isEmpty()) {
            int ne = ups.size();
            for(ConidExchangePair cep : ups) {
                if (cep.getConid() <= 0) {
                    ne--;
                }
            }
            if (ne==0) return null;
            if (ne<ups.size()) {
                UnderlyingPairs ups2 = new UnderlyingPairs();
                for(ConidExchangePair cep : ups) {
                    if (cep.getConid()>0) {
                        ups2.add(cep);
                    }
                }
                ups = ups2;
            }
        }
        return ups;
    }

    @Override
    public ContentCopySettings getCopySettings() {
        return ContentCopySettings.createOptional(getTrader().getFeatures().getOptionChainFeature(), isOptionChainShown());
    }

}
