package feature.performance;

import java.awt.Component;

import feature.event.SourcedEvent;
import feature.performance.scenario.PerformanceScenarioType;

/**
 * Tells that a component changed the scenario type; carries the type it had before.
 */
public class ScenarioTypeChangedEvent extends SourcedEvent {

    private final PerformanceScenarioType oldType;

    public ScenarioTypeChangedEvent(Component source, PerformanceScenarioType oldType) {
        super(source);
        this.oldType = oldType;
    }
}
