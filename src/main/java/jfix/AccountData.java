package jfix;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The per-contract data of one account, as read from an account conid message: the conids it
 * holds, and by conid the exercise instruction, the early-exercise restriction and the tagged
 * values.
 */
public class AccountData {

	private final Set<Integer> conids = new LinkedHashSet<Integer>();
	private final Map<Integer, String> values = new HashMap<Integer, String>();
	private final Map<Integer, Integer> intValues = new HashMap<Integer, Integer>();
	private final Map<Integer, Object> instructions = new HashMap<Integer, Object>();
	private final Set<Integer> earlyExerciseRestricted = new LinkedHashSet<Integer>();

	public void addConid(int conid) {
		conids.add(conid);
	}

	public void setValue(int conid, String value) {
		values.put(conid, value);
	}

	public void setIntValue(int conid, int value) {
		intValues.put(conid, value);
	}

	public void setExerciseInstruction(int conid, Object instruction) {
		instructions.put(conid, instruction);
	}

	public void setEarlyExerciseRestricted(int conid, boolean restricted) {
		if (restricted) {
			earlyExerciseRestricted.add(conid);
		} else {
			earlyExerciseRestricted.remove(conid);
		}
	}
}
