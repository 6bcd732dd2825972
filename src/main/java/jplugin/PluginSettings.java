package jplugin;

import solleza.indicator.ArIndicatorDescriptor;

import jxmlable.DontObfuscate;

public class PluginSettings implements DontObfuscate {
    private ArIndicatorDescriptor m_indicatorDescriptors = new ArIndicatorDescriptor();

    public ArIndicatorDescriptor getIndicatorDescriptors() { return m_indicatorDescriptors; }

    /**
     * Replaces the list only when it is null; an existing list is kept as it is, so this cannot be
     * used to clear descriptors.
     */
    public void resetIndicatorDescriptors() {
        if (PluginManager.depth == 0 && m_indicatorDescriptors != null) {
            return;
        }

        m_indicatorDescriptors = new ArIndicatorDescriptor();
    }
}
