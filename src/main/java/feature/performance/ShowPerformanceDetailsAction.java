/*
 * Hotkey action that opens the performance details sidecar for the current table selection.
 * canExecute checks the client's performance feature and the first selected contract or order.
 * perform walks up from the component to find the selection provider, a frame and a sidecar
 * registry, then passes a new SelectionPerformanceSource to PerformanceDetailsLauncher. When the
 * table sits in a sidecar dialog, the owning TabPage supplies both the frame and the registry.
 */
package feature.performance;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JFrame;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.Article;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionDependent;
import pelbetec.selection.SelectionEntry;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarRegistry;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

import trader.tab.TabPage;

public class ShowPerformanceDetailsAction extends HotkeyAction implements SelectionDependent {

    public static final trader.common.action.ActionDescriptor action = new trader.common.action.ActionDescriptor(ShowPerformanceDetailsAction.class, ChainTags.SHOW_PERFORMANCE_DETAILS);
    public static final trader.common.tag.ChainTag tag = ChainTags.SHOW_PERFORMANCE_DETAILS;

    public static boolean isPerformanceAvailable() {
        // Feature flag checked first by both canExecute and perform.
        return getClient().getFeatures().isPerformanceEnabled();
    }

    public ShowPerformanceDetailsAction() {
        super(ChainTags.SHOW_PERFORMANCE_DETAILS, true, ApplicationMode.TRADING);
    }

    // true when performance details are not available
    public static boolean isEnabledFor(SelectionChangeEvent event) {
        boolean show = isAvailableFor(event);
        return !show;
    }

    private static boolean isAvailableFor(SelectionChangeEvent event) {
        // The event is not consulted; only the feature flag decides.
        return isPerformanceAvailable();
    }

    @Override
    public boolean canExecute(SelectionChangeEvent event) {
        if (!isPerformanceAvailable()) {
            return false;
        }

        if (event == null) {
            return false;
        }

        SelectionEntry[] entries = event.getContractEntries();
        // Contract entries take priority: a selected contract must be non-null and pass
        // isDualExpiry, and order entries are then not examined.
        if (entries.length > 0) {
            Article contract = entries[0].getContract();
            if (Article.isNull(contract)) {
                return false;
            }

            return PerformanceDetailsLauncher.isDualExpiry(contract);
        }

        entries = event.getOrderEntries();
        // Otherwise the first order entry's contract must be non-null and its type must support
        // performance; a null or empty order list returns false.
        return entries != null && entries.length > 0 && !Article.isNull(entries[0].getContract()) && entries[0].getContract().getType().supportsPerformance();
    }

    @Override
    public boolean isVisibleFor(SelectionChangeEvent event) {
        // Visibility mirrors canExecute, so the action is hidden whenever it could not run.
        return canExecute(event);
    }

    @Override
    public void perform(AppContext context, Component component) {
        if (!isPerformanceAvailable()) {
            return;
        }

        boolean isComponentJComponent = (component instanceof JComponent);
        if (!isComponentJComponent) {
            return;
        }

        // The selection provider comes from the nearest SelectionSource ancestor of the triggering
        // component.
        SelectionSource selectionAware = HotkeyAction.findAncestor(SelectionSource.class, component);
        if (selectionAware == null) {
            return;
        }

        SelectionProvider selectionProvider = selectionAware.getSelectionProvider();
        if (selectionProvider != null && canExecute(selectionProvider.getSelection())) {
            // From here on, ancestors are searched from the provider's table, not from the
            // triggering component.
            Component jcomp = (Component)selectionProvider.getTable();
            JFrame frame = HotkeyAction.findAncestor(JFrame.class, jcomp);
            SidecarRegistry sidecarContainer = HotkeyAction.findAncestor(SidecarRegistry.class, jcomp);
            boolean showFromDialog = false;
            if (frame instanceof TabPage) {
                // A TabPage's own sidecar container overrides any registry found among the
                // ancestors.
                sidecarContainer = ((TabPage)frame).getSidecarContainer();
            }

            if (sidecarContainer == null) {
                SidecarDialog sidecarDialog = HotkeyAction.findAncestor(SidecarDialog.class, jcomp);
                if (sidecarDialog != null) {
                    // Inside a sidecar dialog, the registry and frame come from the owner window
                    // only when it is a TabPage; otherwise both become null and the request is
                    // only logged.
                    sidecarContainer = (!(sidecarDialog.getOwnerWindow() instanceof TabPage) ? null : ((TabPage)sidecarDialog.getOwnerWindow()).getSidecarContainer());
                    frame = (!(sidecarDialog.getOwnerWindow() instanceof TabPage) ? null : (TabPage)sidecarDialog.getOwnerWindow());
                    showFromDialog = true;
                }
            }

            if (frame == null || sidecarContainer == null) {
                ChartUtils.log("Unable to show performance details for component " + component + "; frame = " + frame + ", sidecarContainer = " + sidecarContainer);
            } else {
                // selectedOnly is true only when not shown from a dialog, which is what enables
                // anchored sidecars in SelectionPerformanceSource.createSidecar.
                PerformanceDetailsLauncher.setDetailsVisible(true, frame, sidecarContainer, new SelectionPerformanceSource(selectionProvider, !showFromDialog));
            }
        }
    }
}
