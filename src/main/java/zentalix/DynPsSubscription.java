/*
 * Turns a scenario subscription into one line of text for the price scan server: contract ids with
 * optional per-contract volatility and option price, an optional base date and underlying price,
 * and a domain range spec. createCommand writes caret-separated tag=value fields, ending with ";"
 * and CRLF. The user and sequence values are left as %s placeholders. getCommand builds that
 * template on its first call, stores it and fills the placeholders with String.format on every
 * call. The sids "_C" and "_B" switch the request to the closing scenario commands.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.DontObfuscate;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This object represents a pscan subscription
 */
@DontObfuscate
public class DynPsSubscription implements DynPsSubscriptionITF {

    /**
     * The pattern allows up to eight decimals, with no trailing zeros and no grouping, e.g. 12.5
     * gives "12.5" and 3.0 gives "3"; the ROOT symbols keep the decimal separator a dot in any
     * default locale.
     */
    private static final String PRICE_FORMAT = "0.########";

    /** Formatter for prices*/
    private DecimalFormat priceFormat = new DecimalFormat(PRICE_FORMAT, DecimalFormatSymbols.getInstance(Locale.ROOT));

    /** Session id for the subscription*/
    private final String sid;

    /** Expiry of the reference scenario*/
    private Expiry baseDate = null;

    /** Reference underlying price*/
    private Double undPrice = null;

    /** Contract ID to parameter mapping*/
    private final Map<ContractID, DynPscanParams> parameters;

    /** Contract IDs of the underlying instruments in the same contract group and expiry*/
    private final Set<ContractID> conids;

    /** Generated command*/
    private String command;

    /** Type of the subscription*/
    private final PscanTransporterITF.PscanServerType type;

    /**
     * Supplies the price grid or the range change and half grid count, plus the
     * variable-volatility flag and beta; createCommand dereferences it without a check, so it must
     * not be null.
     */
    private final PscanTransporterITF.DomainRangeSpec domainRangeSpec;
    
    /** Constructor without per-contract parameters*/
    public DynPsSubscription(PscanTransporterITF.PscanServerType type, String sid, Set<ContractID> conids, PscanTransporterITF.DomainRangeSpec domainRangeSpec) {
        this.type = type;
        this.sid = sid;
        this.conids = Collections.unmodifiableSet(conids);
        // With an empty map, createCommand finds no parameter for any conid, so each one is
        // written bare, with no volatility or price.
        this.parameters = new HashMap<ContractID, DynPscanParams>();
        this.domainRangeSpec = domainRangeSpec;
    }

    /**
     * Constructor.
     * @param type Type of the pscan server
     * @param sid Session id of the subscription
     * @param preSetBaseDate PreSet base expiry; null for regular dynamic scenario
     * @param preSetUndPrice PreSet basePrice; null for regular dynamic scenario
     * @param parameters PscanParams for dynamic scenarios
     */
    public DynPsSubscription(PscanTransporterITF.PscanServerType type, String sid, Expiry preSetBaseDate, Double preSetUndPrice,
            Map<ContractID, DynPscanParams> parameters, PscanTransporterITF.DomainRangeSpec domainRangeSpec) {
        this.type = type;
        // A null sid becomes empty, so a SID field with an empty value is still written and the
        // closing-tag checks return false.
        this.sid = sid != null ? sid : "";
        this.baseDate = preSetBaseDate;
        this.undPrice = preSetUndPrice;
        this.parameters = Collections.unmodifiableMap(parameters);
        // The contract list is the map's key set, so conids are written in the supplied map's
        // iteration order.
        this.conids = this.parameters.keySet();
        this.domainRangeSpec = domainRangeSpec;
    }

    /**
     * @param lastSequenceNumber Last confirmed sequence number from the pscan server for the given client name
     * @param clientName Super client name
     */
    @Override
    public String getCommand(String lastSequenceNumber, String clientName) {
        // Later calls reuse the stored template, so the command reflects the state at the first
        // call.
        String command = this.command == null ? createCommand() : this.command;
        // The placeholders fill in order: usr gets clientName and seq gets lastSequenceNumber,
        // e.g. ("C1", "42") turns "cmd=SUBSCRIBE^usr=%s^seq=%s^…" into
        // "cmd=SUBSCRIBE^usr=C1^seq=42^…".
        return String.format(command, clientName, lastSequenceNumber);
    }

    /**
     * Builds the subscription command and caches it; user and sequence are left as format placeholders.
     */
    protected String createCommand() {
        StringBuilder sb = new StringBuilder();
        String sid = this.sid;
        String cmd = DynPsConstants.COMMAND_SUBSCRIBE;
        // The sid "_C" selects the TPS request and "_B" the FI_0 request, and both omit the SID
        // field; any other sid sends SUBSCRIBE with it.
        boolean isClosingScenarioSubscription = isClosingScenarioSubscription();
        if (isClosingScenarioSubscription) {
            cmd = DynPsConstants.CLOSING_SCENARIO_REQUEST_CMD;
            sid = null;
        }
        else if (isClosingBondSubscription()) {
            cmd = DynPsConstants.CLOSING_SCENARIO_BOND_REQUEST_CMD;
            sid = null;
        }
        sb.append(DynPsConstants.COMMAND_TAG).append(DynPsConstants.FIELD_TAG_VALUE_DELIMITER).append(cmd)
                .append(DynPsConstants.FIELD_DELIMITER);
        sb.append(DynPsConstants.FIELD_USER).append(DynPsConstants.FIELD_TAG_VALUE_DELIMITER).append("%s")
                .append(DynPsConstants.FIELD_DELIMITER);
        sb.append(DynPsConstants.FIELD_SEQUENCE).append(DynPsConstants.FIELD_TAG_VALUE_DELIMITER).append("%s")
                .append(DynPsConstants.FIELD_DELIMITER);
        if (sid != null) {
            sb.append(DynPsConstants.FIELD_SESSION_ID).append(DynPsConstants.FIELD_TAG_VALUE_DELIMITER);
            sb.append(this.sid).append(DynPsConstants.FIELD_DELIMITER);
        }
        // The basedate= constant already carries its "=", so the date follows directly as
        // YYYYMMDD.
        if (this.baseDate != null) {
            sb.append(DynPsConstants.FIELD_BASEDATE);
            sb.append(this.baseDate.toYYYYMMDD()).append(DynPsConstants.FIELD_DELIMITER);
        }
        // A NaN price is treated the same as no price and the field is left out.
        if (this.undPrice != null && !Double.isNaN(this.undPrice)) {
            sb.append(DynPsConstants.FIELD_UNDERLYING_PRICE);
            sb.append(formatPrice(this.undPrice)).append(DynPsConstants.FIELD_DELIMITER);
        }
        
        // A non-empty grid takes precedence, and the range change and half grid count are then not
        // sent. Values are written with Double.toString and the trailing comma is trimmed, e.g.
        // {95, 100} gives "priceGrid=95.0,100.0^".
        if (this.domainRangeSpec.getPriceGrid() != null && this.domainRangeSpec.getPriceGrid().length > 0) {
            sb.append(DynPsConstants.FIELD_PRICEGRID);
            for (double pp : this.domainRangeSpec.getPriceGrid()) {
                sb.append(pp).append(",");
            }
            sb.setLength(sb.length() - 1);
            sb.append(DynPsConstants.FIELD_DELIMITER);
        }
        else {
            if (this.domainRangeSpec.getExpectedRangeChange() != null) {
                sb.append(DynPsConstants.FIELD_RANGECHANGE).append(this.domainRangeSpec.getExpectedRangeChange()).append(DynPsConstants.FIELD_DELIMITER);
            }
            if (this.domainRangeSpec.getHalfGridCount() != null) {
                sb.append(DynPsConstants.FIELD_HALFGRIDCOUNT);
                sb.append(this.domainRangeSpec.getHalfGridCount()).append(DynPsConstants.FIELD_DELIMITER);
            }
           
        }
        // The flag is only ever written as true; when it is off the field is omitted.
        if (this.domainRangeSpec.isWithVolatilityVariation()) {
            sb.append(DynPsConstants.FIELD_VARIABLE_VOLATILITY).append("true").append(DynPsConstants.FIELD_DELIMITER);
        }
        if (this.domainRangeSpec.getBeta() != null) {
            sb.append(DynPsConstants.FIELD_BETA).append(this.domainRangeSpec.getBeta()).append(
                    DynPsConstants.FIELD_DELIMITER);
        }

        sb.append(DynPsConstants.FIELD_OPTION_COINDS).append(DynPsConstants.FIELD_TAG_VALUE_DELIMITER);

        // Each entry is the conid, optionally followed by "@" plus the volatility and "@" plus the
        // option price, and always ends with a comma.
        for (ContractID contractID : this.conids) {
            sb.append(contractID);
            if (this.parameters != null) {
                DynPscanParams parameter = this.parameters.get(contractID);
                if (parameter != null) {
                    if (parameter.hasVolatility()) {
                        double volatility = parameter.getVolatility();
                        sb.append(DynPsConstants.FIELD_OPTION_VOLATILITY_DELIMITER);
                        sb.append(formatPrice(volatility));
                    }
                    if (!parameter.hasOptionPrice()) {
                        sb.append(DynPsConstants.FIELD_OPTION_COIND_DELIMITER);
                        continue;
                    }
                    if (!parameter.hasVolatility()) {
                        sb.append(DynPsConstants.FIELD_OPTION_VOLATILITY_DELIMITER).append("-1.0");
                    }
                    double optionPrice = parameter.getOptionPrice();
                    sb.append(DynPsConstants.FIELD_OPTION_VOLATILITY_DELIMITER);
                    sb.append(formatPrice(optionPrice));
                    sb.append(DynPsConstants.FIELD_OPTION_COIND_DELIMITER);
                }
                else {
                    sb.append(DynPsConstants.FIELD_OPTION_COIND_DELIMITER);
                }
            }
            else {
                sb.append(DynPsConstants.FIELD_OPTION_COIND_DELIMITER);
            }
        }

        // This drops the last entry's comma; with no conids nothing is trimmed and the field is
        // just "conids=^".
        if (this.conids.size() > 0) {
            sb.setLength(sb.length() - DynPsConstants.FIELD_OPTION_COIND_DELIMITER.length());
        }
        sb.append(DynPsConstants.FIELD_DELIMITER);
        sb.append(DynPsConstants.MESSAGE_DELIMITER);
        sb.append(DynPsConstants.COMMAND_SUFFIX);

        this.command = sb.toString();
        return this.command;
    }

    @Override
    public String getSid() {
        return this.sid;
    }

    public Expiry getBaseDate() {
        return this.baseDate;
    }

    public Double getUndPrice() {
        return this.undPrice;
    }

    public PscanTransporterITF.DomainRangeSpec getDomainRangeSpec() {
        return this.domainRangeSpec;
    }

    public DynPscanParams getParameter(ContractID conid) {
        return this.parameters.get(conid);
    }

    @Override
    public List<ContractID> getConids() {
        return new ArrayList<ContractID>(this.conids);
    }

    public int getNumOptConids() {
        return this.conids.size();
    }

    public boolean isClosingScenarioSubscription() {
        return DynPsConstants.CLOSING_SCENARIO_TPS_TAG.equals(this.sid);
    }

    public boolean isClosingBondSubscription() {
        return DynPsConstants.CLOSING_BOND_TPS_TAG.equals(this.sid);
    }

    @Override
    public PscanTransporterITF.PscanServerType getType() {
        return this.type;
    }

    /**
     * Values of 0.01 and above use the eight-decimal pattern; smaller or negative values use
     * Double.toString, e.g. 0.005 gives "0.005", 0.0001 gives "1.0E-4" and -1.5 gives "-1.5".
     */
    private String formatPrice(double price) {
        if (price >= 0.01) {
            return this.priceFormat.format(price);
        }
        return Double.toString(price);
    }
}
