/*
 * Adapts the paced client's result, update, error and rejection events to a Callback<Long>.
 */
package solleza.headtime;

import rallero.paced.PacedCallback;

import jutils.async.Callback;

class PacedLongCallback
  implements PacedCallback<Long>
{
  private final Callback<Long> callback;
  
  public PacedLongCallback(Callback<Long> callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void onResult(Long value)
  {
    this.callback.onSuccess(value);
  }
  
  @Override
  public void onUpdate(Long marker)
  {
    // Both results and updates go to onSuccess, so the wrapped callback can be called more than
    // once per request.
    this.callback.onSuccess(marker);
  }
  
  @Override
  public void onError(String message)
  {
    // Error and rejection messages are dropped, and the failure carries null.
    this.callback.onFailure(null);
  }
  
  @Override
  public void onRejected(String message)
  {
    this.callback.onFailure(null);
  }
}
