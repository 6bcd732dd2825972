package feature.company.ratios;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Article;

/**
 * The fundamental ratios that the feed brought, per contract id, and the reason for the contracts
 * that have none.
 */
public class FundamentalsCache {

	private final Map<Integer, CompanyRatios> ratios = new ConcurrentHashMap<Integer, CompanyRatios>();
	private final Map<Integer, String> errors = new ConcurrentHashMap<Integer, String>();

	/** The ratios of the contract id, or null when none came. */
	public CompanyRatios get(int conid) {
		return ratios.get(Integer.valueOf(conid));
	}

	/** Why the contract id has no ratios, or null. */
	public String getError(int conid) {
		return errors.get(Integer.valueOf(conid));
	}

	public void putError(int conid, String error) {
		errors.put(Integer.valueOf(conid), String.valueOf(error));
	}

	/** Keeps the ratios that the contract's record received. */
	public void onUpdated(Article article) {
		Object received = article.getRecord().getRatios();
		if (received instanceof CompanyRatios) {
			ratios.put(Integer.valueOf(article.getConid()), (CompanyRatios) received);
			errors.remove(Integer.valueOf(article.getConid()));
		}
	}
}
