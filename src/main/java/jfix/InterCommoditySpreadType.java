/*
 * An inter-commodity spread combo type, named ICS in toString and getShortName, with display text
 * "Inter-commodity Spreads" and a ChainTags localized name. It passes null to the ComboSecType
 * constructor.
 */
package jfix;

import trader.common.tag.ChainTags;

final class InterCommoditySpreadType extends ComboSecType
{

    private InterCommoditySpreadType()
    {
        super(null);
    }

    @Override
    public String toString()
    {
        return "ICS";
    }

    @Override
    public String getDisplayName()
    {
        return "Inter-commodity Spreads";
    }

    @Override
    public String getLocalizedName()
    {
        return ChainTags.INTER_COMMODITY_SPREADS.getText();
    }

    @Override
    public String getShortName()
    {
        return "ICS";
    }

    InterCommoditySpreadType(PrivateMarker privateMarker)
    {
        this();
    }
}
