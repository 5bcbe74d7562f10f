// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library.control.swing;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import org.colos.ejs.library.control.ControlElement;

/** A button, or a two-state one whose state picks its action, image and mnemonic. A missing image shows its name. */
public class ControlButton extends ControlElement {
  private final JButton button = new JButton();
  private final Map<String, String> properties = new HashMap<>();
  private boolean on = true;

  public ControlButton(Runnable action) { this(action, action); }

  public ControlButton(Runnable actionOn, Runnable actionOff) {
    super(null);
    component = button;
    button.addActionListener(event -> (on ? actionOn : actionOff).run());
  }

  public void setState(boolean on) {
    this.on = on;
    refresh();
  }

  public ControlElement setProperty(String name, String value) {
    if (!name.startsWith("image") && !name.startsWith("mnemonic")) return super.setProperty(name, value);
    properties.put(name, value);
    refresh();
    return this;
  }

  private void refresh() {
    String state = on ? "On" : "Off";
    String image = properties.getOrDefault("image" + state, properties.get("image"));
    String mnemonic = properties.getOrDefault("mnemonic" + state, properties.get("mnemonic"));
    URL url = image == null ? null : ControlButton.class.getResource(image);
    button.setIcon(url == null ? null : new ImageIcon(url));
    button.setText(url != null || image == null ? null : image.replaceAll(".*/|\\.\\w+$", ""));
    if (mnemonic != null) button.setMnemonic(mnemonic.charAt(0));
  }
}
