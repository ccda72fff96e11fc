/*
 * Opens an AWT window showing the image built from the input file. The constructor reads every
 * pixel color before any listener is added, so a read failure stops startup. Closing the window
 * saves a JPEG copy and then exits, and pressing any key repaints. Each paint rebuilds the image
 * from the stored colors.
 */
package imageviewer.rgb;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Viewer extends Frame {

    private static final long serialVersionUID = 1L;

    private Generator graphGenerator;

    /**
     * Construtor da classe.
     */
    Viewer() {
        Color[][] color = Reader.read();
        graphGenerator = new Generator(color);
        super.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                getGraphGenerator().saveImage(Configuration.OUTPUT_FILE);
                // Exit runs only after the save call returns, so the file is written before the
                // process ends.
                System.exit(1);
            }
        });
        super.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                Viewer.super.repaint();
            }
        });
    }

    public Generator getGraphGenerator() {
        return graphGenerator;
    }

    public static void main(String[] args) {
        Viewer graph = new Viewer();
        // The additions leave room for the border and title bar, so a 200 by 200 image gives a 210
        // by 235 window.
        graph.setSize(Configuration.X + Configuration.WindowAddition_X, Configuration.Y + Configuration.WindowAddition_Y);
        graph.setVisible(true);
    }

    /***
     * Draws the generated image inside the window insets.
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        Insets insets = this.getInsets();
        // Shifting by the insets moves the image's corner clear of the border and title bar.
        g.translate(insets.left, insets.top);

        g.drawImage(this.graphGenerator.getImage(), 0, 0, null);
    }

    /***
     * Redraws the entire window.
     */
    @Override
    public void update(Graphics g) {
        paint(g);
    }

}
