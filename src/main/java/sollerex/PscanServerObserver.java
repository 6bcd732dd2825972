/*
 * Filters transporter callbacks down to those meant for its worker. Each accepted event is handed
 * to the services executor as a task, so PricescanWorker handles it off the transporter's calling
 * thread. DYNAMIC-server events count only when the server name starts with the worker's id
 * prefix, and CLS events always count.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

class PscanServerObserver
  implements PscanTransporterObserverITF
{
  final PricescanWorker owner;
  
  PscanServerObserver(PricescanWorker _owner)
  {
    this.owner = _owner;
  }
  
  public void onTPSRejected(PscanTransporterITF.PscanServerType serverType, String serverName, ContractID contractID, String reason)
  {
    if (!isRelevantServer(serverType, serverName)) {
      return;
    }
    PricescanWorker.getServices(this.owner).execute(new TPSRejectedTask(this, serverType, contractID, reason));
  }
  
  private boolean isRelevantServer(PscanTransporterITF.PscanServerType serverType, String serverName)
  {
    // A DYNAMIC server with a null name is never relevant; other server types are relevant only
    // when they are CLS.
    boolean relevantDynaRisk = (serverType == PscanTransporterITF.PscanServerType.DYNAMIC) && (serverName != null) && (serverName.startsWith(PricescanWorker.getIdPrefix(this.owner)));
    
    boolean relevantCls = serverType == PscanTransporterITF.PscanServerType.CLS;
    


    return (relevantDynaRisk) || (relevantCls);
  }
  
  public void onTPSReady(PscanTransporterITF.PscanServerType serverType, String serverName, List<TheoreticalPriceSet> finalTPSList)
  {
    if (!isRelevantServer(serverType, serverName)) {
      return;
    }
    PricescanWorker.getServices(this.owner).execute(new TPSReadyTask(this, serverType, finalTPSList));
  }
  
  /**
   * Closing-volatility updates are ignored.
   */
  public void onClosingVolReady(PscanTransporterITF.PscanServerType serverType, Map<ContractID, Double> map)
  {
  }
}
