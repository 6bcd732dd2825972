/*
 * Decides, for order table cells, whether a label's text is replaced by the contract tag text or
 * by the "?" placeholder. The choice depends on the contract's market data record, its marked
 * state and its quote view. renderCell passes table rows to renderOrderCell, which records in the
 * shared labelOverride flag whether it set text, so that applyForeground can reapply the
 * contrasting colour afterwards. resolveDisplayText makes a similar chain of checks but returns
 * text instead of setting it, and isSuppressed holds the quote-view checks that both of them use.
 */
package jclient;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.record.ContractQuoteSource;
import jclient.record.RecordKey;
import veldaren.table.sparse.SparseCellPanel;
import jutils.ChartUtils;
import trader.common.tag.ChainTags;
import obtator.jutils.ColorUtils;

/**
 * Shared label rendering utilities for order cells.
 */
public class OrderLabelRenderer
{
    public static final String PLACEHOLDER = "?";
    /**
     * Rows whose state timestamp lies within this many milliseconds of the current time count as
     * fresh in renderOrderCell.
     */
    public static final int RENDER_TIMEOUT_MS = 3000;

    /** Set to true by {@link #renderOrderCell} when placeholder text was applied. */
    public static final java.util.concurrent.atomic.AtomicBoolean labelOverride =
            new java.util.concurrent.atomic.AtomicBoolean();

    // -------------------------------------------------------------------------
    // Rendering entry point.
    // -------------------------------------------------------------------------

    /**
     * Renders the value when it is a table row.
     */
    public static void renderCell(Object value, java.awt.Component cellRenderer) {
        // When AppContext.flowFlag is nonzero the type check is skipped, and the cast below runs
        // on any value.
        if (AppContext.flowFlag == 0) {
            if (!(value instanceof TableRow)) {
                return;
            }
        }
        TableRow order = (TableRow) value;
        renderOrderCell(order, cellRenderer);
    }

    /**
     * Applies the contract description text to a label renderer when the row's
     * market data state allows it.
     * Sets {@link #labelOverride} to {@code true} when the text was applied,
     * {@code false} otherwise.
     */
    public static void renderOrderCell(TableRow order,
                                       java.awt.Component cellRenderer) {
        // The override contract takes precedence over the row's own contract when it is set; with
        // a nonzero AppContext.flowFlag the override is used even when it is null.
        Article rowContract;
        if (AppContext.flowFlag == 0) {
            if (order.getOverrideContract() == null) {
                rowContract = order.getContract();
            } else {
                rowContract = order.getOverrideContract();
            }
        } else {
            rowContract = order.getOverrideContract();
        }
        final Article orderContract = rowContract;

        boolean applied = false;

        // The labelled block lets each failed condition leave with break render and fall through
        // to clearing labelOverride. Text can only be set for a BaseQuoteRow whose contract is
        // valid, whose record is not available and which is not marked.
        render:
        if (AppContext.flowFlag == 0) {
            if (order instanceof BaseQuoteRow) {
                if (Article.isInvalid(orderContract))
                    break render;
                BaseQuoteRow quoteRow = (BaseQuoteRow) order;

                MarketRecord orderRecord = orderContract.observers().recordFor((RecordKey) quoteRow);
                if (orderRecord.isAvailable())
                    break render;

                if (AppContext.instance().contractStates().isMarked(orderContract, false))
                    break render;

                // Freshness uses the absolute difference, so a state stamped in the future also
                // counts as fresh. For example, a state 1200 ms old is fresh against 3000 ms, and
                // text is then set only if the record is subscribed and not expired; a stale or
                // missing state skips this test.
                if (order.getState() != null) {
                    boolean freshEnough = Math.abs(System.currentTimeMillis()
                            - order.getState().getTimeMillis()) < RENDER_TIMEOUT_MS;
                    if (freshEnough) {
                        if (!(orderRecord.isSubscribed() && !orderRecord.isExpired()))
                            break render;
                    }
                }

                // Renderers other than JLabel get no text. Anything that is also not a
                // SparseCellPanel is reported as an error below.
                if (cellRenderer instanceof JLabel) {
                    // On the label path, suppressed quote rows and locked states keep their
                    // current text. Otherwise the text is set, centred and coloured to contrast
                    // with the background, and the override flag is raised.
                    if (isSuppressed(quoteRow, orderContract))
                        break render;
                    if (order.getState() != null && order.getState().isLocked())
                        break render;

                    JLabel renderedLabel = (JLabel) cellRenderer;
                    renderedLabel.setText(describeContract(orderContract));
                    renderedLabel.setForeground(ColorUtils.contrasting(cellRenderer.getBackground()));
                    renderedLabel.setHorizontalAlignment(SwingConstants.CENTER);
                    labelOverride.set(true);
                    applied = true;
                    break render;
                }

                // Reached only for renderers that are not labels: a SparseCellPanel passes without
                // a message, and anything else is logged through ChartUtils.error.
                if (!(cellRenderer instanceof SparseCellPanel))
                    ChartUtils.error("Unexpected renderer:" + cellRenderer);
            }
        }

        // Every path that did not set text clears the flag, so it reflects only the most recent
        // call; as a single static flag it is shared by all rendered cells.
        if (!applied)
            labelOverride.set(false);
    }

    /**
     * Applies the contrasting foreground when placeholder text was applied.
     */
    public static void applyForeground(java.awt.Component cellRenderer) {
        // Relies on renderOrderCell having just run for the same cell, since it reads the flag
        // that call left behind.
        if (labelOverride.get())
            cellRenderer.setForeground(ColorUtils.contrasting(cellRenderer.getBackground()));
    }

    /**
     * Returns the order tag text when the row's contract is permitted, null otherwise.
     */
    public static String describeOrder(TableRow order) {
        // A null row, or a contract the permissions reject, yields null rather than the order tag.
        if (order != null && AppContext.instance().permissions().allows(order.getContract()))
            return ChainTags.ORDER_TAG.getText();
        return null;
    }

    /**
     * Returns the contract description when none of the override conditions hold,
     * or the given text otherwise.
     */
    public static String resolveDisplayText(ContractQuoteSource contractListener, Article contract,
                                             String currentText) {
        // Each check runs only when the previous one failed. The description replaces the text
        // only when the contract is valid, its record is not available, it is not marked and it is
        // not suppressed. With a nonzero AppContext.flowFlag the given text is returned unchanged.
        if (AppContext.flowFlag == 0) {
            boolean eligible = Article.isInvalid(contract);
            if (!eligible) {
                MarketRecord rec = contractListener.recordFor(contract);
                eligible = rec.isAvailable();
                if (!eligible) {
                    eligible = AppContext.instance().contractStates().isMarked(contract, false);
                    if (!eligible) {
                        eligible = isSuppressed(contractListener, contract);
                    }
                }
            }

            if (!eligible) {
                return describeContract(contract);
            }
        }
        return currentText;
    }

    // -------------------------------------------------------------------------
    // Halt / placeholder logic
    // -------------------------------------------------------------------------

    /**
     * Returns {@code true} when the contract's market data state calls for the placeholder.
     */
    public static boolean isSuppressed(ContractQuoteSource contractListener, Article contract) {
        // With AppContext.flowFlag at zero, a null source, an invalid source contract, an invalid
        // contract or a snapshot record each give false. A result of true makes both callers keep
        // the existing text.
        if (AppContext.flowFlag == 0) {
            if (contractListener == null)
                return false;
        }
        if (AppContext.flowFlag == 0) {
            if (Article.isInvalid(contractListener.getContract()))
                return false;
        }
        if (Article.isInvalid(contract))
            if (AppContext.flowFlag == 0) {
                return false;
            }

        MarketRecord rec = contractListener.recordFor(contract);
        final TopView currentView = contractListener.getTopView();
        if (AppContext.flowFlag == 0) {
            if (rec.isSnapshot())
                return false;
        }
        if (AppContext.flowFlag == 0) {
            // In the FROZEN view the record must allow frozen data and support that view; a record
            // that passes both checks ends with true further down.
            if (currentView == TopView.FROZEN) {
                if (AppContext.flowFlag == 0) {
                    if (!rec.allowsFrozen())
                        return false;
                }
                if (AppContext.flowFlag == 0) {
                    if (!rec.supports(currentView))
                        return false;
                }
            }
        }

        if (AppContext.flowFlag == 0) {
            // For other views, a record that was not requested gives false, and if needsViewCheck
            // holds, the record must also support the view. An unsubscribed but pending record
            // returns true at once; otherwise the result equals needsViewCheck.
            if (currentView != TopView.FROZEN) {
                if (AppContext.flowFlag == 0) {
                    if (!rec.isRequested())
                        return false;
                }
                boolean quoteAbsent = rec.needsViewCheck();
                if (AppContext.flowFlag == 0) {
                    if (quoteAbsent) {
                        if (AppContext.flowFlag == 0) {
                            if (!rec.supports(currentView))
                                return false;
                        }
                        quoteAbsent = rec.isSubscribed();
                    } else {
                        quoteAbsent = rec.isSubscribed();
                    }
                }
                if (AppContext.flowFlag == 0) {
                    if (!quoteAbsent) {
                        quoteAbsent = rec.isPending();
                        if (AppContext.flowFlag == 0) {
                            if (quoteAbsent) {
                                return true;
                            }
                        }
                    }
                    quoteAbsent = rec.needsViewCheck();
                }
                boolean result = quoteAbsent;
                if (AppContext.flowFlag == 0) {
                    if (!result) {
                        return false;
                    }
                }
                return quoteAbsent;
            }
            // FROZEN views that passed the earlier checks end here with true.
            return true;
        }

        // Reached only when AppContext.flowFlag is nonzero.
        return true;
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    /**
     * Returns the contract tag text when the contract is permitted, "?" otherwise.
     */
    private static String describeContract(Article contract) {
        return AppContext.instance().permissions().allows(contract) ? ChainTags.CONTRACT_TAG.getText()
                : PLACEHOLDER;
    }
}
