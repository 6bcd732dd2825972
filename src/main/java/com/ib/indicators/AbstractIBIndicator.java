/*
 * Base for indicators that derives names, labels and plot indexes from the subclass's output
 * names, short name and visibility states. Subclasses supply buildLabel, and getLabels calls it
 * once per output. Several interface methods delegate here: getNames returns the prefixed output
 * names, and resolveValues returns the labels.
 */
package com.ib.indicators;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;

import ji18n.Language;

import jutils.IndexUtils;

/** Abstract implementation of the {@link IBIndicator}. */
public abstract class AbstractIBIndicator implements IBIndicator {
    /**
     * Joins the short name and each output name with one space. For example, short name "RSI" and
     * output "Line" give "RSI Line".
     */
    @Override
    public String[] getPrefixedOutputNames() {
        final String[] nameList = getOutputNames();
        final String[] prefixedNameList = new String[nameList.length];
        for (int i = 0; i<prefixedNameList.length; i++) {
            prefixedNameList[i] = getShortName() + " " + nameList[i];
        }
        return prefixedNameList;
    }

    @Override
    public String[] getLabels(final String name, final SettingsNode settings) {
        // The array length follows the number of output names, so buildLabel receives indexes 0 to
        // length-1.
        final String[] nameList = new String[getOutputNames().length];
        for (int i = 0; i < nameList.length; i++) {
            nameList[i] = buildLabel(i, name, settings);
        }
        return nameList;
    }

    /**
     * Builds the label of a single output.
     */
    protected abstract String buildLabel(int singleOutput, String name, SettingsNode settings);

    @Override
    public String[] getParameterNames() {
        return getOutputNames();
    }
    
    @Override
    public String getOutputName(int index) {
        // The index selects a visibility state, so an index outside getVisibilities throws
        // ArrayIndexOutOfBoundsException.
        return getLocalizedTypeName(getVisibilities()[index]);
    }
    
    @Override
    public String getParameterName(int index) {
        return getTypeName(getVisibilities()[index]);
    }
    
    /** Returns the type name of an output's parameter. */
    public static String getTypeName(final VisibilityState state) {
        // Contract is checked first, so a state that is both contract and indicator yields
        // "Contract".
        if (state.isContract() ) {
            return "Contract";
        }
        if (state.isIndicator() ) {
            return "Indicator";
        }
        return "Unknown";
    }

    public static String getLocalizedTypeName(final VisibilityState state) {
        // Passes the untranslated type name from getTypeName to Language.a.
        return Language.a(getTypeName(state) );
    }
    
    
    // Default method overrides

    @Override
    public boolean hasCustomEditor() {
        return false;
    }

    /** Resolves the label of every output, as getLabels. */
    @Override
    public String[] resolveValues(final String name, final SettingsNode settings) {
        return getLabels(name, settings);
    }

    /** The output names, each after the short name. */
    @Override
    public String[] getNames() {
        return getPrefixedOutputNames();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    // Template method helpers
    
    /** Return array of plot indexes. */
    protected final int[] getPlotIndexes() {
        return IndexUtils.toIndexes(getVisibilities());
    }
}
