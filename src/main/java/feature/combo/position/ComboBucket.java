package feature.combo.position;

import jalrotor.def.AccountSpec;

import jfix.LabelParser;

/**
 * A combo position of an account as the server reports it: the legs of its label, the quantity of
 * the combo, the quantity held of each leg, and the part of the quantity that is virtual.
 */
public class ComboBucket extends ComboPosition {

	private final LabelParser label;

	private final AccountSpec account;

	private int quantity;

	private int virtualQuantity;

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

	/** The quantity held of the leg with the contract id. */
	public void addLeg(int conid, int quantity) {
		getLegQuantities().put(conid, quantity);
	}

	public int getVirtual() {
		return virtualQuantity;
	}

	public void setVirtual(int virtualQuantity) {
		this.virtualQuantity = virtualQuantity;
	}
}
