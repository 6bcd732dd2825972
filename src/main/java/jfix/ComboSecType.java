/*
 * Security type for combination contracts, reported as BAG with the display name Comb. Contract
 * text is built from the symbol, a " Combination" suffix and a shared description. The display
 * symbol and legs come from the parsed combo, unless the raw-symbol preference is on or no combo
 * is attached. Instances are made only through the constructor that takes a PrivateMarker.
 */
package jfix;

import java.util.List;

import feature.description.Description;
import feature.description.DescriptionRequest;

import jccp.MarketDataType;

import jclient.ContractFieldTag;

import jcomb.ComboFormat;

import talrenex.ExecDetail;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

class ComboSecType extends SecType
{

    private ComboSecType()
    {
    }

    @Override
    public String toString()
    {
        return "BAG";
    }

    @Override
    public String getDisplayName()
    {
        return "Comb";
    }

    @Override
    public boolean isSimple()
    {
        return false;
    }

    @Override
    public String getTagName()
    {
        return ChainTags.COMBO.getName();
    }

    @Override
    public String getCode()
    {
        return "BAG";
    }

    @Override
    public boolean supports(MarketDataType marketDataType)
    {
        // Every market data type is accepted for combos.
        return true;
    }

    @Override
    public String format(ContractFields contract, boolean noExchange, boolean spaces, boolean noType, boolean noName, FormatHint hint)
    {
        StringBuilder stringBuilder = new StringBuilder(50);
        // noExchange drops the symbol and noType drops " Combination". With symbol "X" and both false the
        // result starts "X Combination". With noExchange true and noType false it starts with a space.
        if(!noExchange && ChartUtils.isNotEmpty(contract.getSymbol()))
            stringBuilder.append(contract.getSymbol());
        if(!noType)
            stringBuilder.append(" Combination");
        String s = formatDescription(contract.getName(), null, null, contract.getQualifier(), !spaces, false, spaces);
        // A blank description adds nothing, so no separator space is appended for it.
        if(!ChartUtils.isBlank(s))
            stringBuilder.append(" ").append(s);
        return stringBuilder.toString();
    }

    @Override
    public Description getDescription(ContractFields contract, DescriptionRequest request)
    {
        // Combos have no description, and updateDescription likewise leaves the description
        // unchanged.
        return Description.EMPTY;
    }

    @Override
    public void updateDescription(Description description, ContractFields contract)
    {
    }

    @Override
    public String getExecutionSymbol(ExecDetail execDetail)
    {
        // No execution symbol is derived for combos.
        return null;
    }

    @Override
    public String formatExecution(ExecDetail execDetail, boolean preferSymbol, boolean spaces)
    {
        StringBuilder stringBuilder = new StringBuilder(50);
        // The result has the form "<first description> Comb. <second description>". The first call
        // passes the execution prefix and preferSymbol; the second passes no prefix.
        stringBuilder.append(formatDescription(execDetail.getName(), execDetail.getPrefix(), null, execDetail.getQualifier(), preferSymbol, true, spaces)).append(" ");
        stringBuilder.append("Comb.").append(" ");
        stringBuilder.append(formatDescription(execDetail.getName(), null, null, execDetail.getQualifier(), !spaces, false, spaces));
        return stringBuilder.toString();
    }

    @Override
    public List<ContractFieldTag> getFieldTags()
    {
        return COMBO_TAGS;
    }

    @Override
    public String getDisplaySymbol(ContractFields contract)
    {
        // Shows the formatted combo, unless raw symbols are preferred or the contract has no
        // combo, in which case the raw symbol is used.
        return !context().getPreferences().showRawComboSymbols() && contract.getCombo() != null ? ComboFormat.format(contract.getCombo()) : contract.getRawSymbol();
    }

    @Override
    public List<LegInfo> getComponents(ContractFields contract)
    {
        // Non-combo contracts, the raw-symbol preference and a missing combo all fall back to the
        // base type's components.
        if(!contract.isCombo() || context().getPreferences().showRawComboSymbols())
            return super.getComponents(contract);
        if(contract.getCombo() != null)
            return contract.getCombo().getLegs().toList();
        else
            return super.getComponents(contract);
    }

    @Override
    public String getDetailText(ContractFields contract)
    {
        // Null when the contract hides its detail.
        return contract.isDetailHidden() ? null : contract.getDetailText();
    }

    /**
     * The private no-argument constructor is reached only through this one.
     */
    ComboSecType(PrivateMarker marker)
    {
        this();
    }

    /**
     * A fixed tag list, returned by getFieldTags for every combo contract.
     */
    private static final List<ContractFieldTag> COMBO_TAGS;

    static 
    {
        COMBO_TAGS = ChartUtils.asList(new ContractFieldTag[] {
            ContractFieldTag.TICKER, ContractFieldTag.LISTING_EXCHANGE, ContractFieldTag.DETAILS, ContractFieldTag.DIRECTED_EXCHANGE
        });
    }
}
