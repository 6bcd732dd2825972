package jfix;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import feature.optionexercise.instruction.OptionExerciseInstruction;

/**
 * The per-contract data of one account, as read from an account conid message: the conids it
 * flags, and by conid the exercise instruction, the early-exercise restriction, the quantity flag
 * and the market snapshot. It is the account's option exercise report.
 */
public class AccountData implements ExerciseReport {

	private final Set<Integer> conids = new LinkedHashSet<Integer>();
	private final Map<Integer, MarketSnapshot> values = new HashMap<Integer, MarketSnapshot>();
	private final Map<Integer, Integer> intValues = new HashMap<Integer, Integer>();
	private final Map<Integer, OptionExerciseInstruction> instructions = new HashMap<Integer, OptionExerciseInstruction>();
	private final Map<Integer, Boolean> earlyExerciseRestricted = new HashMap<Integer, Boolean>();

	public void addConid(int conid) {
		conids.add(conid);
	}

	public void setValue(int conid, String value) {
		values.put(conid, new MarketSnapshot(value));
	}

	public void setIntValue(int conid, int value) {
		intValues.put(conid, value);
	}

	public void setExerciseInstruction(int conid, OptionExerciseInstruction instruction) {
		instructions.put(conid, instruction);
	}

	public void setEarlyExerciseRestricted(int conid, boolean restricted) {
		earlyExerciseRestricted.put(conid, Boolean.valueOf(restricted));
	}

	@Override
	public Set<Integer> getConids() {
		return instructions.keySet();
	}

	@Override
	public OptionExerciseInstruction getInstruction(int conid) {
		OptionExerciseInstruction instruction = instructions.get(conid);
		return instruction == null ? OptionExerciseInstruction.NONE : instruction;
	}

	@Override
	public Integer getQuantity(Integer conid) {
		return intValues.get(conid);
	}

	@Override
	public MarketSnapshot getSnapshot(int conid) {
		return values.get(conid);
	}

	@Override
	public Set<Integer> getFlaggedConids() {
		return conids;
	}

	@Override
	public Boolean getRestrictedFlag(Integer conid) {
		return earlyExerciseRestricted.get(conid);
	}
}
