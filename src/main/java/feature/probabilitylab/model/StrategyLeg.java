package feature.probabilitylab.model;

import jclient.Article;

/** A leg of a built strategy: the contract it trades. */
public class StrategyLeg {

	private final Article value;

	public StrategyLeg(Article value) {
		this.value = value;
	}

	public Article value() {
		return value;
	}
}
