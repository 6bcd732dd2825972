/*
 * An empty public class of the configuration package, with no members.
 */
package feature.configure;

public class ConfigurationEntry {
}
