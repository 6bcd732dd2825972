/*
 * Converts order sides between single-char FIX codes, wire strings, upper-case action names and
 * localized texts. The parse methods turn text into a code, and the formatters turn a code back
 * into text; several formatters first pass the code through reverseSide when asked.
 * Securities-lending orders (type "SLB") go through localActionText or localActionCode, which pick
 * borrow, lend, recall, return or rerate wording from a label and a rerate direction. Most
 * unexpected input is logged through ChartUtils.err and answered with the none code, "???" or an
 * empty string.
 */
package jfix;

import ji18n.Language;
import jutils.ChartUtils;

/**
 * Order side FIX constants and conversions between FIX codes, action names and localized texts.
 */
public class Side {

    /**
     * Single-character side codes; SIDE_UNKNOWN, SIDE_BOT and SIDE_SHORT appear in no switch of
     * this class, so passing them to a converter takes its error branch.
     */
    public static final char SIDE_NONE = '0';
    public static final char SIDE_BUY = '1';
    public static final char SIDE_SELL = '2';
    public static final char SIDE_SSHORT = '5';
    public static final char SIDE_SSHORT_EXEMPT = '6';
    public static final char SIDE_SELL_LONG = 'L';
    public static final char SIDE_UNKNOWN = '?';
    public static final char SIDE_BOT = 'B';
    public static final char SIDE_SHORT = 'S';

    /**
     * Wire form of sell long: normalizeSide emits it, and parseFixSide accepts only this string,
     * not a bare "L", for SIDE_SELL_LONG.
     */
    private static final String SELL_LONG_CODE = "2LF";

    private static final String UNKNOWN_TEXT = "???";

    public static final String CLOSE_TYPE = "Close";
    public static final String REPRICE_REQUEST_TYPE = "RepriceRequest";
    public static final String REPRICE_ACCEPT_TYPE = "RepriceAccept";
    public static final String REPRICE_REJECT_TYPE = "RepriceReject";
    public static final String POSITION_TYPE = "Position";

    private static final String SLB_TYPE = "SLB";


    /**
     * Upper-case action names; UNKNOWN_ACTION reads "???", the same text localActionCode returns
     * as a literal, so the two compare equal.
     */
    public static final String UNKNOWN_ACTION = UNKNOWN_TEXT.intern();
    public static final String ACTION_BUY = "BUY".intern();
    public static final String ACTION_SELL = "SELL".intern();
    public static final String ACTION_SSHORT = "SSHORT".intern();
    public static final String ACTION_SSHORT_EX = "SSHORTX".intern();
    public static final String ACTION_SELL_LONG = "SELL LONG".intern();
    public static final String ACTION_CROSS = "CROSS".intern();
    public static final String ACTION_SLD = "SLD".intern();
    public static final String ACTION_BOT = "BOT".intern();
    private static final String ACTION_SSHRTX = "SSHRTX".intern();
    private static final String ACTION_SSHRT = "SSHRT".intern();
    private static final String ACTION_SSHX = "SSHX".intern();
    private static final String ACTION_SSH = "SSH".intern();
    private static final boolean DEBUG_ENABLED = false;
    private static final String ACTION_SLDL = "SLDL".intern();

    public static final String ACTION_BORROW = "BORROW".intern();
    public static final String ACTION_LEND = "LEND".intern();
    public static final String ACTION_RECALL = "RECALL".intern();
    public static final String ACTION_RETURN = "RETURN".intern();
    public static final String ACTION_RERATE = "RERATE".intern();
    public static final String ACTION_RERATE_ACCEPTED = "RERATE(Accepted)".intern();
    public static final String ACTION_RERATE_REJECTED = "RERATE(Rejected)".intern();
    public static final String ACTION_EXERCISE = "EXERCISE".intern();
    public static final String ACTION_LAPSE = "LAPSE".intern();
    public static final String ACTION_HOLD= "HOLD".intern();
    public static final String ACTION_ASSIGNED= "ASSIGNED".intern();
    public static final String ACTION_AUTOEXERCISE= "AUTOEXERCISE".intern();
    public static final String ACTION_EXDIVEXERCISE= "EXDIVEXERCISE".intern();
    public static final String ACTION_EXPIRED= "EXPIRED".intern();
    public static final String ACTION_SYSEXERCISE="SYSEXERCISE".intern();

    public static final String SELL_LONG_TEXT = "Sell Long".intern();

    public static final String BUY_TEXT = "Buy".intern();
    public static final String SELL_TEXT = "Sell".intern();

    /**
     * Localized names are looked up once, when the class is initialized, and stored upper-cased,
     * so they hold the language active at that moment; the parsers compare input against them
     * case-insensitively.
     */
    public static final String LOCAL_BUY = Language.get("Buy").toUpperCase().intern();
    public static final String LOCAL_SELL = Language.get("Sell").toUpperCase().intern();
    public static final String LOCAL_SSHORT = Language.get("SShort").toUpperCase().intern();
    public static final String LOCAL_SSHORT_EX = Language.get("SShortEx").toUpperCase().intern();
    public static final String LOCAL_SELL_LONG = Language.get("Sell_Long").toUpperCase().intern();
    public static final String LOCAL_BORROW = Language.get("Borrow").toUpperCase().intern();
    public static final String LOCAL_LEND = Language.get("Lend").toUpperCase().intern();
    public static final String LOCAL_RECALL = Language.get("Recall").toUpperCase().intern();
    public static final String LOCAL_RETURN = Language.get("Return").toUpperCase().intern();
    public static final String LOCAL_RERATE = Language.get("Rerate").toUpperCase().intern();
    public static final String LOCAL_RERATE_ACCEPTED = Language.get("Rerate_Accepted").toUpperCase().intern();
    public static final String LOCAL_RERATE_REJECTED = Language.get("Rerate_Rejected").toUpperCase().intern();


    /**
     * The constructor is private, so these are the only Side objects, and each localizes its label
     * at creation. ANY carries a space as its code, which no converter in this class recognizes.
     */
    public static final Side BUY = new Side(SIDE_BUY, "Buy");
    public static final Side SELL = new Side(SIDE_SELL, "Sell");
    public static final Side NONE = new Side(SIDE_NONE, "None");
    public static final Side ANY = new Side(' ', "Any");
    public static final Side SSHORT = new Side(SIDE_SSHORT, "SShort");
    public static final Side SSHORT_EX = new Side(SIDE_SSHORT_EXEMPT, "SShortEx");
    public static final Side SELL_LONG = new Side(SIDE_SELL_LONG, "Sell_Long");

    private final char fixSide;
    private final String text;

    public char getFixSide() {
        return fixSide;
    }

    private Side(char fixSide, String text) {
        this.fixSide = fixSide;
        this.text = Language.get(text);
    }

    @Override
    public String toString() {
        return text;
    }

    public static boolean isBuy(char side) {
        return side == SIDE_BUY;
    }

    /**
     * True for the four sell-type codes: plain sell, short, short exempt and sell long. The
     * lending wording uses it to choose lend or return.
     */
    public static boolean isSellSide(char side) {
        return side == SIDE_SELL || side == SIDE_SSHORT || side == SIDE_SSHORT_EXEMPT || side == SIDE_SELL_LONG;
    }

    public static boolean isNone(char side) {
        return side == SIDE_NONE;
    }

    /**
     * Maps a code to its wire string: sell long becomes "2LF", the other five known codes become
     * their one-character string, and anything else is logged and yields null.
     */
    public static String normalizeSide(char side) {
        switch (side) {
            case SIDE_SELL_LONG:
                return SELL_LONG_CODE;
            case SIDE_NONE:
            case SIDE_BUY:
            case SIDE_SELL:
            case SIDE_SSHORT:
            case SIDE_SSHORT_EXEMPT:
                return Character.toString(side);
        }
        ChartUtils.err("Unexpected side:" + side);
        return null;
    }

    /**
     * Inverse of normalizeSide. A one-character string must be one of the five single codes,
     * otherwise it is logged and mapped to none; longer strings match only "2LF". Example: "5"
     * gives SIDE_SSHORT, "L" gives SIDE_NONE with an error, and "2LF" gives SIDE_SELL_LONG.
     */
    public static char parseFixSide(String fixSide) {
        if(fixSide != null) {

            if(fixSide.length() == 1) {
                switch (fixSide.charAt(0)) {
                    case SIDE_BUY:
                        return SIDE_BUY;
                    case SIDE_SELL:
                        return SIDE_SELL;
                    case SIDE_SSHORT:
                        return SIDE_SSHORT;
                    case SIDE_SSHORT_EXEMPT:
                        return SIDE_SSHORT_EXEMPT;
                    case SIDE_NONE:
                        return SIDE_NONE;
                }
                ChartUtils.err("Unexpected fixSide:" + fixSide);
                return SIDE_NONE;
            }

            if(SELL_LONG_CODE.equals(fixSide)) {
                return SIDE_SELL_LONG;
            }
            ChartUtils.err("Unexpected fixSide:" + fixSide);
            return SIDE_NONE;
        }
        // Null input is logged and falls back to none, like the other failures in this method.
        ChartUtils.err("Cannot decode null fixSide:" + fixSide);
        return SIDE_NONE;
    }

    /** The side of the FIX code, as sideFromChar. */
    public static Side fromCode(char side) {
        return sideFromChar(side);
    }

    /**
     * Collapses every sell variant into SELL, so the result no longer tells short or sell long
     * apart; for example, '6' yields Side.SELL. Unknown codes are logged and give NONE.
     */
    public static Side sideFromChar(char side) {
        switch (side) {
            case SIDE_BUY:
                return Side.BUY;
            case SIDE_SELL:
            case SIDE_SSHORT:
            case SIDE_SSHORT_EXEMPT:
            case SIDE_SELL_LONG:
                return Side.SELL;
            case SIDE_NONE:
                return Side.NONE;
        }
        ChartUtils.err("Unexpected side input:"+side);
        return Side.NONE;
    }

    /**
     * Matches the upper-case action names in any case and also accepts the short forms SSHRT and
     * SSHRTX. Input that ChartUtils.isNotEmpty rejects, and the "???" marker, give none without a
     * log entry; any other name, including CROSS, BOT or SLD, is logged and gives none.
     */
    public static char parseActionSide(String action) {
        if(ChartUtils.isNotEmpty(action)) {
            if(action.equalsIgnoreCase(ACTION_BUY)) {
                return SIDE_BUY;
            } else if(action.equalsIgnoreCase(ACTION_SELL)) {
                return SIDE_SELL;
            } else if(action.equalsIgnoreCase(ACTION_SSHORT) || action.equalsIgnoreCase(ACTION_SSHRT)) {
                return SIDE_SSHORT;
            } else if(action.equalsIgnoreCase(ACTION_SSHORT_EX) || action.equalsIgnoreCase(ACTION_SSHRTX)) {
                return SIDE_SSHORT_EXEMPT;
            } else if(action.equalsIgnoreCase(ACTION_SELL_LONG)) {
                return SIDE_SELL_LONG;
            } else if(action.equalsIgnoreCase(UNKNOWN_ACTION)) {
                return SIDE_NONE;
            } else {
                ChartUtils.err("Unexpected action:"+action);
                return SIDE_NONE;
            }
        } else {
            return SIDE_NONE;
        }
    }

    /**
     * True for short and short exempt only; sell long does not count as a short side here.
     */
    public static boolean isSSHORTSide(char side) {
        return SIDE_SSHORT == side || side == SIDE_SSHORT_EXEMPT;
    }

    public static boolean isSellLongSide(char side) {
        return SIDE_SELL_LONG == side;
    }

    /**
     * Cuts everything from the first "(" and trims the rest, so "BUY (2)" is compared as "BUY";
     * input without a bracket is compared untrimmed. Borrow and recall map to buy, and lend and
     * return map to sell. Rerate labels are not matched, so they are logged and give none.
     */
    public static char parseLocalActionSide(String actionFullText) {
        if (ChartUtils.isNotEmpty(actionFullText)) {
            int brInd = actionFullText.indexOf("(");
            String action = (brInd >= 0) ? actionFullText.substring(0, brInd).trim() : actionFullText;

            if (LOCAL_BUY.equalsIgnoreCase(action) || LOCAL_BORROW.equalsIgnoreCase(action) || LOCAL_RECALL.equalsIgnoreCase(action)) {
                return SIDE_BUY;
            }
            if (LOCAL_SELL.equalsIgnoreCase(action) || LOCAL_LEND.equalsIgnoreCase(action) || LOCAL_RETURN.equalsIgnoreCase(action)) {
                return SIDE_SELL;
            }
            if (LOCAL_SSHORT.equalsIgnoreCase(action)) {
                return SIDE_SSHORT;
            }
            if (LOCAL_SSHORT_EX.equalsIgnoreCase(action)) {
                return SIDE_SSHORT_EXEMPT;
            }
            if (LOCAL_SELL_LONG.equalsIgnoreCase(action)) {
                return SIDE_SELL_LONG;
            }

            ChartUtils.err("Unexpected local action:" + action);
            return SIDE_NONE;
        }
        return SIDE_NONE;
    }

    /**
     * Buy becomes sell and every sell variant becomes buy, so the mapping is not its own inverse:
     * '5' reverses to '1', which reverses back to '2', not '5'. None stays none; anything else is
     * logged and gives none.
     */
    public static char reverseSide(char side) {
        switch (side) {
            case Side.SIDE_NONE:
                return SIDE_NONE;
            case Side.SIDE_BUY:
                return Side.SIDE_SELL;
            case Side.SIDE_SELL:
            case Side.SIDE_SSHORT:
            case Side.SIDE_SSHORT_EXEMPT:
            case Side.SIDE_SELL_LONG:
                return Side.SIDE_BUY;
            default:
                ChartUtils.err("Unexpected side to be reverted:"+side);
                return SIDE_NONE;
        }
    }

    /**
     * The int is compared with the char '1', that is the value 49, and only then is defaultVal
     * reversed. Example: selectSide('1', '5') gives '1', while selectSide('2', '5') gives '5'.
     */
    public static char selectSide(int  side, char defaultVal) {
        return side == Side.SIDE_BUY ? reverseSide(defaultVal) : defaultVal;
    }

    public static char selectReversedSide(boolean rev, char defaultVal) {
        return (rev) ? reverseSide(defaultVal) : defaultVal;
    }

    public static String toDisplayString(char side) {
        return toFixSideName(side, false);
    }

    /**
     * Reversal is applied before the lookup, so toFixSideName('5', true) gives BUY. An unknown
     * side with rev set is logged by reverseSide and arrives here as none.
     */
    public static String toFixSideName(char side, boolean rev) {
        switch (rev ? reverseSide(side) : side) {
            case SIDE_BUY:
                return ACTION_BUY;
            case SIDE_SELL:
                return ACTION_SELL;
            case SIDE_SSHORT:
                return ACTION_SSHORT;
            case SIDE_SSHORT_EXEMPT:
                return ACTION_SSHORT_EX;
            case SIDE_SELL_LONG:
                return ACTION_SELL_LONG;
            case SIDE_NONE:
                return UNKNOWN_ACTION;
        }
        ChartUtils.err("Unexpected side:" + side + (rev ? " Reverse" : ""));
        return UNKNOWN_ACTION;
    }

    /**
     * Lower-cases the cached upper-case localized names, so the result is all lower case rather
     * than the translation's own casing. None gives an empty string.
     */
    public static String toLowerText(char action) {
        switch (action) {
            case SIDE_BUY:
                return LOCAL_BUY.toLowerCase();
            case SIDE_SELL:
                return LOCAL_SELL.toLowerCase();
            case SIDE_SSHORT:
                return LOCAL_SSHORT.toLowerCase();
            case SIDE_SSHORT_EXEMPT:
                return LOCAL_SSHORT_EX.toLowerCase();
            case SIDE_SELL_LONG:
                return LOCAL_SELL_LONG.toLowerCase();
            case SIDE_NONE:
                return "";
        }
        ChartUtils.err("Unexpected side:" + action);
        return "";
    }

    /**
     * Progressive-tense labels looked up through Language on each call, unlike the cached LOCAL_
     * constants. None and unknown codes both give an empty string; only unknown codes are logged.
     */
    public static String getBuyingText(char side) {
        switch (side) {
            case Side.SIDE_BUY:
                return Language.get("Buying");
            case Side.SIDE_SELL:
                return Language.get("Selling");
            case Side.SIDE_SSHORT:
                return Language.get("Selling_short");
            case Side.SIDE_SSHORT_EXEMPT:
                return Language.get("Selling_short_exempt");
            case Side.SIDE_SELL_LONG:
                return Language.get("Selling_long");
            case SIDE_NONE:
                return "";
        }
        ChartUtils.err("Unexpected side:" + side);
        return "";
    }

    /**
     * Past-tense counterpart of getBuyingText, with the same handling of none and unknown codes.
     */
    public static String getBoughtText(char side) {
        switch (side) {
            case Side.SIDE_BUY:
                return Language.get("Bought");
            case Side.SIDE_SELL:
                return Language.get("Sold");
            case Side.SIDE_SSHORT:
                return Language.get("Sold_short");
            case Side.SIDE_SSHORT_EXEMPT:
                return Language.get("Sold_short_exempt");
            case Side.SIDE_SELL_LONG:
                return Language.get("Sold_long");
            case SIDE_NONE:
                return "";


        }
        ChartUtils.err("Unexpected side:" + side);
        return "";
    }

    public static String displayName(char action, boolean reverse) {
        return getLocalText(action, reverse);
    }

    /**
     * Looks up translations on every call and keeps their casing, unlike toLocalNameInternal,
     * which returns the cached upper-case names. Reversal is applied first, and short exempt and
     * sell long use the "Selling_short_exempt" and "Selling_long" keys.
     */
    public static String getLocalText(char action, boolean reverse) {
        switch (reverse ? reverseSide(action) : action) {
            case Side.SIDE_BUY:
                return Language.get("Buy");
            case Side.SIDE_SELL:
                return Language.get("Sell");
            case Side.SIDE_SSHORT:
                return Language.get("Sell_Short");
            case Side.SIDE_SSHORT_EXEMPT:
                return Language.get("Selling_short_exempt");
            case Side.SIDE_SELL_LONG:
                return Language.get("Selling_long");
            case SIDE_NONE:
                return "";
        }
        ChartUtils.err("Unexpected side:" + action + (reverse ? " Reverse" : ""));
        return "";
    }

    public static String toLocalName(char side) {
        return toLocalNameInternal(side, false);
    }

    /**
     * Same as describeOrderWithFlag with justSide true, which gives upper-case names for
     * non-lending orders.
     */
    public static String describeOrder(char side, String type, String openorclose, String reratedirection) {
        return Side.describeOrderWithFlag(side, type, openorclose, reratedirection, true);
    }

    /**
     * For type "SLB" in any case, the side is worded by localActionText, with openorclose acting
     * as its label; otherwise justSide picks the cached upper-case name or getLocalText's
     * translation. Example: side '2', type "SLB" and openorclose "Close" give LOCAL_RETURN.
     */
    public static String describeOrderWithFlag(char side, String type, String openorclose, String reratedirection, boolean justSide) {
        String res;
        if(SLB_TYPE.equalsIgnoreCase(type)) {
            res = localActionText(side, openorclose, reratedirection);
            return res;
        } else {
            if(justSide)
                res = toLocalNameInternal(side, false);
            else
                res=getLocalText(side, false);

            return res;
        }
    }

    /**
     * Reversal happens before the switch. None and unknown codes both give "???"; only unknown
     * codes are logged.
     */
    private static String toLocalNameInternal(char side, boolean rev) {
        switch (rev ? reverseSide(side) : side) {
            case SIDE_BUY:
                return LOCAL_BUY;
            case SIDE_SELL:
                return LOCAL_SELL;
            case SIDE_SSHORT:
                return LOCAL_SSHORT;
            case SIDE_SSHORT_EXEMPT:
                return LOCAL_SSHORT_EX;
            case SIDE_SELL_LONG:
                return LOCAL_SELL_LONG;
            case SIDE_NONE:
                    return UNKNOWN_ACTION;
        }
        ChartUtils.err("Unexpected side:" + side + (rev ? " Reverse" : ""));
        return UNKNOWN_ACTION;
    }

    /**
     * Checks run in order, and the first match wins. An empty label gives borrow or lend by side.
     * "RepriceRequest" and "Close" must match case exactly. "Position" gives recall or return when
     * no rerate direction is set and rerate when one is. "RepriceAccept" and "RepriceReject" match
     * in any case. Any other label leaves "???".
     */
    private static String localActionText(char side, String type, String reratedirection) {
        String res = UNKNOWN_ACTION;
        if (ChartUtils.isEmpty(type)) {
            res = (side == Side.SIDE_BUY) ? LOCAL_BORROW : (isSellSide(side) ? LOCAL_LEND : UNKNOWN_ACTION);
        } else if(REPRICE_REQUEST_TYPE.equals(type)) {
            res = LOCAL_RERATE;
        } else if(CLOSE_TYPE.equals(type)) {
            if(side == Side.SIDE_BUY) {
                res = LOCAL_RECALL;
            } else if(isSellSide(side)) {
                res = LOCAL_RETURN;
            } else {
                res = UNKNOWN_ACTION;
            }
        } else if(POSITION_TYPE.equalsIgnoreCase(type) && reratedirection==null) {
            if(side == Side.SIDE_BUY) {
                res = LOCAL_RECALL;
            } else if(isSellSide(side)) {
                res = LOCAL_RETURN;
            } else {
                res = UNKNOWN_ACTION;
            }
        } else if (REPRICE_ACCEPT_TYPE.equalsIgnoreCase(type)) {
            res = LOCAL_RERATE_ACCEPTED;
        } else if (REPRICE_REJECT_TYPE.equalsIgnoreCase(type)) {
            res = LOCAL_RERATE_REJECTED;
        } else if(POSITION_TYPE.equalsIgnoreCase(type) && reratedirection!=null ) {
            res=LOCAL_RERATE;
        }
        return res;
    }

    /**
     * Non-lending results are the short names BOT, SLD, SSH, SSHX and SLDL. Only plain buy and
     * sell take the "SLB" lending path, where label is passed to localActionCode as its type;
     * short and sell-long sides get their own code whatever the type.
     */
    public static String actionFixText(char side, String type, String label, String reratedirection) {
        switch (side) {
            case SIDE_NONE:
                return UNKNOWN_ACTION;
            case SIDE_BUY:
                if(SLB_TYPE.equalsIgnoreCase(type)) {
                    return localActionCode(side, label, reratedirection);
                } else {
                    return ACTION_BOT;
                }
            case SIDE_SELL:
                if(SLB_TYPE.equalsIgnoreCase(type)) {
                    return localActionCode(side, label, reratedirection);
                } else {
                    return ACTION_SLD;
                }
            case SIDE_SSHORT:
                return ACTION_SSH;
            case SIDE_SSHORT_EXEMPT:
                return ACTION_SSHX;
            case SIDE_SELL_LONG:
                return ACTION_SLDL;
        }
        ChartUtils.err("Unexpected side:" + side);
        return UNKNOWN_ACTION;
    }

    /**
     * Unlike actionFixText, every sell variant is reported as SLD and any of them may take the
     * lending path; for example, '5' with a non-"SLB" type gives SLD rather than SSH.
     */
    public static String actionText(char side, String type, String label, String reratedirection) {
        switch (side) {
            case SIDE_NONE:
                return UNKNOWN_ACTION;
            case SIDE_BUY:
                if(SLB_TYPE.equalsIgnoreCase(type)) {
                    return localActionCode(side, label, reratedirection);
                } else {
                    return ACTION_BOT;
                }
            case SIDE_SELL:
            case SIDE_SSHORT:
            case SIDE_SSHORT_EXEMPT:
            case SIDE_SELL_LONG:
                if(SLB_TYPE.equalsIgnoreCase(type)) {
                    return localActionCode(side, label, reratedirection);
                } else {
                    return ACTION_SLD;
                }
        }
        ChartUtils.err("Unexpected side:" + side);
        return UNKNOWN_ACTION;
    }

    /**
     * Same decision chain as localActionText, but it yields upper-case English codes. Here "Close"
     * matches in any case, while "RepriceRequest" still needs exact case. Example: side '2', label
     * "close" and no direction give RETURN.
     */
    private static String localActionCode(char side, String type, String reratedirection) {
        String res = UNKNOWN_ACTION;
        if (ChartUtils.isEmpty(type)) {
            res = (side == Side.SIDE_BUY) ? ACTION_BORROW : (isSellSide(side) ? ACTION_LEND : "???");
        } else if(REPRICE_REQUEST_TYPE.equals(type)) {
            res = ACTION_RERATE;
        } else if(CLOSE_TYPE.equalsIgnoreCase(type)) {
            if(side == Side.SIDE_BUY) {
                res = ACTION_RECALL;
            } else if(isSellSide(side)) {
                res = ACTION_RETURN;
            } else {
                res = "???";
            }
        } else if(POSITION_TYPE.equalsIgnoreCase(type)  && reratedirection==null) {
            if(side == Side.SIDE_BUY) {
                res = ACTION_RECALL;
            } else if(isSellSide(side)) {
                res = ACTION_RETURN;
            } else {
                res = "???";
            }
        } else if (REPRICE_ACCEPT_TYPE.equalsIgnoreCase(type)) {
            res = ACTION_RERATE_ACCEPTED;
        } else if (REPRICE_REJECT_TYPE.equalsIgnoreCase(type)) {
            res = ACTION_RERATE_REJECTED;
        } else if(POSITION_TYPE.equalsIgnoreCase(type)  && reratedirection!=null ) {
            res=ACTION_RERATE;
        }
        return res;
    }

    /**
     * Passes the six known codes through unchanged; anything else is logged and becomes none.
     */
    public static char crossLegSide(char side) {
        switch (side) {
            case SIDE_NONE:
                return SIDE_NONE;
            case SIDE_BUY:
            case SIDE_SELL:
            case SIDE_SSHORT:
            case SIDE_SSHORT_EXEMPT:
            case SIDE_SELL_LONG:
               return side;
        }
        ChartUtils.err("Unexpected cross leg side:" + side);
        return Side.SIDE_NONE;
    }

    /**
     * Fixed English past-tense labels, not localized. None is absent from the switch, so, like any
     * unknown code, it is logged and returns an empty string.
     */
    public static String soldText(char side) {
        switch (side) {
            case SIDE_BUY:
                return "Bot";
            case SIDE_SELL:
                return "Sold";
            case SIDE_SSHORT:
                return "Sold Short";
            case SIDE_SSHORT_EXEMPT:
                return "Sold Short(Ex)";
            case SIDE_SELL_LONG:
                return "Sold Long";
        }
        ChartUtils.err("Unexpected side:" + side);
        return "";
    }
 }
