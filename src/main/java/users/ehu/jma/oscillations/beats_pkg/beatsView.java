/*
 * Builds the beats view as a tree of named elements in EjsControl and keeps it in step with the
 * beats model. The constructor adds every element under a parent added earlier, so the order of
 * its calls matters: a parent named before it exists fails the lookup. Number fields and check
 * boxes write the typed value into a model field, may call a model action method, then call
 * _simulation.update(). update() later copies the model back into fields, button state, arrows,
 * traces and plot ranges, and resetTraces() empties the traces.
 */
package users.ehu.jma.oscillations.beats_pkg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

import javax.swing.JPanel;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlArrow;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlTrace;
import org.colos.ejs.library.control.swing.ControlWindow;

/** beatsView: the view of beats */
class beatsView extends EjsControl implements View {
  private beatsSimulation _simulation;
  private beats _model;
  public ControlNumberField A2, W2, Delta, Step, Npoints;
  public ControlButton startButton, stepButton, resetButton, Clear;
  public ControlCheckBox ShowProj, BothPhasors, ShowSum, BothGraphs, ShowEnvolvent;
  public ControlPlottingPanel Phasors, Graph;
  public ControlArrow f1, f2, f3, f13, f23, x3, Projection;
  public ControlTrace Osc1, Osc2, Inguratzailea1, Inguratzailea2, Sum;

  /** With the name "Main" and a frame, "Main" is docked: its content is getComponent("Main"). */
  public beatsView(beatsSimulation _sim, String _replaceName, Frame _replaceOwnerFrame) {
    _simulation = _sim;
    // The cast throws ClassCastException if the simulation holds a model other than beats.
    _model = (beats) _sim.getModel();
    // The second argument is true only for the name "Main" together with a non-null frame; any
    // other name, or a null frame, leaves Main as its own window.
    addElement(new ControlWindow(new GridBagLayout(), "Main".equals(_replaceName) && _replaceOwnerFrame != null), "Main", null, null);
    // cell(0, 0, 2, 0) puts Left in column 0 across both rows with weightx 0 and weighty 0, so the
    // column keeps its preferred width and extra width goes to column 1.
    panel("Left", "Main", cell(0, 0, 2, 0), new BorderLayout());
    panel("Up", "Left", BorderLayout.NORTH, new BorderLayout());
    panel("Values", "Up", BorderLayout.NORTH, new GridLayout(0, 1));
    // A2, W2 and Delta each store the new value and then call their model action method; field()
    // adds the update call after both.
    A2 = field("A2", _v -> { _model.A2 = _v; _model._method_for_A2_action(); });
    W2 = field("W2", _v -> { _model.w2 = _v; _model._method_for_W2_action(); });
    Delta = field("Delta", _v -> { _model.deltaDegrees = _v; _model._method_for_Delta_action(); });
    Step = field("Step", _v -> _model.dt = _v);
    // The double is truncated, so 3.7 typed into Npoints gives 3 points.
    Npoints = field("Npoints", _v -> _model.npoints = (int) _v);
    panel("Buttons", "Up", BorderLayout.CENTER, new GridLayout(2, 2));
    // update() sets the state to _isPaused(), so the first action runs while paused and the second
    // while playing; action() follows both with an update.
    startButton = addElement(new ControlButton(action(_model::_method_for_startButton_actionOn), action(_model::_method_for_startButton_actionOff)), "startButton", "Buttons", null);
    // Step and reset are passed straight to the model, without action(), so no extra
    // _simulation.update() follows them here.
    stepButton = addElement(new ControlButton(_model::_method_for_stepButton_action), "stepButton", "Buttons", null);
    resetButton = addElement(new ControlButton(_model::_method_for_resetButton_action), "resetButton", "Buttons", null);
    Clear = addElement(new ControlButton(action(_model::_method_for_Clear_action)), "Clear", "Buttons", null);
    panel("Options", "Up", BorderLayout.SOUTH, new GridLayout(0, 1));
    ShowProj = checkBox("ShowProj", _b -> _model.showProj = _b);
    // Only switching off calls the extra model method; beatsTest expects showAllPhasors and
    // showSum both false after one click from the start.
    BothPhasors = checkBox("BothPhasors", _b -> { _model.showAllPhasors = _b; if (!_b) _model._method_for_BothPhasors_actionoff(); });
    ShowSum = checkBox("ShowSum", _b -> _model.showSum = _b);
    BothGraphs = checkBox("BothGraphs", _b -> _model.showAllGraphs = _b);
    ShowEnvolvent = checkBox("ShowEnvolvent", _b -> _model.showEnvolvent = _b);
    // cell(1, 0, 1, 1) gives Phasors column 1, row 0, weightx 1 and weighty 1, so it takes the
    // spare height.
    Phasors = addElement(new ControlPlottingPanel(), "Phasors", "Main", cell(1, 0, 1, 1));
    f1 = addElement(new ControlArrow(Color.blue), "f1", "Phasors", null);
    f2 = addElement(new ControlArrow(Color.red), "f2", "Phasors", null);
    f3 = addElement(new ControlArrow(Color.black), "f3", "Phasors", null);
    f13 = addElement(new ControlArrow(Color.pink), "f13", "Phasors", null);
    f23 = addElement(new ControlArrow(Color.cyan), "f23", "Phasors", null);
    x3 = addElement(new ControlArrow(Color.magenta), "x3", "Phasors", null);
    Projection = addElement(new ControlArrow(Color.lightGray), "Projection", "Phasors", null);
    // cell(1, 1, 1, 0) puts Down under Phasors with weighty 0, so it keeps its preferred height.
    panel("Down", "Main", cell(1, 1, 1, 0), new BorderLayout());
    panel("Evolution", "Down", BorderLayout.CENTER, new BorderLayout());
    Graph = addElement(new ControlPlottingPanel(), "Graph", "Evolution", BorderLayout.CENTER);
    Osc1 = addElement(new ControlTrace(Color.blue), "Osc1", "Graph", null);
    Osc2 = addElement(new ControlTrace(Color.red), "Osc2", "Graph", null);
    Inguratzailea1 = addElement(new ControlTrace(Color.green.darker()), "Inguratzailea1", "Graph", null);
    Inguratzailea2 = addElement(new ControlTrace(Color.green.darker()), "Inguratzailea2", "Graph", null);
    Sum = addElement(new ControlTrace(Color.black), "Sum", "Graph", null);
  }

  private void panel(String _name, String _parent, Object _where, LayoutManager _layout) {
    addElement(new ControlElement(new JPanel(_layout)), _name, _parent, _where);
  }

  /** Main: Left in the first column, Phasors over Down in the second. */
  private static GridBagConstraints cell(int _x, int _y, int _height, double _weightY) {
    // weightx is the column index itself: 0 for column 0, 1 for column 1. Fill is BOTH, with no
    // insets or padding.
    return new GridBagConstraints(_x, _y, 1, _height, _x, _weightY, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
  }

  /** After an action of the view the simulation updates the model and the view. */
  private Runnable action(Runnable _action) {
    // The wrapped action runs first, so the update sees the model it changed.
    return () -> { _action.run(); _simulation.update(); };
  }

  private ControlNumberField field(String _name, DoubleConsumer _edit) {
    // The edit lambda runs before the update, so the update copies the new value back into the
    // field.
    return addElement(new ControlNumberField(_v -> { _edit.accept(_v); _simulation.update(); }), _name, "Values", null);
  }

  private ControlCheckBox checkBox(String _name, Consumer<Boolean> _edit) {
    return addElement(new ControlCheckBox(_b -> { _edit.accept(_b); _simulation.update(); }), _name, "Options", null);
  }

  /** Copies the model into the elements. */
  public void update() {
    // A2, W2 and Delta take their editable flag from the model; Step and Npoints are always
    // editable.
    A2.setValue(_model.A2, _model._method_for_A2_editable());
    W2.setValue(_model.w2, _model._method_for_W2_editable());
    Delta.setValue(_model.deltaDegrees, _model._method_for_Delta_editable());
    Step.setValue(_model.dt, true);
    Npoints.setValue(_model.npoints, true);
    startButton.setState(_model._isPaused());
    ShowProj.setSelected(_model.showProj);
    BothPhasors.setSelected(_model.showAllPhasors);
    ShowSum.setSelected(_model.showSum);
    BothGraphs.setSelected(_model.showAllGraphs);
    ShowEnvolvent.setSelected(_model.showEnvolvent);
    // The x and y minima come from the model, and both maxima are xmax, so the phasor plot shares
    // one upper bound on both axes.
    Phasors.setRange(_model._method_for_Phasors_minimumX(), _model.xmax, _model._method_for_Phasors_minimumY(), _model.xmax);
    // Phasors 1 and 2 show only with showAllPhasors, and the sum f3 always.
    f1.set(0, 0, _model.x1, _model.y1, _model.showAllPhasors);
    f2.set(0, 0, _model.x2, _model.y2, _model.showAllPhasors);
    f3.set(0, 0, _model.x3, _model.y3, true);
    // Given a start and a size, as ControlArrow takes them, f13 starts at the tip of phasor 1 and
    // adds phasor 2, and f23 does the reverse; both show with showSum.
    f13.set(_model.x1, _model.y1, _model.x2, _model.y2, _model.showSum);
    f23.set(_model.x2, _model.y2, _model.x1, _model.y1, _model.showSum);
    x3.set(0, 0, _model.x3, 0, _model.showProj);
    // Projection drops from the tip of f3 by -y3 to the x axis, and x3 lies along that axis; both
    // show with showProj.
    Projection.set(_model.x3, _model.y3, 0, -_model.y3, _model.showProj);
    // Each update adds one point per trace at time t, with npoints passed along and a visibility
    // flag; Sum is always shown.
    Osc1.add(_model.t, _model.x1, _model.npoints, _model.showAllGraphs);
    Osc2.add(_model.t, _model.x2, _model.npoints, _model.showAllGraphs);
    Inguratzailea1.add(_model.t, _model.amp, _model.npoints, _model.showEnvolvent);
    Inguratzailea2.add(_model.t, _model._method_for_Inguratzailea2_y(), _model.npoints, _model.showEnvolvent);
    Sum.add(_model.t, _model.x3, _model.npoints, true);
    // The lower y limit comes from the model and the upper one is xmax, the same top as the phasor
    // plot.
    Graph.setRange(Double.NaN, Double.NaN, _model._method_for_Graph_minimumY(), _model.xmax);
  }

  /** Clears the five traces. */
  public void resetTraces() {
    for (ControlTrace _trace : new ControlTrace[] {Osc1, Osc2, Inguratzailea1, Inguratzailea2, Sum}) _trace.clear();
    // The repaint makes the cleared traces disappear at once, without waiting for the next update.
    Graph.getComponent().repaint();
  }
}
