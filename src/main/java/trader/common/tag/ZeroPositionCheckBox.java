package trader.common.tag;

/** The check box that shows or hides the positions of zero quantity. */
public class ZeroPositionCheckBox extends TagCheckBox {
	private static final long serialVersionUID = 1L;

	public ZeroPositionCheckBox(String key) {
		super(key);
		setOpaque(false);
	}
}
