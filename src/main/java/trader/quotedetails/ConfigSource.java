package trader.quotedetails;

/**
 * Gives a quote details panel a configuration of its own, in place of the workspace's.
 */
interface ConfigSource {

	QuoteDetailsConfig getConfig();
}
