/*
 * Empty marker interface in the option selector package that declares no methods.
 */
package feature.optionselector;

public interface OptionSelectorListener {
}
