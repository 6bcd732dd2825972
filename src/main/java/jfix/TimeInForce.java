/*
 * Converts time-in-force codes, single characters, to short names and back, sorts them into
 * pending and non-pending, and raises a GTD upgrade notice once. Parsing is case-insensitive and
 * inverts toTifName for every named code; an empty or unknown name parses to SPACE_CODE, which
 * toCode turns into DAY_CODE.
 */
package jfix;

import java.util.Set;

import jclient.AppContext;

import belvalio.UpgradeHistory;

import jutils.ChartUtils;

import trader.common.layoutrule.UpgradeNotice;

public class TimeInForce{

	public static final String    DEFAULT_VALUE = "Default";

	public static final char SPACE_CODE = ' ';

	public static final char INVALID_CODE = '?';
	public static final char DAY_CODE  = '0';
	public static final char GTC_CODE  = '1';
	public static final char OPG_CODE  = '2';
	public static final char IOC_CODE  = '3';
	public static final char FOK_CODE  = '4';
	public static final char GTX_CODE =  '5';
	public static final char GTD_CODE =  '6';
	public static final char AUC_CODE  = '8';
	public static final char DTC_CODE = 'r';

	/**
	 * Eight names in code order; GTD_CODE has no entry here though KNOWN_CODE_SET includes it.
	 */
	public static final String[] CODE_NAMES =  {
		toTifName( DAY_CODE),
		toTifName( GTC_CODE),
		toTifName( OPG_CODE),
		toTifName( IOC_CODE),
		toTifName( FOK_CODE),
		toTifName( GTX_CODE),
		toTifName( AUC_CODE),
		toTifName( DTC_CODE)
	};
	private static Set<Character> KNOWN_CODE_SET = ChartUtils.asSet(new Character[]{
	    DAY_CODE, GTC_CODE, OPG_CODE, IOC_CODE, FOK_CODE, GTX_CODE, GTD_CODE
	    , AUC_CODE, DTC_CODE});

	/**
	 * GTC, GTX, GTD and any unlisted code count as non-pending.
	 */
	private static boolean isPendingCode(char tif) {
	  return switch (tif) {
	    case DAY_CODE -> true;
      case OPG_CODE -> true;
      case IOC_CODE -> true;
      case FOK_CODE -> true;
      case AUC_CODE -> true;
      case DTC_CODE -> true;
      default -> false;
    };
	}
	
	public static PendingType toPendingType(char tif) {
		return isPendingCode(tif)? PendingType.PENDING : PendingType.NON_PENDING;
	}

	public static String toTifName(char tif) {
		return switch (tif) {
		case DAY_CODE  -> "DAY";
		case GTC_CODE  -> "GTC";
		case OPG_CODE  -> "OPG";
		case IOC_CODE  -> "IOC";
		case FOK_CODE  -> "FOK";
		case GTX_CODE -> "GTX";
		case GTD_CODE -> "GTD";
		case AUC_CODE  -> "AUC";
		case DTC_CODE -> "DTC";
		case INVALID_CODE -> "[INVALID]";
		// Unrecognized codes, SPACE_CODE included, show as "???", which parseCode does not map
		// back.
		default -> 
			"???";
		};
	}

	public static String toDisplayName(char tif) {
		// Only DTC gets a display name different from its short name.
		if( DTC_CODE == tif ) return "DEACTEOD";
		return toTifName(tif);
	}

	public static char toCode(String tif) {
	// falls back to DAY when the name is empty or unknown
		char rc = parseCode(tif);
		if (rc==SPACE_CODE) rc = DAY_CODE;
		return rc;
	}

	/**
	 * For example "ioc" gives '3', "[invalid]" gives '?', and "xyz" gives ' '.
	 */
	public static char parseCode(String tif) {
		
		if( ChartUtils.isEmpty(tif))
			return SPACE_CODE;
		if( tif.equalsIgnoreCase("DAY")) 
			return DAY_CODE;
		if( tif.equalsIgnoreCase("GTC"))
			return GTC_CODE;
		if( tif.equalsIgnoreCase("GTX"))
			return GTX_CODE;
		if( tif.equalsIgnoreCase("OPG"))
		  return OPG_CODE;
		if( tif.equalsIgnoreCase("IOC"))
			return IOC_CODE;
		if( tif.equalsIgnoreCase("AUC"))
		  return AUC_CODE ;
		if( tif.equalsIgnoreCase("GTD"))
			return GTD_CODE ;
		if( tif.equalsIgnoreCase("FOK"))
			return FOK_CODE ;
		if( tif.equalsIgnoreCase("DTC"))
      return DTC_CODE;
		if( tif.equalsIgnoreCase("[INVALID]"))
      return INVALID_CODE;
		
		return SPACE_CODE;
	}

	public static UpgradeNotice acknowledgeUpgrade(char tif) {
		// Only GTD triggers the notice, and only on the first call: that call sets the
		// acknowledged flag, so later calls return null.
		if( TimeInForce.GTD_CODE != tif ) return null;
		if( AppContext.getInstance().getAppModel().getUpgradeHistory().isTimeInForceAcked() ) {
			return null;
		}
		UpgradeHistory history =
		  AppContext.getInstance().getAppModel().getUpgradeHistory();
		history.setTimeInForceAcked(true);
		return UpgradeNotice.GTD_TIME_IN_FORCE;
	}


	/**
	 * INVALID_CODE and SPACE_CODE are not known codes.
	 */
	public static boolean isKnownCode(char tif) {
		return KNOWN_CODE_SET.contains(tif);
	}
}
