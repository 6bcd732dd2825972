/*
 * Builds bare executions and checks how they are summarized. There is one line for each contract
 * and side, with the summed quantity, the price averaged by size, and a count that leaves out
 * executions of zero size. The second case gives no side and checks that a negative size becomes a
 * sale and a positive one a purchase.
 */
package talrenex;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The trades summary: a line for each contract and side, its quantity, the average price weighted
 * by the sizes, and the number of executions.
 */
public class ExecutionSummaryModelTest {

	/**
	 * Passes null to the ExecDetail constructor and sets only the fields that the summary reads.
	 */
	private static ExecDetail exec(int conid, String symbol, char side, double size, double price) {
		ExecDetail e = new ExecDetail(null);
		e.conid = conid;
		e.symbol = symbol;
		e.side = side;
		e.size = size;
		e.avgPrice = price;
		return e;
	}

	@Test
	public void executionsAreSummedByContractAndSide() {
		List<ExecutionSummaryModel.Summary> lines = ExecutionSummaryModel.summarize(Arrays.asList(
				exec(1, "MSFT", '1', 10, 100), exec(2, "IBM", '2', 5, 50), exec(1, "MSFT", '1', 30, 200),
				exec(1, "MSFT", '2', 4, 210), exec(2, "IBM", '2', 0, 60)));
		assertEquals(3, lines.size());
		ExecutionSummaryModel.Summary bought = lines.get(0);
		assertEquals("MSFT", bought.getContract());
		assertEquals("BOT", bought.getAction());
		assertEquals(40, bought.getQuantity(), 0);
		// For the two MSFT buys: (10*100 + 30*200) / 40 = 7000 / 40 = 175.
		assertEquals((10 * 100 + 30 * 200) / 40.0, bought.getAvgPrice(), 1e-9);
		assertEquals(2, bought.getCount());
		// An execution of no size counts for nothing.
		assertEquals("IBM", lines.get(1).getContract());
		assertEquals("SLD", lines.get(1).getAction());
		assertEquals(1, lines.get(1).getCount());
		assertEquals("SLD", lines.get(2).getAction());
		assertEquals(4, lines.get(2).getQuantity(), 0);
	}

	@Test
	public void withoutASideTheSignOfTheSizeTells() {
		List<ExecutionSummaryModel.Summary> lines = ExecutionSummaryModel.summarize(Arrays.asList(
				exec(3, "AAPL", ' ', -7, 10), exec(3, "AAPL", ' ', 2, 11)));
		assertEquals("SLD", lines.get(0).getAction());
		assertEquals(7, lines.get(0).getQuantity(), 0);
		assertEquals("BOT", lines.get(1).getAction());
	}
}
