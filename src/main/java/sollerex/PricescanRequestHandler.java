/*
 * Sets up and launches one single-request price scan job. The constructor gives the request an id,
 * wraps it in DelegatingAggregatedRequest and builds the position hierarchy over a
 * PriceScanContractSource that reads this handler's TPS map. start hands that same map, the
 * pscan-id map and the state reference to a PricescanWorker and queues a PricescanRunner on the
 * services executor. The helper classes reach the private state through the static accessors and
 * compare-and-set it to Done or Canceled.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF;

final class PricescanRequestHandler
{
  private static final String idPrefix = "OptPscan-";
  /**
   * This counter is static and shared by all handlers, so ids run OptPscan-0@, OptPscan-1@ and so
   * on across the process.
   */
  private static AtomicLong idCounter = new AtomicLong();
  private final String requestId;
  private final PricescanRequestIf request;
  private final PricescanResponseIf response;
  private final PscanTransporterITF.DomainRangeSpec domainRangeSpec;
  private final AtomicReference<PricescanControlIf.RequestState> state = new AtomicReference(PricescanControlIf.RequestState.Init);
  /**
   * Shared by reference with the contract source, the worker and the ready notifier, and not
   * copied for any of them.
   */
  private final Map<ContractID, TheoreticalPriceSet> tpsByContract = new HashMap(2);
  private final Map<ContractID, String> pscanIdByContract = new HashMap(2);
  private final PositionHierarchy<Position> positionHierarchy;
  private final AggregatedPricescanRequestIf aggregatedRequest;
  
  PricescanRequestHandler(PricescanRequestIf request, PricescanResponseIf response)
  {
    this.requestId = ("OptPscan-" + idCounter.getAndIncrement() + "@");
    this.request = request;
    this.response = response;
    
    this.domainRangeSpec = request.getDomainRangeSpec();
    this.aggregatedRequest = new DelegatingAggregatedRequest(this, null);
    
    this.positionHierarchy = AggregatedPricescanHandler.buildPositionHierarchy(this.aggregatedRequest, new PriceScanContractSource(this.aggregatedRequest, this.tpsByContract), this.requestId);
    
    // Constructed is set only after the position hierarchy has been built without throwing.
    this.state.set(PricescanControlIf.RequestState.Constructed);
  }
  
  PricescanControlIf start(PricescanServices services)
  {
    PricescanWorker worker = new PricescanWorker(this.requestId, this.aggregatedRequest, this.positionHierarchy, this.tpsByContract, this.pscanIdByContract, services, new PriceScanReadyNotifier(this, null), this.state, this.domainRangeSpec);
    
    PricescanRunner runner = new PricescanRunner(this, worker, null);
    PricescanControl control = new PricescanControl(this, null);
    // The control is returned right after queueing, so a caller can cancel before the runner
    // starts. If execute fails, PricescanServices logs the error and the control is still
    // returned.
    services.execute(runner);
    return control;
  }
  
  static AtomicReference getState(PricescanRequestHandler handler)
  {
    return handler.state;
  }
  
  static String getRequestId(PricescanRequestHandler handler)
  {
    return handler.requestId;
  }
  
  static PricescanRequestIf getRequest(PricescanRequestHandler handler)
  {
    return handler.request;
  }
  
  static Map getTpsByContract(PricescanRequestHandler handler)
  {
    return handler.tpsByContract;
  }
  
  static Map getPscanIdByContract(PricescanRequestHandler handler)
  {
    return handler.pscanIdByContract;
  }
  
  static PricescanResponseIf getResponse(PricescanRequestHandler handler)
  {
    return handler.response;
  }
}
