/*
 * Caches one ScenarioGreeks per scenario: the first call for a scenario makes and stores it, and
 * later calls with an equal key get that same object.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class GreeksModel {
    private final Map<Object, ScenarioGreeks> byForScenario = new LinkedHashMap<>();

    public ScenarioGreeks forScenario(Object scenario) {
        ScenarioGreeks result = byForScenario.get(scenario);
        if (result == null) {
            result = new ScenarioGreeks();
            byForScenario.put(scenario, result);
        }
        return result;
    }
}
