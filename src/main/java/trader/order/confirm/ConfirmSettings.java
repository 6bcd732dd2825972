package trader.order.confirm;

/**
 * Whether a confirmation notice is still shown, and the mode it is shown in (0: not shown).
 */
public class ConfirmSettings {
  private boolean active = true;
  private int mode = 1;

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
}
