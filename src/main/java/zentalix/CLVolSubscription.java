package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Represents a closing volatility subscription for a pscan server
 */
@DontObfuscate
public class CLVolSubscription implements DynPsSubscriptionITF {

    /** Contract IDs of the underlying instruments in the same contract group and expiry*/
    private final Set<ContractID> contractIds;

    /** Generated command*/
    private String command;

    /** Type of the subscription*/
    private final PscanTransporterITF.PscanServerType type;

    /**
     * Constructor.
     * @param type Type of the pscan server
     * @param conids Underlying contract IDs of options to open volatility for
     */
    public CLVolSubscription(PscanTransporterITF.PscanServerType type, Set<ContractID> conids) {
        // Wraps the caller's set without copying it, so later changes to that set show up here;
        // conid order in the command follows its iteration order.
        this.contractIds = Collections.unmodifiableSet(conids);
        this.type = type;
    }

    /**
     * @param lastSequenceNumber Last confirmed sequence number from the pscan server for the given client name
     * @param clientName Super client name
     */
    @Override
    public String getCommand(String lastSequenceNumber, String clientName) {
        // The first call builds and caches the template. clientName fills the usr placeholder and
        // lastSequenceNumber fills seq, in that order.
        String command = this.command == null ? createCommand() : this.command;
        return String.format(command, clientName, lastSequenceNumber);
    }

    /**
     * Builds the command and caches it; user and sequence are left as format placeholders.
     */
    protected String createCommand() {
        StringBuilder sb = new StringBuilder();
        sb.append(DynPsConstants.COMMAND_TAG).append(DynPsConstants.FIELD_TAG_VALUE_DELIMITER);
        sb.append(DynPsConstants.CLOSING_VOL_REQUEST_CMD).append(DynPsConstants.FIELD_DELIMITER);
        sb.append(DynPsConstants.FIELD_USER).append(DynPsConstants.FIELD_TAG_VALUE_DELIMITER).append("%s")
                .append(DynPsConstants.FIELD_DELIMITER);
        sb.append(DynPsConstants.FIELD_SEQUENCE).append(DynPsConstants.FIELD_TAG_VALUE_DELIMITER).append("%s")
                .append(DynPsConstants.FIELD_DELIMITER);
        sb.append(DynPsConstants.FIELD_OPTION_COINDS).append(DynPsConstants.FIELD_TAG_VALUE_DELIMITER);
        for (ContractID contractID : this.contractIds) {
            sb.append(contractID).append(DynPsConstants.FIELD_OPTION_COIND_DELIMITER);
        }

        // Drops the trailing comma after the last conid. With no conids nothing is removed and the
        // field is sent as "conids=^".
        if (this.contractIds.size() > 0) {
            sb.setLength(sb.length() - DynPsConstants.FIELD_OPTION_COIND_DELIMITER.length());
        }
        sb.append(DynPsConstants.FIELD_DELIMITER);
        sb.append(DynPsConstants.MESSAGE_DELIMITER);
        sb.append(DynPsConstants.COMMAND_SUFFIX);

        // Cached so later getCommand calls reuse the template instead of rebuilding it.
        command = sb.toString();
        return command;
    }

    @Override
    public List<ContractID> getConids() {
        return new ArrayList<ContractID>(this.contractIds);
    }

    @Override
    public String getSid() {
        // Always the volatility tag. DynPsConstants.isClosingSubscriptionTag does not match it,
        // because that checks only the scenario and bond tags.
        return DynPsConstants.CLOSING_SCENARIO_VOL_TAG;
    }

    @Override
    public PscanTransporterITF.PscanServerType getType() {
        return this.type;
    }

}
