// Host for beatsApplet, doing an applet viewer's part: a frame, an AppletStub with a code base and
// the parameters given as name=value arguments, init and start, stop and destroy when the frame closes.
import java.applet.*;
import java.awt.event.*;
import java.io.File;
import java.net.URL;
import java.util.*;
import javax.swing.JFrame;
import users.ehu.jma.oscillations.beats_pkg.beats;
import users.ehu.jma.oscillations.beats_pkg.beatsApplet;

public class AppletHost {
  public static void main(String[] args) throws Exception {
    Map<String, String> parameters = new HashMap<>();
    // Each argument splits at its first '=': "language=es" gives key language and value es,
    // "a=b=c" gives a and b=c; an argument with no '=' makes substring(0, -1) throw and ends main.
    for (String arg : args) parameters.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
    // The folder is resolved against the working directory and serves as both code base and
    // document base.
    URL codeBase = new File("target/classes/").toURI().toURL();
    beatsApplet applet = new beatsApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      public String getParameter(String name) { return parameters.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame frame = new JFrame("beatsApplet");
    frame.add(applet);
    // The preferred size is set before pack, so the frame is sized around it.
    applet.setPreferredSize(beats._getEjsAppletDimension());
    frame.pack();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        // stop comes before destroy, the order of the applet life cycle, and the frame goes last.
        applet.stop();
        applet.destroy();
        frame.dispose();
      }
    });
    applet.init();
    applet.start();
    frame.setVisible(true);
  }
}
