/*
 * Holds the rules for copying or restoring window content: whether restore is allowed, whether the
 * window is a singleton, whether it needs a slot, and which factory builds it. Instances come only
 * from the static factories, and each one fixes a set of these flags. Two extra options can still
 * be changed after creation: scanning all collections for a duplicate, and a Runnable to run after
 * processing.
 */
package belvalio;

import trader.common.factory.ManagedWindowFactory;

/**
 * Settings for copying the content
 * 
 */
public class ContentCopySettings {
  /**
   * A shared instance with a null factory; it allows restore but is neither a singleton nor
   * slotted.
   */
  public static ContentCopySettings DO_NOT_COPY = new ContentCopySettings(true, false, false, null);
  
  private final boolean m_allowToRestore;
  private final boolean m_singleton;
  private final boolean m_slotRequired;
  private final ManagedWindowFactory m_factory;
  /**
   * Defaults to false and, unlike the final flags, can be changed after creation.
   */
  private boolean m_scanAllCollectionsForDuplicate;
  private Runnable m_postProcessor;

  public boolean isAllowToRestore() {
    return m_allowToRestore;
  }


  public boolean isSingleton() {
    return m_singleton;
  }


  public ManagedWindowFactory getFactory() {
    return m_factory;
  }
  
  public boolean isScanAllCollectionsForDuplicate() {
    return m_scanAllCollectionsForDuplicate;
  }

  public boolean isSlotRequired() {
    return m_slotRequired;
  }

  public Runnable getPostProcessor() {
    return m_postProcessor;
  }

  public void setScanAllCollectionsForDuplicate(boolean scanAllCollectionsForDuplicate) {
    m_scanAllCollectionsForDuplicate = scanAllCollectionsForDuplicate;
  }

  public void setPostProcessor(Runnable postProcessor) {
    m_postProcessor = postProcessor;
  }

  private ContentCopySettings(boolean allowToRestore, boolean singleton, boolean slotRequired, ManagedWindowFactory factory) {
    m_allowToRestore = allowToRestore;
    m_singleton = singleton;
    m_factory = factory;
    m_slotRequired = slotRequired;
  }  
  
  public static ContentCopySettings createSlotted(ManagedWindowFactory factory) {
   return new ContentCopySettings(true, false, true, factory);
  }

  /**
   * Always slotted and never a singleton; only restorability is chosen, so passing true gives the
   * same flags as createSlotted.
   */
  public static ContentCopySettings createOptional(ManagedWindowFactory factory, boolean allowToRestore) {
    return new ContentCopySettings(allowToRestore, false, true, factory);
   }

  public static ContentCopySettings createSingleton(ManagedWindowFactory factory, boolean allowToRestore, 
                                                    boolean slotRequired) {
    return new ContentCopySettings(allowToRestore, true, slotRequired, factory);
   }
  
  /**
   * Gives the same result as createSingleton with slotRequired set to false.
   */
  public static ContentCopySettings createSingletonWithoutSlot(ManagedWindowFactory factory, boolean allowToRestore) {
    return new ContentCopySettings(allowToRestore, true, false, factory);
   }
}
