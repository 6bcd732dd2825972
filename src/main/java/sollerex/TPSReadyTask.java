/*
 * Carries a ready TPS list and its server type to the observer's worker, calling
 * PricescanWorker.onTPSReady when the services executor runs it.
 */
package sollerex;

import java.util.List;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF;

@SuppressWarnings("synthetic-access")
class TPSReadyTask
  implements Runnable
{
  final PscanTransporterITF.PscanServerType serverType;
  final List<TheoreticalPriceSet> tpsList;
  final PscanServerObserver psO;
  
  TPSReadyTask(PscanServerObserver psO, PscanTransporterITF.PscanServerType serverType, List<TheoreticalPriceSet> tpsList)
  {
    this.psO = psO;
    this.serverType = serverType;
    this.tpsList = tpsList;
  }
  
  public void run()
  {
    // The list reference is passed on as received; it is not copied here.
    PricescanWorker.onTPSReady(this.psO.owner, this.serverType, this.tpsList);
  }
}
