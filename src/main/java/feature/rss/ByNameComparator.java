/*
 * Orders articles by name with String.compareTo, so the ordering is case-sensitive.
 */
package feature.rss;

import java.util.Comparator;

import jclient.Article;

final class ByNameComparator implements Comparator<Article> {

	@Override
	public int compare(Article ar1, Article ar2) {
		return ar1.getName().compareTo(ar2.getName());
	}

}
