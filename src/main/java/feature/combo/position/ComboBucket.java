package feature.combo.position;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Article;

import jcomb.ActivityMonitorWidget;
import jcomb.ComboLeg;

import jfix.LabelParser;
import jfix.SecType;

import trader.common.data.ContractCallback;

/**
 * A combo position of an account as the server reports it: the legs of its label, the quantity of
 * the combo, the signed ratio of each leg, and the part of the quantity that is virtual. Its
 * contract is the combination of the legs of its label.
 */
public class ComboBucket extends ComboPosition {

	private final LabelParser label;

	private final AccountSpec account;

	private int quantity;

	private int virtualQuantity;

	private Article article;

	public ComboBucket(LabelParser label, AccountSpec account) {
		super(null, 0);
		this.label = label;
		this.account = account;
	}

	public AccountSpec getAccount() {
		return account;
	}

	public LabelParser getLabel() {
		return label;
	}

	/**
	 * The combination of the label's legs: a leg of a positive ratio is bought, of a negative one
	 * sold. Null while a leg's contract is not known to the client.
	 */
	@Override
	public synchronized Article getArticle() {
		if (article == null) {
			ActivityMonitorWidget legs = null;
			for (Integer conid : label.getLegs()) {
				Article contract = AppContext.getInstance().getArticles().get(conid.intValue());
				if (contract == null) {
					return null;
				}
				if (legs == null) {
					legs = new ActivityMonitorWidget(contract.getSymbol(), "SMART");
				}
				int ratio = label.getRatio(conid.intValue());
				ComboLeg leg = new ComboLeg(Math.abs(ratio), ratio < 0 ? '2' : '1', contract.getSymbol());
				leg.setContract(contract);
				legs.addLeg(leg);
			}
			article = legs == null ? null : Article.combo(legs.get(0).getSymbol(), legs);
		}
		return article;
	}

	/** The label names the position. */
	@Override
	public String getKey() {
		return label.getLabel();
	}

	@Override
	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/** The signed ratio of the leg with the contract id; a leg's contract the client does not know is asked of the server. */
	public void addLeg(int conid, int quantity) {
		getLegQuantities().put(conid, quantity);
		AppContext.getInstance().getContractService().requestContract(conid, SecType.DEFAULT, new ContractCallback() {
		});
	}

	public int getVirtual() {
		return virtualQuantity;
	}

	public void setVirtual(int virtualQuantity) {
		this.virtualQuantity = virtualQuantity;
	}
}
