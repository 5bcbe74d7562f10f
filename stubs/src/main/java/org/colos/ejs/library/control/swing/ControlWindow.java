// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.*;
import java.util.ArrayList;
import java.util.List;
import javax.swing.*;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/** A window of its own, or, docked, only its content. */
public class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final List<Window> waiting = new ArrayList<>();
  private final JPanel content;

  public ControlWindow(LayoutManager layout, boolean docked) {
    super(null);
    content = new JPanel(layout);
    if (docked) component = content;
    else {
      JFrame frame = new JFrame();
      frame.setContentPane(content);
      GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
      int screen = EjsControl.getDefaultScreen();
      if (screen >= 0 && screen < screens.length) frame.setLocation(screens[screen].getDefaultConfiguration().getBounds().getLocation());
      component = frame;
      show(frame);
    }
  }

  /** Windows wait while kept hidden and show once it is turned off. */
  public static void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (!hidden) {
      waiting.forEach(window -> window.setVisible(true));
      waiting.clear();
    }
  }

  public static void show(Window window) {
    if (keepHidden) waiting.add(window);
    else window.setVisible(true);
  }

  /** Hands over the content; the window does not show. */
  public JComponent capture() {
    if (component instanceof Window) {
      waiting.remove(component);
      ((Window) component).dispose();
    }
    component = content;
    return content;
  }

  public void add(ControlElement child, Object constraints) { content.add(child.getComponent(), constraints); }

  public ControlElement setProperty(String name, String value) {
    if (component instanceof JFrame && name.equals("title")) ((JFrame) component).setTitle(value);
    else if (component instanceof JFrame && name.equals("size")) component.setSize(dimension(value));
    else if (!name.equals("title")) super.setProperty(name, value);
    return this;
  }
}
