// Launcher doing an embedding program's part: it puts beats.getModelPane into its own frame.
import javax.swing.JFrame;
import users.ehu.jma.oscillations.beats_pkg.beats;

public class Launcher {
  public static void main(String[] args) {
    JFrame frame = new JFrame("Launcher");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // The pane is built from the command-line arguments with this frame as its owner; closing the
    // frame ends the JVM.
    frame.setContentPane(beats.getModelPane(args, frame));
    frame.pack();
    frame.setVisible(true);
  }
}
