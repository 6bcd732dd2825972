/*
 * Single-row tooltip page for a Position that reports a fixed column count of 17.
 */
package jclient.page;

import jalrotor.position.Position;

import jclient.PageHost;

public class PositionTooltipPage extends AbstractTooltipPage<Position> {
    @Override
    public boolean isSingleRow() {
        return true;
    }


    public PositionTooltipPage(PageHost parent, Position position) {
        super(parent, position);
    }

    @Override
    public int getColumnCount() {
        return 17;
    }

    @Override
    protected boolean isAcceptedKey(int keyCode) {
        // Accepts exactly five key codes; any other code returns false.
        return keyCode == 14 || keyCode == 431 || keyCode == 17 || keyCode == 99 || keyCode == 1;
    }
}
