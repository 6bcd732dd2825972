package jclient;

/**
 * An article that wraps another one, to show it with a tooltip of its own. The wrapped article
 * is its underlying: the one a selection of it stands for.
 */
public class TooltipBase extends Article {

	private final Article wrapped;

	public TooltipBase(Article wrapped) {
		this.wrapped = wrapped;
	}

	@Override
	public Article getUnderlying() {
		return wrapped;
	}
}
