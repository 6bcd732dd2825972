/*
 * Shows the rollover header as the chain title, adding the symbol of the spread builder's selected
 * article when one is selected.
 */
package feature.combo.roll;

import javax.swing.JComponent;

import feature.chainbuilder.TitledChainPanel;
import feature.spreadbuilder.SpreadBuilderUi;

import jclient.Article;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

class RollTitlePanel extends TitledChainPanel
{
 final RollComboController owner;
    
    RollTitlePanel(final RollComboController owner, final SpreadBuilderUi spreadBuilderUi, final JComponent jComponent, final ChainTag chainTag) {
        super(spreadBuilderUi, jComponent, chainTag);
        this.owner = owner;
    }
    
    @Override
    protected String getCurrentTag() {
        // The title follows the spread builder's current selection rather than the window's own
        // article, so it changes whenever the selection changes.
        final Article article = this.getBuilder().getSpreadBuilder().getSelection().getArticle();
        if (Article.isEmpty(article)) {
            return ChainTags.ROLLOVER_HEADER.getText();
        }
        return ChainTags.ROLLOVER_HEADER_WITH_SYMBOL.format(new String[] { article.getSymbol() });
    }
}
