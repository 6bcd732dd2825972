/*
 * Supplies an option model together with a flag telling whether it is enabled.
 */
package jclient;

import optionmodel.OptionModel;

public interface OptionModelSource {

    OptionModel getOptionModel();
    boolean isEnabled();
}
