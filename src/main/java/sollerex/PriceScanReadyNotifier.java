/*
 * Publishes the request together with the collected TPS and pscan-id maps to the response once
 * price-scan collection finishes.
 */
package sollerex;

@SuppressWarnings("synthetic-access")
final class PriceScanReadyNotifier
  implements Runnable
{
  final PricescanRequestHandler owner;
  
  private PriceScanReadyNotifier(PricescanRequestHandler owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    // The atomic move from PscanCollection to Done makes notification happen at most once. It
    // cannot happen after a cancel or from any other state.
    if (!PricescanRequestHandler.getState(this.owner).compareAndSet(PricescanControlIf.RequestState.PscanCollection, PricescanControlIf.RequestState.Done)) {
      return;
    }
    PricescanRequestHandler.getResponse(this.owner).onPriceScanReady(PricescanRequestHandler.getRequest(this.owner), PricescanRequestHandler.getTpsByContract(this.owner), PricescanRequestHandler.getPscanIdByContract(this.owner));
  }
  
  PriceScanReadyNotifier(PricescanRequestHandler owner, SyntheticAccessMarker marker)
  {
    this(owner);
  }
}
