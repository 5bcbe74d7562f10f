// Stand-in for the Open Source Physics library, which no registry serves.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true, loadExportTool = true;
  private static boolean launcherMode;

  /** In launcher mode closing the window does not end the program. */
  public static void setLauncherMode(boolean mode) { launcherMode = mode; }
  public static boolean isLauncherMode() { return launcherMode; }

  /** Installs the installed look and feel of that name or class name; an unknown one leaves the look as it was. */
  public static boolean setLookAndFeel(boolean decorateWindows, String name) {
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name) || info.getClassName().equals(name)) {
        try {
          UIManager.setLookAndFeel(info.getClassName());
          JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
          JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
          return true;
        } catch (Exception exc) {
          break;
        }
      }
    }
    System.err.println("Look and feel not found: " + name);
    return false;
  }
}
