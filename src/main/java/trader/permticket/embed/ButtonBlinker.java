package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import talrenex.history.BlinkVolume;

import veldaren.AttentionButton;

/**
 * Blinks one attention button while it is started. The volume set on it takes effect with
 * applyVolume: a high volume blinks faster and brighter than a low one.
 */
public class ButtonBlinker implements ActionListener {

	private final AttentionButton button;
	private final Timer timer;
	private BlinkVolume volume = BlinkVolume.NONE;
	private int alpha;
	private boolean on;

	public ButtonBlinker(AttentionButton button) {
		this.button = button;
		timer = new Timer(800, this);
		applyVolume();
	}

	public boolean isActive() {
		return timer.isRunning();
	}

	public void setVolume(BlinkVolume volume) {
		this.volume = volume;
	}

	public void applyVolume() {
		boolean high = volume == BlinkVolume.HIGH;
		timer.setDelay(high ? 400 : 800);
		alpha = high ? 160 : 96;
		if (on)
			button.setHighlighted(true, alpha);
	}

	public void start() {
		timer.start();
	}

	/** Stops blinking and takes the highlight off. */
	public void stop() {
		timer.stop();
		on = false;
		button.setHighlighted(false, alpha);
	}

	public void dispose() {
		timer.removeActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		on = !on;
		button.setHighlighted(on, alpha);
	}
}
