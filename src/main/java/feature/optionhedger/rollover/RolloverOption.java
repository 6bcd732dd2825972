/*
 * Wraps one client article so a rollover row can be read as contract fields and as an instrument.
 * Every getter forwards to that article; only the key, which falls back to the contract id, and
 * the right, which becomes an OptionRight, add anything. RolloverEntry sorts rows on its expiry
 * and description, and RolloverPanel builds the roll combo from it.
 */
package feature.optionhedger.rollover;

import java.util.List;

import jclient.Article;
import jclient.ContractFieldTag;
import jfix.ContractFields;
import jfix.Instrument;
import jfix.OptionRight;
import jfix.SecType;

/**
 * The option of a position to roll, as the rollover table reads it: the client's article of it,
 * with its right as an OptionRight.
 */
public class RolloverOption implements ContractFields, Instrument {
	private final Article article;

	public RolloverOption(Article article) {
		this.article = article;
	}

	/**
	 * RolloverPanel.rollCombo reads the held strike and expiry from this article and makes it the
	 * contract of the closing leg.
	 */
	public Article getArticle() {
		return article;
	}

	/** The article's key; its contract id when it has none. */
	public String getKey() {
		// With no key, contract id 12345 gives "12345"; the roll combo's key is then "12345 roll".
		return article.getKey() != null ? article.getKey() : String.valueOf(article.getConid());
	}

	public int getConid() {
		return article.getConid();
	}

	public OptionRight getRight() {
		// Resolved on each call; rollCombo resolves each chain entry's right the same way, so the
		// two compare as OptionRight values.
		return OptionRight.resolve(article.getRight());
	}

	public String getExpiry() {
		// RolloverEntry.compareTo treats a null expiry as "", which sorts that row ahead of dated
		// ones.
		return article.getExpiry();
	}

	@Override
	public SecType getSecType() {
		return article.getSecType();
	}

	@Override
	public String getSymbol() {
		return article.getSymbol();
	}

	@Override
	public String getRawSymbol() {
		return article.getRawSymbol();
	}

	@Override
	public String getLocalSymbol() {
		return article.getLocalSymbol();
	}

	@Override
	public String getName() {
		return article.getName();
	}

	@Override
	public String getLongName() {
		return article.getLongName();
	}

	@Override
	public String getTypeName() {
		return article.getTypeName();
	}

	@Override
	public String getDescription() {
		return article.getDescription();
	}

	@Override
	public String getDetailText() {
		return article.getDetailText();
	}

	@Override
	public boolean isDetailHidden() {
		return article.isDetailHidden();
	}

	@Override
	public String getAlias() {
		return article.getAlias();
	}

	@Override
	public String getQualifier() {
		return article.getQualifier();
	}

	@Override
	public String getExchange() {
		return article.getExchange();
	}

	@Override
	public String getCurrency() {
		return article.getCurrency();
	}

	@Override
	public String getSecurityId() {
		return article.getSecurityId();
	}

	@Override
	public Article getUnderlying() {
		return article.getUnderlying();
	}

	@Override
	public boolean isCombo() {
		return article.isCombo();
	}

	@Override
	public jcomb.ActivityMonitorWidget getCombo() {
		return article.getCombo();
	}

	@Override
	public List<?> getLegs() {
		return article.getLegs();
	}

	@Override
	public List<ContractFieldTag> getFieldTags() {
		return article.getFieldTags();
	}

	@Override
	public String toString() {
		// Whatever shows the option as text shows the article's description.
		return article.getDescription();
	}
}
