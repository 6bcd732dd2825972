/*
 * Describes the securities-lending contract type: the codes and labels shown for it, the four
 * contract fields it requires, and how its contracts and executions are rendered as text through
 * SecType.joinParts.
 */
package jfix;

import java.util.List;

import jccp.MarketDataType;

import jclient.ContractFieldTag;

import talrenex.ExecDetail;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

class SecLendingType extends SecType {
    /**
     * getRequiredFields returns this one list to every caller.
     */
    private static final List<ContractFieldTag> REQUIRED_FIELDS = ChartUtils.asList( new ContractFieldTag[] {
        ContractFieldTag.TICKER,
        ContractFieldTag.LISTING_EXCHANGE,
        ContractFieldTag.ASSET_CLASS,
        ContractFieldTag.DIRECTED_EXCHANGE
        } );

	private SecLendingType() {
	}
	
	/**
	 * The display name comes from the underlying contract, not from this contract.
	 */
	@Override protected String getDisplayName( ContractFields contract) {
        return contract.getUnderlying().getName();
    }
	
	@Override public String toString() {
		return "SLB";
	}
	
	@Override public String getDisplayCode() {
		return "SLB";
	}
	
	@Override public String getShortName() {
		return "SLB";
	}

	/**
	 * Each text formatter below starts with or contains this name, so changing it changes all
	 * their output.
	 */
	@Override public String getTypeName() {
		return "SBL";
	}

	@Override public String getDescription() {
        return ChainTags.SLB_DESCRIPTION.getText();
	}
	
	@Override public boolean supportsMarketData( MarketDataType type) {
		return true;
	}

	/**
	 * No flag and no formatHint is read. The output is the type name followed directly, with no
	 * space, by the alias and qualifier, joined without a first part or symbol.
	 */
	@Override public String formatFull(ContractFields c, boolean includeExchange, boolean includeType, boolean includeName, boolean includeAlias, FormatHint formatHint) {
        StringBuilder sb = new StringBuilder( 50);

        sb.append( getTypeName() );
        sb.append( 
            SecType.joinParts(
                null,           // first part
                null,           // symbol
                c.getAlias(),     // alias
                c.getQualifier() ) );
        
        return sb.toString();
	}

	/**
	 * Unlike formatFull, a space separates the type name from the parts, and the local symbol
	 * leads them.
	 */
	@Override public String formatShort( ExecDetail ed) {
        StringBuilder sb = new StringBuilder( 50);

        sb.append( getTypeName() );
        sb.append( " ");

        sb.append( 
            SecType.joinParts(
                ed.getLocalSymbol(),     // first part
                null,           // symbol
                ed.getAlias(),     // alias
                ed.getQualifier() ) );
        
        return sb.toString();
	}

	/**
	 * The output is symbol parts, then the type name, then alias parts. The first join leaves out
	 * the alias, and the second leaves out the symbol and gets folowingAlias inverted, so the two
	 * joins take opposite settings.
	 */
	@Override public String formatDetailed( ExecDetail d, boolean folowingAlias, boolean spaces) {
		StringBuilder sb = new StringBuilder( 50 );
		
		String localSymbol = d.getLocalSymbol();
        String symbol = d.getSymbol();
        
        sb.append( SecType.joinParts( localSymbol, symbol, null, d.getQualifier(), folowingAlias, true, spaces) );
        sb.append( " ");
        sb.append( getTypeName() );
        sb.append( " ");
        sb.append( 
            SecType.joinParts( 
                d.getLocalSymbol(), 
                null, 
                d.getAlias(), 
                d.getQualifier(), 
                !folowingAlias, 
                false, 
                spaces));
		
		return sb.toString();
	}

	/** 
	 * returns the list of fields that are required for this contract type
	 */
	@Override public List<ContractFieldTag> getRequiredFields() {
		return REQUIRED_FIELDS;
	}
	
    /**
     * Ignores the contract and returns the type name in upper case.
     */
    @Override public String getUpperName( ContractFields contract) {
        return getTypeName().toUpperCase();
    }
}
