package feature.derivatives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import elrelin.ColumnIdEnum;

import optionmodel.Expiry;

import jfix.OptionRight;
import jfix.SecType;
import jfix.StandInLogin;

import org.junit.Test;

/**
 * The derivative lookup against the stand-in server: the derivative query of an underlying, then
 * one contract lookup per derivative type it offers, become the repository; an unknown underlying
 * ends in the server's reason. The repository then selects by expiry, strike and column, and by
 * expiry and column or column alone.
 */
public class DerivativeServiceTest {

	@Test
	public void looksUpTheDerivativesOfAnUnderlying() throws Exception {
		DerivativeService service = StandInLogin.login().getDerivativeService();
		final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(4);
		DerivativeListener listener = new DerivativeListener() {
			public void onDerivatives(DerivativeRepository repository) {
				answers.add(repository);
			}

			public void onError(String message) {
				answers.add(message);
			}
		};

		service.requestOptionParams(OptionKey.intern(0, "IBM", SecType.STK, ""), listener, new DerivativeRequestManager());
		Object answer = answers.poll(20, TimeUnit.SECONDS);
		assertTrue(String.valueOf(answer), answer instanceof DerivativeRepository);
		DerivativeRepository repository = (DerivativeRepository) answer;
		assertEquals("[OPT]", repository.getUnderlyings().toString());
		assertFalse(repository.getDerivatives(SecType.OPT).isEmpty());
		for (DerivativeContract option : repository.getDerivatives(SecType.OPT)) {
			assertEquals("IBM", option.getSymbol());
			assertTrue(option.getStrike() > 0);
		}

		service.requestOptionParams(OptionKey.intern(0, "NO.SUCH", SecType.STK, ""), listener, new DerivativeRequestManager());
		assertEquals("No security definition has been found for the request", answers.poll(20, TimeUnit.SECONDS));

		// Selection: the options of the second expiry with a strike in the range, and the calls among them.
		List<String> expiries = new ArrayList<String>();
		for (Object expiry : repository.getColumnValues(ColumnIdEnum.EXPIRY)) {
			expiries.add((String) expiry);
		}
		Collections.sort(expiries);
		Expiry second = new Expiry(expiries.get(1));
		List<Double> known = new ArrayList<Double>();
		for (Object strike : repository.getColumnValues(ColumnIdEnum.STRIKE)) {
			known.add(Double.valueOf((String) strike));
		}
		Collections.sort(known);
		StrikeRange strikes = new StrikeRange(known.get(5), known.get(8));
		int inRange = 0;
		int ofSecond = 0;
		for (DerivativeContract option : repository.getDerivatives(SecType.OPT)) {
			inRange += option.getExpiry().equals(second) && strikes.contains(option) ? 1 : 0;
			ofSecond += option.getExpiry().equals(second) ? 1 : 0;
		}
		Collection<DerivativeContract> selected = repository.findDerivatives(SecType.OPT, new ExpiryRange(second, second), strikes);
		assertTrue(inRange > 0);
		assertEquals(inRange, selected.size());
		for (DerivativeContract option : selected) {
			assertEquals(second, option.getExpiry());
		}
		assertTrue(repository.getColumnValues(ColumnIdEnum.RIGHT).contains(OptionRight.CALL.toString()));
		DerivativeFilter calls = new ColumnFilter(ColumnIdEnum.RIGHT, OptionRight.CALL.toString());
		assertEquals(inRange / 2, repository.findDerivatives(SecType.OPT, new ExpiryRange(second, second), strikes, calls).size());
		// the shorter selections, as the derivative probe's buttons make them: any strike, then any expiry too
		assertEquals(ofSecond / 2, repository.findDerivatives(new ExpiryRange(second, second), calls).size());
		assertEquals(repository.getDerivatives(SecType.OPT).size() / 2, repository.findDerivatives(calls).size());
		assertTrue(repository.findDerivatives(SecType.OPT, ExpiryRange.EMPTY, StrikeRange.ALL).isEmpty());
	}

	/** A key without qualifier, as an article without one makes, orders before one with it. */
	@Test
	public void aKeyWithoutQualifierOrdersFirst() {
		OptionKey none = OptionKey.intern(0, "IBM", SecType.OPT, null);
		OptionKey smart = OptionKey.intern(0, "IBM", SecType.OPT, "SMART");
		assertTrue(none.compareTo(smart) < 0 && smart.compareTo(none) > 0);
	}
}
