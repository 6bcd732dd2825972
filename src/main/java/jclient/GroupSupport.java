/*
 * Makes one GroupSelection on the first getCurrent call and returns it after; the check is
 * unsynchronized.
 */
package jclient;

public class GroupSupport {
    private GroupSelection current;

    public GroupSelection getCurrent() {
        if (current == null) {
            current = new GroupSelection();
        }
        return current;
    }
}
