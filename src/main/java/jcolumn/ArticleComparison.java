package jcolumn;

import jclient.Article;

/**
 * The order of contracts in position lists: by symbol, then kind, expiry, strike and right.
 */
public final class ArticleComparison {

	private ArticleComparison() {
	}

	public static int compare(Article a1, Article a2) {
		int c = compareText(a1.getSymbol(), a2.getSymbol());
		if (c == 0) {
			c = compareText(String.valueOf(a1.getSecType()), String.valueOf(a2.getSecType()));
		}
		if (c == 0) {
			c = compareText(a1.getExpiry(), a2.getExpiry());
		}
		if (c == 0) {
			c = Double.compare(a1.getStrike(), a2.getStrike());
		}
		return c != 0 ? c : a1.getRight() - a2.getRight();
	}

	private static int compareText(String s1, String s2) {
		return s1 == null ? (s2 == null ? 0 : -1) : s2 == null ? 1 : s1.compareToIgnoreCase(s2);
	}
}
