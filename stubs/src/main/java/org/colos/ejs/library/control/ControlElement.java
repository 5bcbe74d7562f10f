// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library.control;

import java.awt.*;
import javax.swing.*;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;

/** A named part of a view: a Swing component, or a drawing in a plotting panel. */
public class ControlElement {
  protected Component component;

  public ControlElement(Component component) { this.component = component; }

  public Component getComponent() { return component; }

  /** Applies tooltip, size, text or mnemonic. */
  public ControlElement setProperty(String name, String value) {
    switch (name) {
      case "tooltip": ((JComponent) component).setToolTipText(value); break;
      case "size":
        component.setPreferredSize(dimension(value));
        ((JComponent) component).revalidate();
        break;
      case "text": ((AbstractButton) component).setText(value); break;
      case "mnemonic": ((AbstractButton) component).setMnemonic(value.charAt(0)); break;
    }
    return this;
  }

  protected static Dimension dimension(String value) {
    String[] size = value.split(",");
    return new Dimension(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
  }

  public void add(ControlElement child, Object constraints) { ((Container) component).add(child.getComponent(), constraints); }

  public void draw(Graphics2D g, ControlPlottingPanel panel) { }
}
