package solleza.headtime;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import jclient.Article;

import rallero.paced.PacedRequest;

import solleza.store.HeadTimeKey;
import solleza.xml.QueryError;
import solleza.xml.QueryRequest;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetHeadTimeStamp;

/**
 * The query of the head time stamp of a contract: the time of the earliest data the server has of
 * it. It goes to the server as a message of type 6040=213 with its id in 6556, the first contract
 * id of the chain in 6008 and what the data shows in 6063; the answer gives the time in 60
 * (yyyyMMdd-HH:mm:ss), or why there is none in 58.
 */
class HeadTimeRequest extends PacedRequest {

	static final int TYPE = 213;

	/** The error code of a query the server has no data for. */
	static final int NO_DATA = 162;

	private final int[] conids;

	private final int duration;

	private final Article article;

	private final HeadTimeKey storeKey;

	HeadTimeRequest(int[] conids, int duration, Article article, HeadTimeKey storeKey, QueryRequest request) {
		super(request);
		this.conids = conids;
		this.duration = duration;
		this.article = article;
		this.storeKey = storeKey;
	}

	HeadTimeKey getStoreKey() {
		return storeKey;
	}

	/** Whether the contract has expired: the server keeps no head time of an expired contract. */
	boolean isExpired() {
		return article.isExpired();
	}

	/** An expired contract is not asked for: there is no other query to make. */
	HeadTimeRequest getFallback() {
		return null;
	}

	@Override
	public void encode(StringBuffer sb) {
		appendField(sb, 6040, Integer.valueOf(TYPE));
		appendField(sb, 6556, getQueryId());
		appendField(sb, 6008, Integer.valueOf(conids.length > 0 ? conids[0] : article.getConid()));
		appendField(sb, 6063, storeKey.toString().split(" ")[1]);
	}

	@Override
	protected QueryError readAnswer(jfix.Message answer, ResultSet result) {
		for (jfix.MessageReader reader = new jfix.MessageReader(answer.getBody()); reader.hasNext();) {
			jfix.FixField field = reader.next();
			if (field.getTag() == 58) {
				return new QueryError(NO_DATA, field.getValue());
			}
			if (field.getTag() == 60) {
				try {
					((ResultSetHeadTimeStamp) result).setHeadTimeStamp(new SimpleDateFormat("yyyyMMdd-HH:mm:ss").parse(field.getValue()).getTime());
				} catch (ParseException e) {
					return new QueryError(NO_DATA, "Unreadable head time " + field.getValue());
				}
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "HeadTimeRequest " + storeKey + " duration " + duration;
	}
}
