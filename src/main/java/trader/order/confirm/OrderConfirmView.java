package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

import feature.group.ConfirmCallback;

import jclient.Order;

import jfix.RejectInfo;

import talrenex.OrderRequest;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.configuration.gui.ConfigPanel;

/**
 * The preview of an order before it is sent: the order, the margin and commission that the
 * server's what-if gives, the exposure it adds, and the status of the what-if. Transmit sends the
 * order (the callback's onOK), Cancel or closing drops it (onCancel); an order that the server
 * would reject cannot be transmitted.
 */
public class OrderConfirmView extends JDialog implements OptionListener {

	/** The progress of the what-if; it stops once the answer is in. */
	static class Progress extends JProgressBar {
		Progress() {
			setIndeterminate(true);
		}

		void stop() {
			setIndeterminate(false);
			setVisible(false);
		}
	}

	private final OrderConfirmModel confirmation;
	private final ConfirmCallback callback;
	private final FoldableOrderPanel orderPanel = new FoldableOrderPanel(false);
	private final SidecarOrderPanel accountPanel;
	private final OrderSummaryPanel marginPanel = new OrderSummaryPanel(true);
	private final CommissionPanel commissionPanel = new CommissionPanel();
	private final OrderConfirmPanel statusPanel = new OrderConfirmPanel(this);
	private final OrderFormPane form = new OrderFormPane();
	private final JPanel noticeHolder = new JPanel(new BorderLayout());
	private final Progress progress = new Progress();
	private final MessageFormat messageFormat = new MessageFormat("Orders are sent by the {0}.");
	private final Runnable refreshTask = new RefreshWindowTask(this);
	private final OrderSubmitter submitter = new OrderSubmitter(this);
	private final JButton transmit;
	private ConfigPanel noticePanel;
	private ConfirmationPanel result;
	private boolean answered;

	public OrderConfirmView(Window owner, Order order, ConfirmCallback callback) {
		super(owner, ChainTags.SUBMIT.getText() + ": " + order.getLineData() + " " + order.getQuantity() + " "
				+ (order.hasDetail() ? order.getDetail().getSymbol() : ""), ModalityType.APPLICATION_MODAL);
		this.confirmation = new OrderConfirmModel(order);
		this.callback = callback;
		this.accountPanel = new SidecarOrderPanel(false, null, statusPanel);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		ConfirmationPanel[] panels = { orderPanel, marginPanel, commissionPanel, accountPanel, statusPanel };
		for (ConfirmationPanel panel : panels) {
			panel.setModel(confirmation);
			panel.init();
			form.add(panel);
		}
		transmit = new JButton(new AbstractAction(ChainTags.TRANSMIT.getText()) {
			public void actionPerformed(ActionEvent e) {
				close(true);
			}
		});
		JButton cancel = new JButton(new AbstractAction(ChainTags.CANCEL.getText()) {
			public void actionPerformed(ActionEvent e) {
				close(false);
			}
		});
		JPanel buttons = ComponentFactory.wrapInPanel(transmit, cancel);
		noticeHolder.add(progress, BorderLayout.SOUTH);
		JPanel content = new JPanel(new BorderLayout(0, 6));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(noticeHolder, BorderLayout.NORTH);
		content.add(new JScrollPane(form), BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(transmit);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				close(false);
			}
		});
		refreshTask.run();
		pack();
		setLocationRelativeTo(owner);
	}

	/** Asks the server for the what-if, then shows the preview until the user answers. */
	public void showPreview() {
		submitter.submit(new OrderRequest(confirmation.getOrder(), false));
		setVisible(true);
	}

	/** The user answered: the callback hears it once, and the view closes. */
	private void close(boolean send) {
		if (answered) {
			return;
		}
		answered = true;
		submitter.cancel();
		dispose();
		if (send) {
			callback.onOK();
		} else {
			callback.onCancel();
		}
	}

	OrderConfirmModel getConfirmation() {
		return confirmation;
	}

	/** Whether the view still shows (the user has not answered). */
	boolean isReady() {
		return !answered;
	}

	boolean isFinished() {
		return confirmation.isFinished();
	}

	/** The panel that shows the result once the what-if came back rejected; null before. */
	ConfirmationPanel getResult() {
		return result;
	}

	ConfirmationPanel getOrderState() {
		return orderPanel;
	}

	ConfirmationPanel getAccountState() {
		return accountPanel;
	}

	ConfirmationPanel getMarginState() {
		return marginPanel;
	}

	ConfirmationPanel getCommissionState() {
		return commissionPanel;
	}

	ConfirmationPanel getStatus() {
		return statusPanel;
	}

	/** Shows the panel's section again from the confirmation. */
	void update(ConfirmationPanel section) {
		section.onRefresh();
	}

	/** Lays the form out again for what it now shows. */
	void refresh() {
		form.relayout();
	}

	/** Shows the result of the what-if: a rejected order can no longer be transmitted. */
	void showResult(RejectInfo info, OrderRequest request, WhatIfResult kind) {
		if (kind == WhatIfResult.REJECT) {
			statusPanel.showReject(info.getText());
			transmit.setEnabled(false);
		}
		result = statusPanel;
		refresh();
	}

	/** The what-if is over: the progress stops and the notice is brought up to date. */
	void finish() {
		confirmation.finish();
		new ResetWindowTask(this).run();
	}

	/** The settings that the option box sets. */
	ConfirmSettings getOrderData() {
		return OrderConfirmPanel.getContext().getConfig().getConfirmSettings();
	}

	public void optionChanged() {
		refreshTask.run();
		new ApplyResultTask(submitter).run();
	}

	void addNoticePanel(ConfigPanel panel) {
		noticeHolder.add(panel, BorderLayout.CENTER);
		noticeHolder.revalidate();
	}

	void removeNoticePanel(ConfigPanel panel) {
		noticeHolder.remove(panel);
		noticeHolder.revalidate();
		noticeHolder.repaint();
	}

	static ConfigPanel getNoticePanel(OrderConfirmView view) {
		return view.noticePanel;
	}

	static void setNoticePanel(OrderConfirmView view, ConfigPanel panel) {
		view.noticePanel = panel;
	}

	static MessageFormat getMessageFormat(OrderConfirmView view) {
		return view.messageFormat;
	}

	static int getNoticeStyle() {
		return Font.BOLD;
	}

	static Progress getProgress(OrderConfirmView view) {
		return view.progress;
	}

	static Runnable getRefreshTask(OrderConfirmView view) {
		return view.refreshTask;
	}
}
