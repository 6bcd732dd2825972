package rallero;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import jconnection.service.ServiceId;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ClientCalendar;

import obtator.jconnection.DisconnectReason;
import obtator.jutils.DebugFlags;

/**
 * Keeps track on disconnect/connect sequences for a
 * specified service.
 * ConnectionTracker does not keep history of events, only
 * relevant for most recent event.
 */
public class ConnectionTracker implements ConnectionListener
{
  /**
   * Zero means connected; any other value in disconnectedSince is the time the current outage
   * started.
   */
  private static final long NO_FAILURES = 0;
  private final ServiceId service;
  private final RoutingEventListener listener;

  private final AtomicLong disconnectedSince = new AtomicLong(NO_FAILURES);
  /**
   * Not cleared on reconnect, so wasDisconnectedAfter also sees outages that have ended.
   */
  private final AtomicLong lastDisconnectTime = new AtomicLong(NO_FAILURES); 
  private final String label;

  public ConnectionTracker(ServiceId service,
    RoutingEventListener listener)
  {
    this.service = service;
    this.listener = listener;
    label = "connTracker:" + this.service + "@" + Integer.toHexString(this.listener.hashCode());
  }

  /**
   * Tells if service is in up state. service is in up state if it is
   * currently connected even if current connection is not the first one.
   */
  public boolean isConnected()
  {
    return disconnectedSince.get() == NO_FAILURES;
  }

  /**
   * Tells if specified service was, sometime ago, observed in state disconnected (failure detected).
   * @param checkTime time to check from. Only disconnections being triggered after given
   * time will be taken into account.
   */
  public boolean wasDisconnectedAfter(long checkTime)
  {
    // Strictly after: a disconnect at exactly checkTime does not count.
    return lastDisconnectTime.get() > checkTime;
  }

  @Override
  public void onConnected()
  {
    // Read and reset in one step, so only one onConnected sees the outage start.
    final long downAt = disconnectedSince.getAndSet(NO_FAILURES);

    ChartLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this, "Connected", downAt);

    if (DebugFlags.isSet(downAt))
    {
      listener.onConnected(service, downAt);
    }
  }

  @Override
  public void onDataReady()
  {
  }

  @Override
  public void onDisconnected(DisconnectReason reason)
  {
    final long now = ClientCalendar.now().getTimeInMillis();
    // Only the first disconnect of an outage records the time and notifies. Repeats before a
    // reconnect are only logged.
    final boolean firstFailure = disconnectedSince.compareAndSet(NO_FAILURES, now);
    ChartLogger.log(ChartLogWriter.DebugArea.ROUTING, Level.INFO, this, "Disconnected", now, firstFailure);

    if (firstFailure)
    {
      lastDisconnectTime.set(now);
      listener.onDisconnected(service, reason);
    }
  }

  @Override
  public String toString()
  {
    return label;
  }
}
