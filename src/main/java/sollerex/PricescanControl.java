/*
 * Lets a caller read a request handler's state and cancel the request, working directly on the
 * handler's shared AtomicReference.
 */
package sollerex;

@SuppressWarnings("synthetic-access")
final class PricescanControl
  implements PricescanControlIf
{
  final PricescanRequestHandler owner;
  
  private PricescanControl(PricescanRequestHandler owner)
  {
    this.owner = owner;
  }
  
  public void cancelRequest()
  {
    // A finished request stays Done. Only the first cancel before Done notifies the response.
    // Repeat cancels and cancels after Done stay silent.
    PricescanControlIf.RequestState oldState;
    // The loop retries when another thread changes the state between the read and the
    // compare-and-set.
    do {
      oldState = (PricescanControlIf.RequestState)PricescanRequestHandler.getState(this.owner).get();
      if (oldState == PricescanControlIf.RequestState.Done) {
        return;
      }
    } while (!PricescanRequestHandler.getState(this.owner).compareAndSet(oldState, PricescanControlIf.RequestState.Canceled));
    if (oldState != PricescanControlIf.RequestState.Canceled) {
      // A cancel that wins the race against PscanCollection also stops PriceScanReadyNotifier,
      // because its compare-and-set then fails.
      PricescanRequestHandler.getResponse(this.owner).onRequestCancelled(PricescanRequestHandler.getRequest(this.owner));
    }
  }
  
  public PricescanControlIf.RequestState getState()
  {
    // Returns a snapshot, and the state may change right after it is read.
    return (PricescanControlIf.RequestState)PricescanRequestHandler.getState(this.owner).get();
  }
  
  PricescanControl(PricescanRequestHandler owner, SyntheticAccessMarker marker)
  {
    this(owner);
  }
}
