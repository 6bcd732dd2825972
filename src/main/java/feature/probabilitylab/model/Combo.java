package feature.probabilitylab.model;

import jclient.Article;

/** A leg of a built strategy: the contract it trades. */
public class Combo {

	private final Article value;

	public Combo(Article value) {
		this.value = value;
	}

	public Article value() {
		return value;
	}
}
