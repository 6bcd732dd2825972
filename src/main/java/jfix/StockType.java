/*
 * Describes the stock contract type: its codes and labels, the three contract fields it requires,
 * entitlement through the app's stock permission, and how contracts and executions are rendered as
 * text. describe extends the parent's description with the security id and the inherited details.
 */
package jfix;

import java.util.List;

import feature.description.Description;
import feature.description.DescriptionContext;
import feature.description.TagValueItem;

import jccp.MarketDataType;

import jclient.ContractFieldTag;

import talrenex.ExecDetail;

import jutils.ChartUtils;
import jutils.TextUtils;

import trader.common.tag.ChainTags;

class StockType extends SecType {
    private static final List<ContractFieldTag> REQUIRED_FIELDS = ChartUtils.asList( new ContractFieldTag[] {
        ContractFieldTag.TICKER,
        ContractFieldTag.LISTING_EXCHANGE,
        ContractFieldTag.DIRECTED_EXCHANGE
        } );
    
	private StockType() {
	}

	@Override public String toString() {
		return "STK";
	}
	
	@Override public String getDisplayCode() {
		return "STK";
	}
	
	@Override public String getShortName() {
		return "CS";
	}
	
	@Override public String getTypeName() {
		return "Stock";
	}

	@Override public String getDescription() {
		return ChainTags.STOCK_DESCRIPTION.getText();
	}

	@Override public boolean isEntitled() {
		return SecType.getAppContext().getPermissions().isStockAllowed();
	}
	
	@Override public boolean supportsMarketData( MarketDataType type) {
		return true;
	}

	/**
	 * Each include flag suppresses its part when true: the exchange and a space only if
	 * includeExchange is false, the type name only if includeType is false, the long name only if
	 * includeAlias is false. includeName and formatHint are not read. The long name gets
	 * parentheses only when the type name was written; for example, exchange "EX" and long name
	 * "Acme Corp" with all flags false give "EX Stock (Acme Corp)", and with includeType true give
	 * "EX Acme Corp".
	 */
	@Override public String formatFull( ContractFields c, boolean includeExchange, boolean includeName, boolean includeType, boolean includeAlias, FormatHint formatHint) {
        StringBuilder sb = new StringBuilder( 50);

        if( !includeExchange && ChartUtils.isNotEmpty( c.getExchange() ) ) {
            sb.append( c.getExchange() );
            sb.append( " ");
        }
        
        if( !includeType) {
            sb.append( getTypeName() );
        }

        if( !includeAlias && ChartUtils.isNotEmpty( c.getLongName() ) ) {
            if( !includeType) {
                sb.append( " (");
            }
            
            sb.append( c.getLongName() );
            
            if( !includeType) {
                sb.append( ")");
            }
        }
        return sb.toString();
	}

	@Override public String formatShort( ExecDetail ed) {
        StringBuilder sb = new StringBuilder( 50);
        
        sb.append( getTypeName() );

        // The local symbol is passed as the first part only when it differs from the symbol;
        // otherwise no first part is given.
        String cat = ChartUtils.isEqual( ed.getSymbol(), ed.getLocalSymbol() ) ? null : ed.getLocalSymbol();
        
        sb.append( 
            SecType.joinParts(
                cat,    // first part
                null,   // ticker symbol
                ed.getAlias(), 
                ed.getQualifier() ) );
        
        return sb.toString();
	}

	@Override public String formatDetailed( ExecDetail d, boolean folowingAlias, boolean spaces) {
		StringBuilder sb = new StringBuilder( 50);
		
        // The layout is symbol parts, then the type name, then alias parts, with folowingAlias
        // inverted for the second join.
        sb.append( SecType.joinParts( d.getLocalSymbol(), d.getSymbol(), null, d.getQualifier(), folowingAlias, true, spaces) );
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
                spaces) );
		
		return sb.toString();
	}

	@Override public Description describe( ContractFields c, DescriptionContext display) {
		Description ci = super.describe( c, display);
		// The security id is added only when present, after the parent's items and before the
		// items that addDetails appends.
		if( ChartUtils.isNotEmpty( c.getSecurityId() ) ) {
		    ci.add( new TagValueItem( ChainTags.SECURITY_ID, TextUtils.formatText( c.getSecurityId() ) ) );
		}

        addDetails( c, ci);

		return ci;
	}
	
    @Override public List<ContractFieldTag> getRequiredFields() {
        return REQUIRED_FIELDS;
    }
}
