// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.LinkedList;
import org.colos.ejs.library.control.ControlElement;

/** A line through the last points added, at most a maximum number, in a plotting panel. */
public class ControlTrace extends ControlElement {
  private final Color color;
  private final LinkedList<double[]> points = new LinkedList<>();
  private boolean visible;

  public ControlTrace(Color color) {
    super(null);
    this.color = color;
  }

  /** Adds (x, y) unless it is the last point; the oldest points go beyond the maximum. */
  public void add(double x, double y, int maximum, boolean visible) {
    this.visible = visible;
    double[] last = points.peekLast();
    if (last == null || last[0] != x || last[1] != y) points.add(new double[] {x, y});
    while (points.size() > maximum) points.removeFirst();
  }

  public void clear() { points.clear(); }

  public LinkedList<double[]> getPoints() { return points; }

  public void draw(Graphics2D g, ControlPlottingPanel panel) {
    if (!visible) return;
    g.setColor(color);
    double[] previous = null;
    for (double[] point : points) {
      if (previous != null) g.drawLine(panel.toX(previous[0]), panel.toY(previous[1]), panel.toX(point[0]), panel.toY(point[1]));
      previous = point;
    }
  }
}
