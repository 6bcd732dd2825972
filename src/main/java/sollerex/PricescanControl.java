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
    // getAndSet leaves Canceled in place even when the request had already finished. Only the
    // first cancel before Done notifies the response. Repeat cancels and cancels after Done stay
    // silent.
    PricescanControlIf.RequestState oldState = (PricescanControlIf.RequestState)PricescanRequestHandler.getState(this.owner).getAndSet(PricescanControlIf.RequestState.Canceled);
    if (oldState == PricescanControlIf.RequestState.Done) {
      return;
    }
    if (oldState != PricescanControlIf.RequestState.Canceled) {
      PricescanRequestHandler.getResponse(this.owner).onRequestCancelled(PricescanRequestHandler.getRequest(this.owner));
    }
  }
  
  public PricescanControlIf.RequestState getState()
  {
    return (PricescanControlIf.RequestState)PricescanRequestHandler.getState(this.owner).get();
  }
  
  PricescanControl(PricescanRequestHandler owner, SyntheticAccessMarker marker)
  {
    this(owner);
  }
}
