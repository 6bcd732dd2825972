package feature.performance.scenario.model;

import java.util.EventObject;

import veldaren.wintab.WintabFlags;

/**
 * The event object that is emitted by the performance scenario model as it enters various control
 * states.
 */
public class PerformanceScenarioEvent extends EventObject implements WintabFlags
{
  /**
   * The control states the model reports: a new contract (or a contract set it cannot show), its
   * expiries, a scenario or scan result, the observing status, and the market data permissions.
   */
  public enum Type {
    CONTRACT, CONTRACT_SET__NOT_SUPPORTED, EXPIRIES, SCENARIO, SCAN, OBSERVING_STATUS, MARKET_DATA_PERMISSIONS
  }

  private final Type type;

  public Type getType()
  {
    return type;
  }

  /**
   * WintabFlags view of the event type. CONTRACT is compact, OBSERVING_STATUS full and
   * MARKET_DATA_PERMISSIONS none. Any other type gives false for all three.
   */
  @Override
  public boolean isCompact()
  {
    return type == Type.CONTRACT;
  }

  @Override
  public boolean isFull()
  {
    return type == Type.OBSERVING_STATUS;
  }

  @Override
  public boolean isNone()
  {
    return type == Type.MARKET_DATA_PERMISSIONS;
  }

  public PerformanceScenarioEvent(PerformanceScenarioModel source, Type eventType)
  {
    super(source);
    type = eventType;
  }

  // Switches the scenario classes to alternate code paths; each new ScenarioState toggles it while DebugFlags.enabled is set.
  public static boolean bypass;
}
