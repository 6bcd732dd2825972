/*
 * Tab factory for the probability selector. It gives SelectorTabFactory the PROBABILITY_LAB tab
 * type and the PROBABILITY_SELECTOR config key, opens tabs through ProbabilitySelectorTabBuilder,
 * and fills a page by passing the host of a new ProbabilityLabSelectorPresenter to showTable.
 */
package feature.probabilitylab;

import feature.configure.plugins.generic.ConfigKeys;
import feature.spreadscanner.SelectorTabFactory;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.tab.TabContent;
import trader.tab.TabPage;

public class ProbabilitySelectorFactory extends SelectorTabFactory {

    public static String TAB_NAME = "ProbabilitySelectorLab";
    
    @Override
    protected ChainTag getTabType() {
        return ChainTags.PROBABILITY_LAB;
    }

    @Override
    protected String getConfigKey() {
        return ConfigKeys.PROBABILITY_SELECTOR;
    }

    public void showSelector( final TabPage page, final ProbabilityLabSelectorContent content) {
        // A new presenter is built per call, so each shown selector gets its own host.
        showTable( page, new ProbabilityLabSelectorPresenter( content).host() );
    }

    /** Open probability tab and display tab with corresponding data */
    public TabPage openSelectorTab( final TabContent content) {
    	return (TabPage)tabs().create( new ProbabilitySelectorTabBuilder(this, content));
    }

	@Override
	public String getTabName() {
		return TAB_NAME;
	}
    
}
