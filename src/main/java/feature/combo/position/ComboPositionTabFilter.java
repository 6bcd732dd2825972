package feature.combo.position;

import feature.spreadbuilder.ui.SpreadBuilderTab;

import java.util.List;
import java.util.Set;

import jclient.Article;

import jfix.RatioMap;

import jutils.ChartUtils;

import trader.tab.TabContent;
import trader.tab.TabFilter;

/**
 * Recognize an existing spread builder that matches the combo length and leg quantities
 */
class ComboPositionTabFilter implements TabFilter {

    final Set keys;
    final ComboPosition position;
    final ComboPositionRegistry owner;

    ComboPositionTabFilter( ComboPositionRegistry owner, Set keys, ComboPosition position ) {
        this.owner = owner;
        this.keys = keys;
        this.position = position;
    }

    @Override
    public boolean matches(TabContent tab) {
        // First check if the tab an instance of SpreadBuilderTab
        boolean matches = false;
        if( tab instanceof SpreadBuilderTab ) {
            SpreadBuilderTab builderTab = (SpreadBuilderTab)tab;
            // A builder with a working combo is not reused
            if( !builderTab.getTabable().getBuilder().isWorking() ) {
                final Article work = builderTab.getTabable().getBuilder().getContract();
                // An empty builder article always matches, whatever the keys.
                if( Article.isEmpty( work ) ) {
                    matches = true;
                } else if( work.isCombo() ) {
                    // The leg count must match the number of keys
                    if( work.getCombo().getLegCount() == keys.size() ) {
                        List indices = position.getLegQuantities().getKeys();
                        final RatioMap ratios = work.getLegRatios();
                        // Starts true, so a combo with the right leg count and no quantity keys
                        // matches.
                        matches = true;
                        // Every leg needs a valid quantity equal to the builder's ratio
                        for( int i=0; i<indices.size(); i++ ) {
                            double legValue = position.getLegQuantities().getQuantity( ((Integer)indices.get( i )).intValue() );
                            // Each key is looked up as its decimal string, so key 7 reads ratio
                            // "7". An invalid quantity or any exact double mismatch rejects the
                            // tab.
                            if( !ChartUtils.isValid( legValue ) || legValue != ratios.getRatio( String.valueOf( indices.get( i ) ) ) ) {
                                matches = false;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Non-builder tabs, working builders and non-combo articles always give false.
        return matches;
    }
}
