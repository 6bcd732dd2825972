package feature.performance.scenario.model;

/**
 * The control states the performance scenario model reports: a new contract (or a contract set
 * it cannot show), its expiries, a scenario or scan result, the observing status, and the market
 * data permissions.
 */
public enum PerformanceScenarioEvent$Type {
	CONTRACT, CONTRACT_SET__NOT_SUPPORTED, EXPIRIES, SCENARIO, SCAN, OBSERVING_STATUS, MARKET_DATA_PERMISSIONS
}
