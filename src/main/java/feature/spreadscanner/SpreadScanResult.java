package feature.spreadscanner;

import java.io.DataInput;
import java.io.IOException;

/**
 * One spread of a spread scan as the server sends it: the strikes of its legs, then its move
 * statistics.
 */
public class SpreadScanResult extends SpreadScannerMoveStats
{
	private final double lowStrike;
	private final double highStrike;

	public SpreadScanResult(DataInput input) throws IOException
	{
		lowStrike = input.readDouble();
		highStrike = input.readDouble();
		read(input);
	}

	/** The spread: the lower call bought, the upper one sold. */
	public String describe(String symbol, String expiry)
	{
		return symbol + " " + expiry + " " + strike(lowStrike) + "/" + strike(highStrike) + " Call";
	}

	private static String strike(double strike)
	{
		return strike == Math.rint(strike) ? String.valueOf((long) strike) : String.valueOf(strike);
	}
}
