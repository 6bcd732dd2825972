package feature.mdbuttons;

import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.record.ActivityMonitorModel;
import jclient.record.IAccessLevelListener;

/**
 * An access level listener that reschedules the market data subscription once its access level changes.
 */
class AccessLevelListener implements AccessLevelSubscriber<RecordIds>
{
  final ActivityMonitorModel model;
  final MarketRecord subscription;
  final MarketDataSubscriber owner;

  /**
   * Constructor.
   *
   * @param owner        The subscriber that created this listener.
   * @param model        The activity monitor model to check whether keep alive is allowed.
   * @param subscription The subscription to resubscribe to.
   */
  AccessLevelListener(MarketDataSubscriber owner, ActivityMonitorModel model, MarketRecord subscription)
  {
    this.owner = owner;
    this.model = model;
    this.subscription = subscription;
  }

  /**
   * Returns whether keep alive is allowed.
   *
   * @return Whether the model allows keep alive.
   */
  @Override
  public boolean keepAliveAllowed()
  {
    // Without a model, keep alive is never allowed.
    return (model == null) ? false : model.keepAliveAllowed();
  }

  /**
   * Re-schedules the market data subscription and stops listening.
   *
   * @param rec    The record that triggered this event.
   * @param action The action that was performed on the specified record.
   */
  @Override
  public void onAccessLevelChanged(RecordIds rec, IAccessLevelListener.Action action)
  {
    // Events for other records are ignored. The check is by identity, not by equals.
    if (rec != subscription)
    {
      return;
    }

    // Re-schedules once with no delay, then unregisters, so later access level changes do not
    // schedule again through this listener.
    subscription.schedule(MarketDataHelper.createUpdateTask());
    subscription.removeAccessLevelListener(this);
  }
}
