/*
 * Builds the request that starts or stops an account-data subscription under type code "AR". The
 * constructors set the account scope and an optional account list, writeFields serializes them,
 * and logSubscription reports the same state.
 */
package jfix;

import jalrotor.def.AccountSpec;

import jfa.groups.ListOfAccts;

import jutils.ChartUtils;

public class AccountSubscription extends AccountMessage {
	public static final String ACCOUNT_TYPE_CODE = "AR";
	
	private final ListOfAccts accountList;

	public AccountSubscription( AccountSpec acctSpec) {
		// The list stays null, so writeFields sends the single account id from acctSpec in field
		// 6095.
		this( acctSpec, null);
	}
    
	/** A request that subscribes to the account's data when subscribe is true, else ends it. */
	public AccountSubscription( boolean subscribe, AccountSpec acctSpec) {
		super( ACCOUNT_TYPE_CODE, acctSpec, subscribe);
		accountList = null;
	}

	public AccountSubscription( AccountSpec acctSpec, ListOfAccts list) {
        super( ACCOUNT_TYPE_CODE, acctSpec);
        accountList = list;
    }
    
    @Override public void writeFields( StringBuffer sb) {
        appendField( sb, 6040, 6);
        appendField( sb, 6036, isSubscribe() ? 1 : 0);
        appendField( sb, 6529, getReqId() );
        
        // An empty list is handled like null; a non-empty one is joined into field 6095 in place
        // of the single account id.
        if (accountList != null && accountList.size() > 0) {
            appendField( sb, 6095, ChartUtils.join( accountList) );
            appendField( sb, 6700, getAcctSpec().getGroup() );	
		} else {
			appendField( sb, 6095, getAcctSpec().getAccountId() );
            appendField( sb, 6700, getAcctSpec().getGroup() );
		}
    }

    @Override public void logSubscription() {
    	String op = isSubscribe() ? "Subscribe" : "Desubscribe";
        ChartUtils.log( "CM FIX " + op + "  reqId=" + getReqId() + "  acctSpec=" + getAcctSpec() + "  acctList=" + accountList); 
    }
}
