/*
 * Writes one info log line for each transporter event: a rejected contract, a batch of ready price
 * sets, or closing volatilities. Each line is tagged with the server type, and with the client
 * name when the event has one.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Logs events triggered by {@link PscanTransporterITF}
 */
class PscanLogObserver implements PscanTransporterObserverITF {

    /**
     * Passed as the first argument of the rejection and ready log calls; the closing-vol call
     * passes this observer instead.
     */
    final PscanTransporterImpl transporter;

    PscanLogObserver(PscanTransporterImpl transporter) {
        this.transporter = transporter;
    }

    @Override
    public void onTPSRejected(PscanTransporterITF.PscanServerType serverType, String clientName, ContractID contractId, String reason) {
        LogWriter.Info(this.transporter, serverType, "PScan rejected", clientName, contractId, reason);
    }

    @Override
    public void onTPSReady(PscanTransporterITF.PscanServerType serverType, String clientName, List<TheoreticalPriceSet> priceSets) {
        // Builds the conid list as "[ " plus comma-joined ids, then the trailing comma is cut,
        // e.g. conids 5 and 7 give "[ 5,7]"; an empty list cuts the space instead, giving "[]".
        StringBuilder sb = new StringBuilder();
        sb.append('[').append(' ');
        for (TheoreticalPriceSet set : priceSets) {
            sb.append(set.getConid()).append(",");
        }
        sb.setLength(sb.length() - 1);
        sb.append("]");
        LogWriter.Info(this.transporter, serverType, "PScan ready", clientName, sb.toString());
    }

    @Override
    public void onClosingVolReady(PscanTransporterITF.PscanServerType serverType, Map<ContractID, Double> volsByConid) {
        // Only the conids are logged, not their volatility values.
        Object[] conids = volsByConid.keySet().toArray();
        LogWriter.Info(this, "ClosingVolReady", Arrays.toString(conids));
    }

}
