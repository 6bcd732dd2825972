package com.ib.chart.spreadanalyzer.gui;

import feature.font.Fonts;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;

import obtator.veldaren.effect.FocusEffects;

/**
 * This class overrides combo box ui and keeps track of background/foreground
 * colors so they can be restored.
 */
public class StyledComboBox extends JComboBox {

  private boolean customColors;

  private Color defaultBackground;

  private Color defaultForeground;

  private Color customBackground;

  private Color customForeground;

  /**
   * Fields without initializers keep values set while the JComboBox constructor runs; this one is
   * assigned only after it.
   */
  private MouseAdapter mouseListener = new ComboMouseAdapter(this);

  public boolean isCustomColors() {
    return customColors;
  }

  public Color getCustomBackground() {
    return customBackground;
  }

  public void setCustomBackground(Color customBackground) {
    this.customBackground = customBackground;
  }

  public Color getCustomForeground() {
    return customForeground;
  }

  public void setCustomForeground(Color customForeground) {
    this.customForeground = customForeground;
  }

  public MouseListener getMouseListener() {
    return mouseListener;
  }

  /**
   * Creates new instance of the combo box.
   */
  public StyledComboBox() {
    addMouseListener(getMouseListener());
    setFont(Fonts.getDefaultFont());
    addActionListener(new ComboActionListener(this));
    removeFocusListener(FocusEffects.getFocusListener());
  }

  /**
   * Updates UI of the combo box used when look and feel is changed.
   */
  @Override
  public void updateUI() {
    // A new StateAwareComboBoxUI is installed on every look-and-feel change, replacing the default
    // UI.
    setUI(new StateAwareComboBoxUI());
  }

  /**
   * Keeps track of the custom or default value depending on the custom
   * colors mode.
   */
  @Override
  public void setBackground(Color bg) {
    // The color is stored in whichever slot matches the current mode, so restoreColors can reapply
    // it later.
    super.setBackground(bg);
    if (isCustomColors()) {
      customBackground = bg;
    } else {
      defaultBackground = bg;
    }
  }

  /**
   * Keeps track of the custom or default value depending on the custom
   * colors mode.
   */
  @Override
  public void setForeground(Color fg) {
    super.setForeground(fg);
    if (isCustomColors()) {
      customForeground = fg;
    } else {
      defaultForeground = fg;
    }
  }

  /**
   * Restores custom or default colors.
   */
  protected void restoreColors() {
    // perform custom colors restore if the same is being used
    if (isCustomColors() && customBackground != null) {
      super.setBackground(customBackground);
      super.setForeground(customForeground);
    } else {
      super.setBackground(defaultBackground);
      super.setForeground(defaultForeground);
    }
  }

}
