package elrelin;

import java.util.Collections;
import java.util.List;

import jclient.ContractFieldTag;

import jfix.ContractFields;

/**
 * One contract of a lookup or a selection, as a ticker list holds it: the full definition, with
 * the trading class it belongs to. It describes its contract as the client's contracts do
 * (ContractFields): a single contract, not a combination.
 */
public class TickerEntry extends Contract implements ContractFields {

	/** The contract id of the entry: its conid. */
	public int getContractId() {
		return getConid();
	}

	public String getRawSymbol() {
		return getSymbol();
	}

	public String getName() {
		return getSymbol();
	}

	public String getLongName() {
		return getDescription() != null ? getDescription() : getSymbol();
	}

	public String getTypeName() {
		return getSecType() == null ? "" : getSecType().getTypeName();
	}

	public String getDetailText() {
		return getDescription();
	}

	public boolean isDetailHidden() {
		return getDescription() == null;
	}

	public String getAlias() {
		return getAltSymbol();
	}

	public String getQualifier() {
		return getTradingClass();
	}

	public String getSecurityId() {
		return String.valueOf(getConid());
	}

	/** The client's article of the underlying's id; null when the client does not know it. */
	public ContractFields getUnderlying() {
		return getUnderlyingConid() > 0 ? jclient.AppContext.getInstance().getArticles().find(getUnderlyingConid()) : null;
	}

	public boolean isCombo() {
		return false;
	}

	public jcomb.ActivityMonitorWidget getCombo() {
		return null;
	}

	public List<?> getLegs() {
		return Collections.emptyList();
	}

	public List<ContractFieldTag> getFieldTags() {
		return getSecType() == null ? Collections.<ContractFieldTag>emptyList() : getSecType().getFieldTags();
	}
}
