package jfix;

import java.util.List;
import java.util.Map;

/**
 * A message group whose keys are the tag strings as given, flagged as repeating.
 */
public class RepeatingGroup
  extends BaseMessage<ParamEntry, RepeatingGroup, String> {
  /** Contract data older than this is asked for again. */
  private static final long MAX_AGE_MILLIS = 30 * 60 * 1000L;

  private final long created = System.currentTimeMillis();
  private String requestId;

  /** Takes the id of the request that the message answers (tag 320). */
  @Override
  protected boolean applyTag(int tag, String value) {
    if (tag == 320 && requestId == null) {
      requestId = value;
    }
    return super.applyTag(tag, value);
  }

  /** The id of the request that the message answers; null when it names none. */
  public String getRequestId() {
    getEntries();
    return requestId;
  }

  /** The symbol the definitions are of. */
  public String getSymbol() {
    return getKey();
  }

  public ParamEntry[] entries() {
    return getLegs();
  }

  /** Whether the message is too old for its data to be used. */
  public boolean isExpired() {
    return System.currentTimeMillis() - created > MAX_AGE_MILLIS;
  }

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
