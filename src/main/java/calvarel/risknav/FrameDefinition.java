/*
 * Holds everything needed to build one frame: a title, a content component, a menu list, a
 * customization callback and a hotkey installer, all fixed at construction. The three-argument
 * constructor delegates to the full one with FrameCustomizationCallback.NULL and
 * HotkeyInstaller.NULL, so the last two fields are only as null as a caller passes them.
 * customizeFrame forwards the given frame to the stored callback.
 */
package calvarel.risknav;

import com.ib.jolt.util.DontObfuscate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;

@DontObfuscate
public class FrameDefinition
{
   private final String title;
   private final JComponent content;
   private final List<JMenu> menus;
   private final FrameCustomizationCallback customizationCallback;
   private final HotkeyInstaller hotkeyInstaller;

   public FrameDefinition(String title, JComponent component,List<JMenu> menus)
   {
      this(title,component,menus,FrameCustomizationCallback.NULL,HotkeyInstaller.NULL);
   }

   public FrameDefinition(String title, JComponent component, List<JMenu> menus,
                          FrameCustomizationCallback customizationCallback,
                          HotkeyInstaller hotkeyInstaller)
   {
      this.title   = title;
      this.content = component;
      // The menus are copied before wrapping, so later changes to the caller's list do not show
      // here and callers of getMenus cannot change it; a null list fails here with a
      // NullPointerException from the ArrayList constructor.
      this.menus   = Collections.unmodifiableList(new ArrayList<JMenu>(menus));
      this.customizationCallback = customizationCallback;
      this.hotkeyInstaller = hotkeyInstaller;
   }

   public String getTitle()
   {
      return title;
   }

   public JComponent getContent()
   {
      return content;
   }

   public List<JMenu> getMenus()
   {
      return menus;
   }

   public void customizeFrame (JFrame frame)
   {
      customizationCallback.customizeFrame(frame);
   }

   public HotkeyInstaller getHotkeyInstaller()
   { return hotkeyInstaller; }
} // class FrameDefinition
