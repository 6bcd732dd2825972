package zentalix;

import com.ib.jolt.util.DontObfuscate;

/**
 * Constants for Risk app - pscan socket interactions
 */
@DontObfuscate
public class DynPsConstants {

    /** Prefix pscan URI with this for pscan query*/
    public static final String QUERY_PREFIX = "query=";

    /**
     * Every command starts with this key. For example, generateUserConfig yields
     * "cmd=CONFIGURE^psfmt=...^usr=...^acct=...^seq=...^;\r\n".
     */
    public static final String COMMAND_TAG = "cmd";

    /** Suffix for commands sent to the pscan server*/
    public static final String COMMAND_SUFFIX = "\r\n";

    /** Delimiter for fields*/
    public static final String FIELD_DELIMITER = "^";

    /** Delimiter for messages/commands*/
    public static final String MESSAGE_DELIMITER = ";";

    /** To signal end of subscription/request to the pscan server*/
    public static final String COMMAND_SESSION_END = "END";

    /**
     * Command value for the user configuration message built by generateUserConfig.
     */
    public static final String COMMAND_CONFIGURE = "CONFIGURE";

    /** Field for message encoding*/
    public static final String FIELD_ENCODE = "encode";

    /**Field for format parameter*/
    public static final String FIELD_FORMAT = "psfmt";

    public static final String FIELD_ACCOUNT = "acct";

    /**
     * Tag only. Callers append FIELD_TAG_VALUE_DELIMITER themselves, unlike basedate=, undprc=,
     * priceGrid= and the others that already end in "=".
     */
    public static final String FIELD_USER = "usr";

    /** Value for ASCII encoding*/
    public static final String VALUE_ENCODE_XML = "ASCII";

    /** Value for XDR encoding*/
    public static final String VALUE_ENCODE_XDR = "XDR";

    /** Subscribe command*/
    public static final String COMMAND_SUBSCRIBE = "SUBSCRIBE";
    
    /** Session id of the subscription*/
    public static final String FIELD_SESSION_ID = "SID";
    
    public static final String FIELD_TPS_XML = "TPSXML";
    
    /** Base date (expiry of the reference  option scenario price*/
    public static final String FIELD_BASEDATE = "basedate=";
    
    /** The range % of the primary horizon in Chron*/
    public static final String FIELD_RANGECHANGE = "rangeChange=";

    /** Specify in decimal format, comma delimited*/
    public static final String FIELD_PRICEGRID = "priceGrid=";

    /** Flag for volatility variation*/
    public static final String FIELD_VARIABLE_VOLATILITY = "variableVol=";
    
    /** Beta used in the calculation*/
    public static final String FIELD_BETA = "beta=";

    /** Number of steps for half the range from the reference price*/
    public static final String FIELD_HALFGRIDCOUNT = "halfGridCount=";

    /** Underlying price that the scenario grid is centered at*/
    public static final String FIELD_UNDERLYING_PRICE = "undprc=";
    
    /** Prefix for options in a subscription*/
    public static final String FIELD_OPTION_COINDS = "conids";
    
    /** Delimiter for volatility for the option*/
    public static final String FIELD_OPTION_VOLATILITY_DELIMITER = "@";
    
    /** Delimiter for individual contract ids*/
    public static final String FIELD_OPTION_COIND_DELIMITER = ",";
    
    /** Volatility for the subscription*/
    public static final String FIELD_VOL = "vol";
    
    /** Message type for confirm subscription*/
    public static final String COMMAND_PUBLISH = "PUBLISH";
    
    /** Length of the upcoming xml(XDR encoding) or xdr(XDR encoding) message*/
    public static final String FIELD_LENGTH = "numBytes=";
    
    /** Message type for rejecting a subsscription request of confirmed subscription*/
    public static final String COMMAND_REJECT = "REJECT";
    
    /** Indiviudal contract id tag*/
    public static final String FIELD_OPTION_COIND = "conid";
    
    /** Reason for rejection*/
    public static final String FIELD_REASON = "reason";
    
    /** Start tag for the xml message*/
    public static final String XML_TAG_TPS = "TPS";
    
    /** Contract ID*/
    public static final String XML_TPS_ATTRIB_CONID = "cid";

    /** Underlying contract ID*/
    public static final String XML_TPS_ATTRIB_UNDERLYING_CONID = "ucid";
    
    /** Epoch time in seconds*/
    public static final String XML_TPS_ATTRIB_TIME = "timestamp";
    
    /** Set of price points*/
    public static final String XML_TAG_PP = "PP";

    /** Underlying price of the price point*/
    public static final String XML_PP_ATTRIB_UP = "up";

    /** Implied volatility of the price point*/
    public static final String XML_PP_ATTRIB_IP = "ip";

    /** To signal end of subscription/request to the pscan server*/
    public static final String SESSION_END = "END^;\r\n\r\n";

    public static final String XML_TAG_PS_TYPE_PRICE_GRID = "PG";

    public static final String XML_TAG_PS_TYPE_APPLIED_IV = "PIV";

    /**
     * A subscription whose sid equals this tag is sent with CLOSING_SCENARIO_REQUEST_CMD instead
     * of SUBSCRIBE, and without a SID field.
     */
    public static final String CLOSING_SCENARIO_TPS_TAG = "_C";

    /**
     * Same as the scenario tag, but selects CLOSING_SCENARIO_BOND_REQUEST_CMD.
     */
    public static final String CLOSING_BOND_TPS_TAG = "_B";

    public static final String CLOSING_SCENARIO_REQUEST_CMD = "TPS";

    public static final String CLOSING_SCENARIO_BOND_REQUEST_CMD = "FI_0";

    /**
     * Sid reported by every CLVolSubscription. It is not one of the tags accepted by
     * isClosingSubscriptionTag.
     */
    public static final String CLOSING_SCENARIO_VOL_TAG = "_V";

    public static final String CLOSING_VOL_REQUEST_CMD = "CLVOL";

    /**
     * Subscriptions fill this field with the last confirmed sequence number passed to getCommand.
     */
    public static final String FIELD_SEQUENCE = "seq";

    /**
     * Joins a tag to its value for the tags that do not already end in "=".
     */
    public static final String FIELD_TAG_VALUE_DELIMITER = "=";


    /**
     * Fields are written in a fixed order (format, user, account, seq), each ending in "^", then
     * ";" and CRLF.
     */
    public static String generateUserConfig(DynPsConstants.PscanEncodeFormat encodeFormat, String userName, String accountId, String clientName) {
        StringBuilder sb = new StringBuilder();
        sb.append(COMMAND_TAG).append(FIELD_TAG_VALUE_DELIMITER).append(DynPsConstants.COMMAND_CONFIGURE)
                .append(FIELD_DELIMITER);
        sb.append(DynPsConstants.FIELD_FORMAT).append(FIELD_TAG_VALUE_DELIMITER)
                .append(DynPsConstants.PscanEncodeFormat.formatValue(encodeFormat)).append(FIELD_DELIMITER);
        sb.append(DynPsConstants.FIELD_USER).append(FIELD_TAG_VALUE_DELIMITER).append(userName).append(FIELD_DELIMITER);
        sb.append(DynPsConstants.FIELD_ACCOUNT).append(FIELD_TAG_VALUE_DELIMITER).append(accountId).append(
                FIELD_DELIMITER);
        sb.append(DynPsConstants.FIELD_SEQUENCE).append(FIELD_TAG_VALUE_DELIMITER).append(clientName).append(
                FIELD_DELIMITER);
        sb.append(DynPsConstants.MESSAGE_DELIMITER);
        sb.append(DynPsConstants.COMMAND_SUFFIX);
        return sb.toString();
    }

    /**
     * Returns true if the subscriptions tage is a special one for closing scenario subscriptions
     * @param tag subscription tag
     * @return true if special closing scenario subscription tag
     */
    public static boolean isClosingSubscriptionTag(String tag) {
        // Only the scenario and bond tags count. The volatility tag "_V" returns false.
        return CLOSING_SCENARIO_TPS_TAG.equals(tag) || CLOSING_BOND_TPS_TAG.equals(tag);
    }

    /**
     * How the price scan server encodes the price sets it publishes.
     */
    public enum PscanEncodeFormat {
        XML,
        XDR;

        /** The value of the format field of the configure command. */
        public static String formatValue(PscanEncodeFormat format) {
            return format == XDR ? DynPsConstants.VALUE_ENCODE_XDR : DynPsConstants.VALUE_ENCODE_XML;
        }
    }
}
