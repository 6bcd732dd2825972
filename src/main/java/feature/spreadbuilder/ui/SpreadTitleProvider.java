/*
 * Title provider that returns the same spread builder title text for every content and group it is
 * asked about.
 */
package feature.spreadbuilder.ui;

import feature.group.ContentGroup;
import belvalio.AbstractContent;
import trader.common.tag.ChainTags;
import trader.common.ui.TitleProvider;

class SpreadTitleProvider implements TitleProvider
{
    final SpreadBuilderTab tab;
    SpreadTitleProvider(SpreadBuilderTab tab)
    {
        this.tab = tab;
    }

    public String getTitle(AbstractContent abstractContent, ContentGroup group)
    {
        return ChainTags.SPREAD_BUILDER_TITLE.getText();
    }
}
