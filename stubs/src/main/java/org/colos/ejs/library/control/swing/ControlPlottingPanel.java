// Stand-in for the EJS library, which no registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.*;
import java.awt.event.*;
import java.text.DecimalFormat;
import java.util.*;
import java.util.List;
import javax.swing.JPanel;
import org.colos.ejs.library.control.ControlElement;

/** Draws its range, titles, the mouse position and its arrows and traces. */
public class ControlPlottingPanel extends ControlElement {
  private static final int MARGIN = 30;
  private final List<ControlElement> drawables = new ArrayList<>();
  private final Map<String, String> texts = new HashMap<>();
  private double minX, maxX, minY, maxY;
  private Point mouse;

  public ControlPlottingPanel() {
    super(null);
    component = new JPanel() {
      protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        drawPlot((Graphics2D) g);
      }
    };
    component.setBackground(Color.white);
    component.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseMoved(MouseEvent event) {
        mouse = event.getPoint();
        component.repaint();
      }
    });
  }

  /** A NaN x range fits the traces. */
  public void setRange(double minX, double maxX, double minY, double maxY) {
    this.minX = minX;
    this.maxX = maxX;
    this.minY = minY;
    this.maxY = maxY;
    component.repaint();
  }

  public void add(ControlElement child, Object constraints) { drawables.add(child); }

  public ControlElement setProperty(String name, String value) {
    if (!name.matches("title[XY]?|[xy]Format")) return super.setProperty(name, value);
    texts.put(name, value);
    return this;
  }

  public int toX(double x) { return MARGIN + (int) ((x - minX) / (maxX - minX) * (component.getWidth() - 2 * MARGIN)); }
  public int toY(double y) { return component.getHeight() - MARGIN - (int) ((y - minY) / (maxY - minY) * (component.getHeight() - 2 * MARGIN)); }

  private String format(String key, double value) { return new DecimalFormat(texts.getOrDefault(key, "0.##")).format(value); }

  private void drawPlot(Graphics2D g) {
    double setMinX = minX, setMaxX = maxX;
    if (Double.isNaN(minX)) {
      minX = Double.MAX_VALUE;
      maxX = -Double.MAX_VALUE;
      for (ControlElement element : drawables) if (element instanceof ControlTrace) for (double[] point : ((ControlTrace) element).getPoints()) {
        minX = Math.min(minX, point[0]);
        maxX = Math.max(maxX, point[0]);
      }
      if (minX > maxX) minX = 0;
      if (maxX <= minX) maxX = minX + 1;
    }
    int width = component.getWidth(), height = component.getHeight();
    g.setColor(Color.gray);
    g.drawRect(MARGIN, MARGIN, width - 2 * MARGIN, height - 2 * MARGIN);
    if (minY < 0 && maxY > 0) g.drawLine(MARGIN, toY(0), width - MARGIN, toY(0));
    if (minX < 0 && maxX > 0) g.drawLine(toX(0), MARGIN, toX(0), height - MARGIN);
    g.setColor(Color.black);
    g.drawString(format("", minX) + " .. " + format("", maxX), width / 2 - 30, height - MARGIN + 14);
    g.drawString(format("", maxY), 2, MARGIN + 4);
    g.drawString(format("", minY), 2, height - MARGIN);
    g.drawString(texts.getOrDefault("title", ""), width / 2 - 30, MARGIN - 10);
    g.drawString(texts.getOrDefault("titleX", ""), width - MARGIN + 4, toY(0));
    g.drawString(texts.getOrDefault("titleY", ""), 6, height / 2);
    if (mouse != null) g.drawString(format("xFormat", minX + (mouse.x - MARGIN) * (maxX - minX) / (width - 2 * MARGIN)) + "  "
        + format("yFormat", minY + (height - MARGIN - mouse.y) * (maxY - minY) / (height - 2 * MARGIN)), MARGIN + 4, MARGIN + 14);
    for (ControlElement element : drawables) element.draw(g, this);
    minX = setMinX;
    maxX = setMaxX;
  }
}
