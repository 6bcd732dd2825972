package trader.order.confirm;

/**
 * Whether a confirmation notice is still shown, and the mode it is shown in (0: not shown).
 */
public class ConfirmSettings {
  private boolean active = true;
  private int mode = 1;
  /** The option of the order confirmations: orders go without the preview (the alternate action). */
  private boolean alternate;

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public boolean isAlternate() {
    return alternate;
  }

  public void setOptionChecked(boolean checked) {
    alternate = checked;
  }
}
