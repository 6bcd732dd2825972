package trader.option.combo;

import jclient.Article;

import jfix.Side;

/**
 * A leg row of the spread builder: the contract that the leg trades, its side and its ratio.
 */
public class Workspace2 {

	private final Article article;
	private Side side;
	private int ratio;

	public Workspace2(Article article, Side side, int ratio) {
		this.article = article;
		this.side = side;
		this.ratio = ratio;
	}

	public Article getArticle() {
		return article;
	}

	public Side getSide() {
		return side;
	}

	/** Sets the side; false when the leg already had it. */
	public boolean setSide(Side side) {
		boolean changed = this.side != side;
		this.side = side;
		return changed;
	}

	public int getRatio() {
		return ratio;
	}

	/** Sets the ratio; false when the leg already had it. */
	public boolean setRatio(int ratio) {
		boolean changed = this.ratio != ratio;
		this.ratio = ratio;
		return changed;
	}
}
