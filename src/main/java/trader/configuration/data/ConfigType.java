package trader.configuration.data;

/** The kinds of trader configuration; each is the source of its own settings. */
public enum ConfigType implements ConfigSource {
	DEFAULT, COMPLEX_SCANNER, OPTION_CHAIN, PERFORMANCE_SCENARIO, QUOTE_DETAILS, QUOTE_MATRIX, SLB, VOLATILITY_LAB
}
