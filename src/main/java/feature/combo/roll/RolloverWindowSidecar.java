/*
 * Tab-aware sidecar controller used for every owner frame that is not a portfolio window, such as
 * a tab's frame. It holds the frame, chain, strategy, account and quantity captured when
 * createSidecar runs. Its panel request builds a rollover window through the factory from those
 * values, using the frame it was built with.
 */
package feature.combo.roll;

import jalrotor.def.AccountSpec;

import java.awt.Window;

import javax.swing.JFrame;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.TabSidecarController;
import veldaren.sidecar.TableSidecarStrategy;

final class RolloverWindowSidecar extends TabSidecarController {

    private final PositionRolloverSidecarFactory factory;
    private final JFrame frame;
    private final PositionRolloverOptionChain chain;
    private final TableSidecarStrategy context;
    private final AccountSpec account;
    private final int quantity;

    RolloverWindowSidecar(PositionRolloverSidecarFactory factory, JFrame frame, PositionRolloverOptionChain chain, TableSidecarStrategy context, AccountSpec account, int quantity) {
        this.factory = factory;
        this.frame = frame;
        this.chain = chain;
        this.context = context;
        this.account = account;
        this.quantity = quantity;
    }

    @Override
    public SidecarDialog createPanel(Window parent) {
        return factory.createRolloverWindow(frame, chain, context, account, quantity);
    }
}
