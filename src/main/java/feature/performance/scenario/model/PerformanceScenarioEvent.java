package feature.performance.scenario.model;

import java.util.EventObject;

import veldaren.wintab.WintabFlags;

/**
 * The event object that is emitted by the performance scenario model as it enters various control
 * states.
 */
public class PerformanceScenarioEvent extends EventObject implements WintabFlags
{
  private final PerformanceScenarioEvent$Type type;

  public PerformanceScenarioEvent$Type getType()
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
    return type == PerformanceScenarioEvent$Type.CONTRACT;
  }

  @Override
  public boolean isFull()
  {
    return type == PerformanceScenarioEvent$Type.OBSERVING_STATUS;
  }

  @Override
  public boolean isNone()
  {
    return type == PerformanceScenarioEvent$Type.MARKET_DATA_PERMISSIONS;
  }

  public PerformanceScenarioEvent(PerformanceScenarioModel source, PerformanceScenarioEvent$Type eventType)
  {
    super(source);
    type = eventType;
  }

  // Switches the scenario classes to alternate code paths; each new ScenarioState toggles it while DebugFlags.enabled is set.
  public static boolean bypass;
}
