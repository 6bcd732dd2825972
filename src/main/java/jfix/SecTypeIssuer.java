/*
 * Pairs a security type with an issuer name to act as a selectable, sortable menu entry, and
 * supplies static helpers that turn types, issuer codes and type/issuer pairs into labels. Issuer
 * codes are matched ignoring case. Whether the type uses issuers decides the pair's identity: only
 * then does the issuer name take part in equals and hashCode. compareTo always orders by the fixed
 * type order first and by name second.
 */
package jfix;

import ji18n.Language;

import jclient.selectmenu.SelectableItem;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

/** 
 * helper class that associates a SecType with an issuer name
 */
public class SecTypeIssuer implements SelectableItem, Comparable<SecTypeIssuer> {
	/**
	 * Matched as a substring of an issuer detail, not as a whole code.
	 */
	private static final String BILL_CODE = "BILL";
	private static final String GOVT_CODE = "GOVT";
	private static final String MUNI_CODE = "MUNI";
	private static final String CORP_CODE = "CORP";
	/**
	 * Compared ignoring case, so "AGENCY" also matches.
	 */
	private static final String AGENCY_CODE = "Agency";
	
	// member vars
	private final SecType m_secType;
	private final String m_issuerName;

	public SecType getSecType() {
		return m_secType;
	}

	@Override public String getName() {
		return m_issuerName;
	}

	public SecTypeIssuer( SecType secType, String issuerName) {
		m_secType = secType;
		m_issuerName = issuerName;
	}

	public static boolean isGovt( String s) {
		return GOVT_CODE.equalsIgnoreCase( s);
	}
	
	public static boolean isMuni( String s) {
		return MUNI_CODE.equalsIgnoreCase( s);
	}

	public static boolean isCorp( String s) {
		return CORP_CODE.equalsIgnoreCase( s);
	}
	
	public static boolean isAgency( String s) {
		return AGENCY_CODE.equalsIgnoreCase( s);
	}
	
	/**
	 * Listed codes map to a localized key or a chain tag label; any other code falls back to the
	 * type's own name.
	 */
	public static String describeSecType( SecType type) {
		switch( type.getCode()) {
		case "STK":		return Language.get( "Stock");
		case "IND":		return Language.get( "Index");
		case "CASH":			return Language.get( "Cash");
		case "FOP":	return Language.get( "Futures_Options");
		case "FUT":		return Language.get( "Futures");
		case "OPT":		return Language.get( "Options");
		case "WAR":		return Language.get( "Warrants");
		case "FWD":		return Language.get( "Forwards");
		case "CFD":			return Language.get( "CFD");
		case "BILL":		return ChainTags.BILL_LABEL.getText();
		case "FUND":		return Language.get( "Fund");
		case "CMDTY":		return ChainTags.CMDTY_LABEL.getText();
		case "BOND":		return ChainTags.BOND_LABEL.getText();
		case "CRYPTO":		return ChainTags.CRYPTO_LABEL.getText();
		case "IOPT":		return ChainTags.IOPT_LABEL.getText();
		case "FIXED":	return ChainTags.FIXED_LABEL.getText();
		default:	return type.getTypeName();
		}
	}
	
	public static String describeContract( SecType secType, SelectableItem issuer) { 
		// only issuer-based types use the issuer name; everything else is just described by type
		if (!secType.usesIssuer() ) {
			return describeSecType( secType);
		}
		
		String issuerName = issuer.getName();
		// A GOVT issuer is split by its detail: a detail containing BILL in any case, such as
		// "t-bill", gives the bill label, and any other detail gives the note label.
		if( isGovt( issuerName) ) {
			String issuerType = issuer.getDetail();
			if( isBillIssuer( issuerType) ) {
				return ChainTags.GOVT_BILL_LABEL.getText();
			} else {
				return ChainTags.GOVT_NOTE_LABEL.getText();
			}
		}
		
		if( isMuni( issuerName) ) {
			return ChainTags.MUNI_BOND_LABEL.getText();
		}

		// Every other issuer, CORP and Agency included, gets the plain bond label.
		return ChainTags.BOND_LABEL.getText();
	}
	
	public static String describeIssuerType( String issuer) {
		if( isGovt( issuer) ) {
			return ChainTags.GOVT_ISSUER_LABEL.getText();
		}
		
		if( isMuni( issuer) ) {
			return ChainTags.MUNI_ISSUER_LABEL.getText();
		}
		
		if( isCorp( issuer) ) {
			return ChainTags.CORP_ISSUER_LABEL.getText();
		}
		
		if( isAgency( issuer) ) {
			return ChainTags.AGENCY_ISSUER_LABEL.getText();
		}
		
		// An unknown code is logged and yields an empty label instead of an exception.
		ChartUtils.err( "unknown issuer type [" + issuer + "]");
		return "";
	}
	
	private static boolean isBillIssuer(String issuer) {
		if( !ChartUtils.isNotEmpty( issuer) ) {
			return false;
		}
		
		return issuer.toUpperCase().contains( BILL_CODE);
	}
	
	@Override
	public String toString() {
		if (m_secType.usesIssuer()) {
			return describeContract( m_secType, this);
		} else {
			return describeSecType( m_secType);
		}
	}
	
	@Override
	public int hashCode() {
		// Matches equals: the name counts only for issuer-based types, so equal objects hash
		// alike, and a null name hashes as the type alone.
		if (m_secType.usesIssuer() && m_issuerName != null) {
			return m_secType.hashCode() + m_issuerName.hashCode();
		}
		return m_secType.hashCode();
	}
	
	@Override public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof SecTypeIssuer)) {
			return false;
		}

		SecTypeIssuer original = (SecTypeIssuer) obj;
		if (m_secType.usesIssuer()) {
			// Types are compared by reference.
			if (m_secType != original.getSecType() ) {
				return false;
			}
			
			return ChartUtils.isEqual( m_issuerName, original.getName() );
		} else {
			return m_secType == original.getSecType(); 
		}
	}
	
	/** 
	 * similar to the enum compare; uses the indexOfType method to make sure
	 * the keys are always in the correct order
	 */
	@Override public int compareTo(SecTypeIssuer other) {
		// A type missing from the order list gets index -1 and so sorts before the first listed
		// type; for example, an unlisted type against IND gives -1 - 0 = -1.
		int secComp = SecTypeOrderComparator.indexOfType(m_secType) - SecTypeOrderComparator.indexOfType( other.getSecType() );
		if (secComp != 0) {
			return secComp;
		}

		// same security type, return compare on issuer name
		return m_issuerName.compareTo( other.getName() );
	}

	@Override public String getDetail() {
		return null;
	}
}
