package talrenex.calc;

/**
 * The opening position that an average cost calculator starts from.
 */
public class OpeningCost extends OpeningPosition {

	public OpeningCost(double quantity, double price, OpeningPosition.Remarks remarks) {
		super(quantity, price, remarks);
	}
}
