/*
 * Holds the active and paused flags of an alert setup together with its AlertData. clone gives the
 * copy the result of alertData.copy() instead of the same reference, and equals compares all three
 * fields.
 */
package jfix;

import jutils.ChartUtils;
import trader.alert.data.AlertData;

public class AlertSettings implements Cloneable {
  private boolean active = false;
  private boolean paused = false;
  private AlertData alertData = new AlertData();

  public boolean isActive() {
    return this.active;
  }

  public boolean isPaused() {
    return this.paused;
  }

  public AlertData getAlertData() {
    return this.alertData;
  }

  public int getAlertCount() {
    return this.alertData.size();
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  public void setAlertData(AlertData alertData) {
    this.alertData = alertData;
  }

  @Override
  public AlertSettings clone() {
    AlertSettings ret = null;

    try {
      ret = (AlertSettings) super.clone();
      // super.clone copies only the reference, so it is replaced here with a separate copy from
      // alertData.copy().
      ret.setAlertData(this.alertData.copy());
    } catch (CloneNotSupportedException ex) {
      // When cloning fails, the exception is logged and the method returns null.
      ChartUtils.logException("Clone failed", ex);
    }

    return(ret);
  }

  @Override
  public boolean equals(Object obj) {
    boolean status = false;

    if (obj == this) {
      status = true;
    } else if (obj instanceof AlertSettings) {
      AlertSettings o = (AlertSettings) obj;
      // alertData is compared with ChartUtils.safeEquals rather than equals.
      status =
        this.active == o.active &&
        this.paused == o.paused &&
        ChartUtils.safeEquals(this.alertData, o.alertData);
    }

    return status;
  }
}
