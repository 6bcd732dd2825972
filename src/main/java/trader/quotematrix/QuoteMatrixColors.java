package trader.quotematrix;

import java.awt.Color;

/**
 * The colors of the quote matrix style tables: light text on black.
 */
public final class QuoteMatrixColors {

	public static final Color BACKGROUND = Color.BLACK;
	public static final Color GRID_COLOR = new Color(0x404040);

	private QuoteMatrixColors() {
	}
}
