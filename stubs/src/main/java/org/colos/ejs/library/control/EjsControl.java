// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

public class EjsControl {
  private static int defaultScreen;
  private final Map<String, ControlElement> elements = new HashMap<>();

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }
  public static int getDefaultScreen() { return defaultScreen; }

  /** Names the element and puts it into its parent, if any. */
  public <T extends ControlElement> T addElement(T element, String name, String parent, Object constraints) {
    elements.put(name, element);
    if (parent != null) getElement(parent).add(element, constraints);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }
  public ControlElement getConfigurableElement(String name) { return getElement(name); }
  public Component getComponent(String name) { return getElement(name).getComponent(); }
}
