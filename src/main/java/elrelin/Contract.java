package elrelin;

/**
 * A contract as the client holds it: the full definition, with the slot it is shown in, the
 * symbol it is also known by, and the tag that marks a special kind of expiry.
 */
public class Contract extends SecDef {

	private int slot;
	private String altSymbol;
	private String tag;

	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	/** The symbol the contract is also known by, used when the symbol is empty. */
	public String getAltSymbol() {
		return altSymbol;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
