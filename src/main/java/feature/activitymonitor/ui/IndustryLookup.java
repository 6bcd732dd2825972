package feature.activitymonitor.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Article;
import jclient.TableRow;

/**
 * The industries of contracts, by contract id, as the contracts' details give them.
 */
public final class IndustryLookup {

	private static final Map<Integer, String> industries = new ConcurrentHashMap<Integer, String>();

	private IndustryLookup() {
	}

	/** Keeps the industry of the contract; an empty one is dropped. */
	public static void setIndustry(int conid, String industry) {
		if (industry == null || industry.length() == 0) {
			industries.remove(conid);
		} else {
			industries.put(conid, industry);
		}
	}

	/** The industry of the contract the row is sorted by (else the row's own); null when unknown. */
	public static String industryOf(TableRow row, Article sort) {
		Article article = !Article.isEmpty(sort) ? sort : row == null ? null : row.getArticle();
		return Article.isEmpty(article) ? null : industries.get(article.getConid());
	}
}
