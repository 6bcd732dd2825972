package feature.optionexercise.suggestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import feature.optionexercise.instruction.OptionExerciseInstruction;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

import jfix.OptionExerciseBrokerSuggestionRequest;

import jutils.PropertyObserver;

import trader.exercise.ExerciseManager;

/**
 * The exercise suggestions the server sends for an account reach the one who subscribed to them
 * through the service that the start registers; replies to another request are dropped.
 */
public class OptionExerciseMgrTest {

	@BeforeClass
	public static void settingsDir() throws Exception {
		System.setProperty("settings.dir", Files.createTempDirectory("settings").toString());
	}

	static class Seen implements PropertyObserver<OptionExerciseSuggestionSet> {
		final List<OptionExerciseSuggestionSet> sets = new ArrayList<OptionExerciseSuggestionSet>();

		public void onChanged(OptionExerciseSuggestionSet set) {
			sets.add(set);
		}
	}

	private static void reply(int requestId, String positions) {
		AppContext.getInstance().getConnection().onMessage("6040=130\u00016529=" + requestId + "\u00011=DU7\u0001" + positions);
	}

	@Test
	public void suggestionsOfTheSubscribedAccountReachTheSubscriber() throws Exception {
		AppContext.getInstance().getServiceRegistry().register(OptionExerciseMgr.SERVICE_NAME, new OptionExerciseMgr());
		ExerciseManager manager = (ExerciseManager) AppContext.getInstance().getServiceRegistry().lookup("OptionExerciseMgr");
		Seen seen = new Seen();
		manager.subscribe(new AccountSpec("DU7"), seen);
		int requestId = new OptionExerciseBrokerSuggestionRequest(new AccountSpec("DU7")).getRequestId() - 1;
		// a reply to an earlier subscription changes nothing
		reply(requestId - 1, "6008=501\u00018011=1\u00016809=1\u00016992=2\u0001");
		assertEquals(0, seen.sets.size());
		reply(requestId, "6008=501\u00018011=1\u00016809=1\u00016992=2\u00016008=502\u00018011=1\u00016809=4\u00016992=3\u0001");
		assertEquals(1, seen.sets.size());
		OptionExerciseSuggestionSet set = seen.sets.get(0);
		assertSame(OptionExerciseInstruction.EXERCISE_DIVIDENDS, set.getInstruction(501));
		assertSame(OptionExerciseInstruction.NOT_ASSIGNED_DIVIDENDS, set.getInstruction(502));
		assertEquals(3, set.getQuantity(502));
		// a later report is a delta: 6809 unset withdraws the suggestion
		reply(requestId, "6008=501\u00018011=1\u00016809=\u0001");
		assertEquals(2, seen.sets.size());
		assertSame(OptionExerciseInstruction.NONE, set.getInstruction(501));
		assertSame(OptionExerciseInstruction.NOT_ASSIGNED_DIVIDENDS, set.getInstruction(502));
		// a refresh drops what the set holds, the quantity and its exercise flag too
		set.refresh();
		assertEquals(0, set.getQuantity(502));
	}
}
