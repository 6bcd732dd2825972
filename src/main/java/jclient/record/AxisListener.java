package jclient.record;

import jclient.Article;

/**
 * An axis of a chart that follows the contract of the chart's data: told when the data changes to
 * another contract.
 */
public interface AxisListener {
	void resubscribe(Article contract);
}
