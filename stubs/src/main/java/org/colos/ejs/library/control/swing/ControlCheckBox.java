// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library.control.swing;

import java.util.function.Consumer;
import javax.swing.JCheckBox;
import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox(Consumer<Boolean> action) {
    super(null);
    component = box;
    box.addActionListener(event -> action.accept(box.isSelected()));
  }

  public void setSelected(boolean selected) { box.setSelected(selected); }
}
