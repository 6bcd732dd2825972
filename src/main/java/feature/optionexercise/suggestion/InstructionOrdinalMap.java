/*
 * Maps each OptionExerciseInstruction ordinal to the case number that processResponse switches on.
 * EXERCISE_DIVIDENDS through NOT_ASSIGNED_DIVIDENDS get 1 to 4 and REMOVE gets 5. Any other
 * constant, such as NONE, stays 0 and lands in the default branch.
 */
package feature.optionexercise.suggestion;

import feature.optionexercise.instruction.OptionExerciseInstruction;

class InstructionOrdinalMap
{
  static final int[] ordinalMap = new int[OptionExerciseInstruction.values().length];
  static {
    // If a named constant does not exist in the enum at run time, NoSuchFieldError is swallowed
    // and that slot stays 0.
    try {
      ordinalMap[OptionExerciseInstruction.EXERCISE_DIVIDENDS.ordinal()] = 1;
    }
    catch (NoSuchFieldError ignored) {
    }
    try {
      ordinalMap[OptionExerciseInstruction.ASSIGNED_DIVIDENDS.ordinal()] = 2;
    }
    catch (NoSuchFieldError ignored) {
    }
    try {
      ordinalMap[OptionExerciseInstruction.DO_NOTHING.ordinal()] = 3;
    }
    catch (NoSuchFieldError ignored) {
    }
    try {
      ordinalMap[OptionExerciseInstruction.NOT_ASSIGNED_DIVIDENDS.ordinal()] = 4;
    }
    catch (NoSuchFieldError ignored) {
    }
    try {
      ordinalMap[OptionExerciseInstruction.REMOVE.ordinal()] = 5;
    }
    catch (NoSuchFieldError ignored)
    {
    }
  }
}
