package feature.spreadscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * Spread scanner results: the move statistics of a strategy read in the order the scanner sends
 * them (plus or minus Float.MAX_VALUE marking an infinite figure), and the figures a result row
 * derives from them.
 */
public class SpreadScannerStatsTest {

	private static class Stats extends SpreadScannerMoveStats {
		Stats(byte[] bytes) throws IOException {
			read(new DataInputStream(new ByteArrayInputStream(bytes)));
		}
	}

	private static byte[] message(double... figures) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int i = 0; i < 13; i++) {
			out.writeDouble(figures[i]);
		}
		out.writeInt(figures.length - 14);
		for (int i = 13; i < figures.length - 1; i++) {
			out.writeDouble(figures[i]);
		}
		out.writeDouble(figures[figures.length - 1]);
		return bytes.toByteArray();
	}

	@Test
	public void aScanResultIsReadAndItsRowFiguresFollow() throws IOException {
		// gain 300, loss -100, own move probabilities, fair price, market-implied ones, price, delta, two break-evens, sharpe
		Stats stats = new Stats(message(300, -100, 0.2, 0.3, 0.55, 0.45, 1.1, 0.25, 0.35, 0.7, 0.3, 1.2, 0.4, 98.5, 101.5, 0.8));
		assertEquals(300, stats.getMaxPotentialGain(), 0);
		assertEquals(0.55, stats.getProbabilityOfAnyGain(), 0);
		assertEquals(1.2, stats.getPrice(), 0);
		assertArrayEquals(new double[] { 98.5, 101.5 }, stats.getBreakEvens(), 0);
		assertEquals(0.8, stats.getSharpeRatio(), 0);

		SpreadScannerRow row = new SpreadScannerRow(null, 1, stats);
		assertEquals(3, row.getRiskRewardRatio(), 1e-9);
		assertEquals(SpreadScannerRow.Aggression.CONSERVATIVE, row.getAggression());
		// without a forecast the market's probabilities count: 0.25 * 300 - 0.35 * 100
		assertEquals(40, row.getExpectedProfit(), 1e-9);
		row.setForecast(0.5, 0.1);
		assertEquals(140, row.getExpectedProfit(), 1e-9);
	}

	@Test
	public void anUnlimitedGainIsInfiniteAndLeavesNoRatio() throws IOException {
		Stats stats = new Stats(message(Float.MAX_VALUE, -Float.MAX_VALUE, 0, 0, 0, 0, 0, 0, 0, 0.5, 0, 0, 0, 0));
		assertEquals(Double.POSITIVE_INFINITY, stats.getMaxPotentialGain(), 0);
		assertEquals(Double.NEGATIVE_INFINITY, stats.getMaxPotentialLoss(), 0);
		assertEquals(0, stats.getBreakEvens().length);
		assertEquals(SpreadScannerRow.Aggression.MODERATE, new SpreadScannerRow(null, 1, stats).getAggression());
	}
}
