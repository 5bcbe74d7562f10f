// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library;

import java.awt.Component;

public interface View {
  Component getComponent(String name);
  void update();
}
