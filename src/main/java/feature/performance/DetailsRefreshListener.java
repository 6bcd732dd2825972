/*
 * Keeps an open performance details sidecar in step with its source's contract.
 * WindowOpenedHandler registers one of these listeners with the source for each opened window. On
 * each change, while mode is zero, there are two outcomes. If the contract qualifies as dual
 * expiry and isSidecarOpen returns false, the sidecar is retitled and a ContractChangeEvent is
 * published for the window's host. Otherwise the details sidecar is closed when its viewer shows
 * no contract or a different one.
 */
package feature.performance;

import feature.desktop.DesktopWindow;
import feature.desktop.sidecar.SidecarWindow;
import feature.event.EventBus;

import jclient.Article;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarType;

class DetailsRefreshListener implements PerformanceListener {

    /**
     * Supplies the source (connector) and the sidecar registry that holds the details sidecar.
     */
    final WindowOpenedHandler opener;
    /**
     * The opened desktop window; its host window is the source of every event published here.
     */
    final DesktopWindow window;

    DetailsRefreshListener(final WindowOpenedHandler opener,
                       final DesktopWindow window) {
        this.opener = opener;
        this.window = window;
    }

    @Override
    public void onChange() {
        boolean mode$ = PerformanceDetailsLauncher.mode != 0;
        Article contract = opener.connector.getContract();
        Sidecar details = opener.sidecars.getSidecar(SidecarType.PERFORMANCE_DETAILS);
        // An empty contract counts as dual expiry, so it can take the retitle-and-publish path.
        boolean dualExpiry = PerformanceDetailsLauncher.isDualExpiry(contract);

        refresh:
        {
            if (!mode$) {

                if (!dualExpiry) {

                    break refresh;
                }

                // From here dualExpiry holds the isSidecarOpen result: false leads to the
                // retitle-and-publish branch, true falls through to the close check.
                dualExpiry = opener.connector.isSidecarOpen();
            }

            if (!dualExpiry) {

                // update the sidecar title, then publish the current contract
                titleUpdate:
                {
                    if (!mode$) {

                        if (details == null) {

                            break titleUpdate;
                        }
                    }

                    SidecarDialog window$ = details.getDialog();

                    if (!mode$) {

                        // The cast expects a SidecarWindow. The title follows buildTitle, e.g. "3
                        // x " plus the formatted contract for an active source with quantity 3.
                        if (window$ != null) {
                            window$ = details.getDialog();
                            ((SidecarWindow)window$).getContentPanel()
                                                    .getTitleBar()
                                                    .setTitle(PerformanceDetailsLauncher.getTitle(opener.connector));
                        }

                    }

                    else {
                        ((SidecarWindow)window$).getContentPanel()
                                                .getTitleBar()
                                                .setTitle(PerformanceDetailsLauncher.getTitle(opener.connector));
                    }
                }

                EventBus.publish(new ContractChangeEvent(window.getHost()
                                                               .getWindow(),
                                                         contract,
                                                         opener.connector.getSignedQuantity()));

                if (!mode$) {

                    // Returning here skips the close check, so a retitled sidecar is never closed
                    // in the same call.
                    return;
                }
            }
        }

        if (!mode$) {

            if (details == null) {

                return;
            }
        }

        SidecarDialog sidecar$ = details.getDialog();

        if (!mode$) {

            if (sidecar$ == null) {

                return;
            }

            sidecar$ = details.getDialog();
        }

        // close the sidecar when it shows no contract or another contract
        Article contractOLdViewer = ((SidecarWindow)sidecar$).getViewer()
                                                             .getContentPanel()
                                                             .getContract();
        // An empty viewer contract closes the sidecar at once; otherwise it closes only when the
        // viewer's contract does not match the source's. closeDetailsSidecar acts only on a
        // visible dialog.
        boolean equals$ = Article.isEmpty(contractOLdViewer);

        if (!mode$) {

            if (equals$) {

                PerformanceDetailsLauncher.closeDetailsSidecar(opener.sidecars);

                return;
            }

            equals$ = contractOLdViewer.matches(contract);
        }

        if (!equals$) {

            PerformanceDetailsLauncher.closeDetailsSidecar(opener.sidecars);
        }

    }
}
