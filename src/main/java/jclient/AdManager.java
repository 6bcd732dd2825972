/*
 * Holds the tool usage, which is made on the first call and is the same object after that.
 */
package jclient;

public class AdManager {
    private ToolUsage toolUsage;

    public ToolUsage getToolUsage() {
        if (toolUsage == null) {
            toolUsage = new ToolUsage();
        }
        return toolUsage;
    }
}
