// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library;

import java.awt.Frame;
import javax.swing.JApplet;
import javax.swing.SwingUtilities;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;

/** An applet that shows a model's view inside itself. */
public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /** Puts the content of the model's view window into the applet; that window no longer shows. */
  public void captureWindow(Model model, String windowName) {
    setContentPane(((ControlWindow) ((EjsControl) model._getView()).getElement(windowName)).capture());
    validate();
  }
}
