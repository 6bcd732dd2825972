package feature.description;

import java.util.HashMap;
import java.util.Map;

import jclient.Article;

import jfix.SecType;

/**
 * The descriptions made for contracts, by contract id. A request makes the description of a
 * contract once, a refresh request makes it anew, and so does a change of a future's margin (the
 * margin cache is this same store).
 */
public class Descriptions {

	private final Map<Integer, DescriptionContent> byConid = new HashMap<Integer, DescriptionContent>();

	public void update(Article contract, DescriptionRequest request) {
		update(contract, contract.getSecType(), request);
	}

	/** The margin of the contract changed: its description is made anew by its type. */
	public void update(Article contract, SecType type) {
		DescriptionRequest request = new DescriptionRequest();
		request.setRefresh(true);
		update(contract, type, request);
	}

	private synchronized void update(Article contract, SecType type, DescriptionRequest request) {
		Integer conid = Integer.valueOf(contract.getConid());
		if (request.isRefresh() || !byConid.containsKey(conid)) {
			byConid.put(conid, type.createDescription(contract, request));
		}
	}

	public Descriptions getMarginCache() {
		return this;
	}

	/** The description made for the contract; null when none was asked for. */
	public synchronized DescriptionContent get(Article contract) {
		return byConid.get(Integer.valueOf(contract.getConid()));
	}
}
