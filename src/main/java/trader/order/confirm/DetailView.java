package trader.order.confirm;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The exposure panel once the exposure fee is in: the fee now, the change the order brings and the
 * fee after it.
 */
class DetailView extends JPanel {
	final SidecarOrderPanel panel;
	private final JLabel fee = new JLabel();
	private final JLabel rate = new JLabel();
	private final JLabel spread = new JLabel();

	DetailView(SidecarOrderPanel panel) {
		super(new GridLayout(0, 2, 8, 2));
		this.panel = panel;
	}

	void init() {
		add(new JLabel("Exposure fee"));
		add(fee);
		add(new JLabel("Change"));
		add(rate);
		add(new JLabel("Fee after"));
		add(spread);
	}

	void setValues(String fee, String rate, String spread) {
		this.fee.setText(fee);
		this.rate.setText(rate);
		this.spread.setText(spread);
	}
}
