package jfix;

import java.util.Set;

import feature.optionexercise.instruction.OptionExerciseInstruction;

/**
 * The option exercise suggestions of one account, by conid: the instruction, the quantity flag,
 * the market snapshot, and for the flagged conids whether early exercise is restricted.
 */
public interface ExerciseReport {

	/** The conids that carry an instruction. */
	Set<Integer> getConids();

	OptionExerciseInstruction getInstruction(int conid);

	/** The quantity flag of the conid, or null when none was sent. */
	Integer getQuantity(Integer conid);

	MarketSnapshot getSnapshot(int conid);

	/** The conids flagged for early exercise. */
	Set<Integer> getFlaggedConids();

	/** Whether early exercise of the conid is restricted, or null when that was not sent. */
	Boolean getRestrictedFlag(Integer conid);
}
