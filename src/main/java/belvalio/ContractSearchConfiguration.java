/*
 * Extended configuration stored on a WindowConfiguration under KEY; it records the window group
 * from which a contract search was opened.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Spawning configuration for contract search and the search component group the user has spawned from
 */
public class ContractSearchConfiguration extends ExtendedConfiguration implements DontObfuscate {
  
  public static final String KEY = "ContractSearchConfiguration";

  private WindowGroup m_searchComponentGroup;

  public WindowGroup getSearchComponentGroup() {
    return m_searchComponentGroup;
  }

  public void setSearchComponentGroup(WindowGroup searchComponentGroup) {
    m_searchComponentGroup = searchComponentGroup;
  }

  /**
   * Casts whatever is stored under KEY, so an entry of another type throws ClassCastException. A
   * missing entry is created and attached, so later calls return that same instance.
   */
  public static ContractSearchConfiguration getOrCreate(WindowConfiguration configuration) {
    ContractSearchConfiguration contractSearchConfiguration = (ContractSearchConfiguration)configuration.getExtendedConfiguration(KEY);
    if (contractSearchConfiguration == null) {
      contractSearchConfiguration = new ContractSearchConfiguration();
      configuration.setExtendedConfiguration(KEY, contractSearchConfiguration);
    }
    return contractSearchConfiguration; 
  }
  
  
}
