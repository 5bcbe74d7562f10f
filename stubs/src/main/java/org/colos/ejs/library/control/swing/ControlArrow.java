// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.Color;
import java.awt.Graphics2D;
import org.colos.ejs.library.control.ControlElement;

/** An arrow from (x, y) by (sizeX, sizeY) in a plotting panel. */
public class ControlArrow extends ControlElement {
  private final Color color;
  private double x, y, sizeX, sizeY;
  private boolean visible;

  public ControlArrow(Color color) {
    super(null);
    this.color = color;
  }

  public void set(double x, double y, double sizeX, double sizeY, boolean visible) {
    this.x = x;
    this.y = y;
    this.sizeX = sizeX;
    this.sizeY = sizeY;
    this.visible = visible;
  }

  public void draw(Graphics2D g, ControlPlottingPanel panel) {
    if (!visible) return;
    int x0 = panel.toX(x), y0 = panel.toY(y), x1 = panel.toX(x + sizeX), y1 = panel.toY(y + sizeY);
    double angle = Math.atan2(y1 - y0, x1 - x0);
    g.setColor(color);
    g.drawLine(x0, y0, x1, y1);
    for (double side : new double[] {-0.4, 0.4}) g.drawLine(x1, y1, x1 - (int) (8 * Math.cos(angle + side)), y1 - (int) (8 * Math.sin(angle + side)));
  }
}
