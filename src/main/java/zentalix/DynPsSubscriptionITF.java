package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;

/**
 * A subscription to a price scan server: the command that starts it, its session id (the tag the
 * server's replies carry), its contracts and the kind of server.
 */
public interface DynPsSubscriptionITF {

	/** The command, with the server's last confirmed sequence number and the client's name filled in. */
	String getCommand(String lastSequenceNumber, String clientName);

	String getSid();

	List<ContractID> getConids();

	PscanTransporterITF.PscanServerType getType();
}
