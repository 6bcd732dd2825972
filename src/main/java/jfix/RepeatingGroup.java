package jfix;

import java.util.List;
import java.util.Map;

/**
 * A message group whose keys are the tag strings as given, flagged as repeating.
 */
public class RepeatingGroup
  extends BaseMessage<ParamEntry, RepeatingGroup, String> {
  @Override
  protected String createKey(String tag) {
    return tag;
  }

  @Override
  protected boolean isRepeating() {
    return true;
  }

  /**
   * Used by createEmpty.
   */
  protected RepeatingGroup() {
    // Nothing
  }

  public RepeatingGroup(String msgTag, List<ParamEntry> entries) {
    super(msgTag, entries);
  }

  public RepeatingGroup(String msgTag) {
    super(msgTag);
  }

  @Override
  protected RepeatingGroup createEmpty() {
    return new RepeatingGroup();
  }

  @Override
  protected ParamEntry newLeg(
      FieldReader entryReader,
      RepeatingGroup parent,
      Map<String, FieldReader> context) {
      return new ParamEntry(entryReader, parent, context);
  }

  @Override
  public ParamEntry[] getLegs() {
    // Builds a new array sized to the current entry count on each call.
    return getEntries().toArray(new ParamEntry[getEntries().size()]);
  }
}
