/*
 * Carries a rejection for one contract, with the server type and reason, to the observer's worker,
 * calling PricescanWorker.onTPSRejected when the services executor runs it.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import zentalix.PscanTransporterITF;

@SuppressWarnings("synthetic-access")
class TPSRejectedTask
  implements Runnable
{
  final PscanTransporterITF.PscanServerType serverType;
  final ContractID contractID;
  final String reason;
  final PscanServerObserver psO;
  
  TPSRejectedTask(PscanServerObserver psO, PscanTransporterITF.PscanServerType serverType, ContractID contractID, String reason)
  {
    this.psO = psO;
    this.serverType = serverType;
    this.contractID = contractID;
    this.reason = reason;
  }
  
  public void run()
  {
    // All fields are final and set in the constructor, so the task delivers the event exactly as
    // the observer received it.
    PricescanWorker.onTPSRejected(this.psO.owner, this.serverType, this.contractID, this.reason);
  }
}
