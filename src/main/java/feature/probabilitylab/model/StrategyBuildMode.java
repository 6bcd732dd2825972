package feature.probabilitylab.model;

/** How the lab builds a strategy: by default it buys the one option that promises most. */
public enum StrategyBuildMode {
	DEFAULT
}
