/*
 * Tests a viewer that reads raw RGB bytes from the input file into a grid of colors, paints that
 * grid, redraws on key presses, and on closing saves a JPEG and exits. Each test first fills the
 * input file through writeInput, and the @After hook deletes the input and output files. Painting
 * is checked on an off-screen image, and redrawing through a latch counted in an overridden
 * update. Exiting is checked through a security manager that turns System.exit into an exception.
 */
package imageviewer.rgb;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

public class ViewerTest {
	private static final int X = Configuration.X, Y = Configuration.Y;
	private static final File INPUT = new File(Configuration.INPUT_FILE);
	private static final File OUTPUT = new File(Configuration.OUTPUT_FILE);

	/** Writes the first pixels of the input, column by column: red x, green y, blue 200. */
	private static void writeInput(int pixels) throws IOException {
		byte[] data = new byte[pixels * 3];
		for (int p = 0; p < pixels; p++) {
			// Pixel p lies in column p / Y and row p % Y, so with Y of 100, p = 205 gets red 2 and
			// green 5.
			data[p * 3] = (byte) (p / Y);
			data[p * 3 + 1] = (byte) (p % Y);
			data[p * 3 + 2] = (byte) 200;
		}
		try (FileOutputStream out = new FileOutputStream(INPUT)) {
			out.write(data);
		}
	}

	@After
	public void deleteFiles() {
		INPUT.delete();
		OUTPUT.delete();
	}

	@Test
	public void viewPaintsTheFileInsideTheInsets() throws IOException {
		writeInput(X * Y);
		Viewer viewer = new Viewer() {
			@Override
			public Insets getInsets() {
				// A top inset of 7 and a left inset of 3 mean the picture is expected 3 pixels
				// across and 7 down, which is why the screen is that much larger.
				return new Insets(7, 3, 0, 0);
			}
		};
		BufferedImage screen = new BufferedImage(X + 3, Y + 7, BufferedImage.TYPE_INT_RGB);
		viewer.paint(screen.getGraphics());
		for (int x = 0; x < X; x++) {
			for (int y = 0; y < Y; y++) {
				// The check is exact because painting into an RGB image loses nothing.
				assertEquals("pixel " + x + "," + y, new Color(x, y, 200).getRGB(), screen.getRGB(x + 3, y + 7));
			}
		}
		viewer.dispose();
	}

	@Test
	public void keyPressRedrawsTheShownViewer() throws Exception {
		writeInput(X * Y);
		CountDownLatch redrawn = new CountDownLatch(1);
		Viewer viewer = new Viewer() {
			@Override
			public void update(Graphics g) {
				super.update(g);
				// The countdown runs only after the real update has finished, so a true await
				// proves a repaint happened within ten seconds.
				redrawn.countDown();
			}
		};
		viewer.setSize(X + Configuration.WindowAddition_X, Y + Configuration.WindowAddition_Y);
		viewer.setVisible(true);
		// Listeners are called directly, so the test needs neither focus nor a real keystroke.
		for (KeyListener listener : viewer.getKeyListeners()) {
			listener.keyPressed(new KeyEvent(viewer, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
		}
		assertTrue(redrawn.await(10, TimeUnit.SECONDS));
		viewer.dispose();
	}

	@Test
	public void closingSavesTheJpegAndExitsWithOne() throws IOException {
		writeInput(X * Y);
		Viewer viewer = new Viewer();
		// Every check passes except exit, which throws with the status in its message, so the test
		// learns the exit code and the JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			viewer.dispatchEvent(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING));
			fail("the program did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 1", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		BufferedImage saved = ImageIO.read(OUTPUT);
		assertEquals(X, saved.getWidth());
		assertEquals(Y, saved.getHeight());
		for (int x = 0; x < X; x++) {
			for (int y = 0; y < Y; y++) {
				Color color = new Color(saved.getRGB(x, y));
				// JPEG is lossy, so the summed channel error only has to stay below 30.
				assertTrue("pixel " + x + "," + y, Math.abs(color.getRed() - x) + Math.abs(color.getGreen() - y)
						+ Math.abs(color.getBlue() - 200) < 30);
			}
		}
		viewer.dispose();
	}

	@Test
	public void missingOrShortInputAndMissingOutputFolder() throws IOException {
		try {
			// dispose is reached only if the constructor returns, and a missing input must end in
			// a RuntimeException.
			new Viewer().dispose();
			fail("a missing input gave a viewer");
		} catch (RuntimeException expected) {
		}

		// Only Y pixels are written, exactly the first column, so every other cell should read as
		// black.
		writeInput(Y);
		Color[][] oneColumn = Reader.read();
		assertEquals(new Color(0, Y - 1, 200), oneColumn[0][Y - 1]);
		assertEquals(Color.BLACK, oneColumn[1][0]);
		assertEquals(Color.BLACK, oneColumn[X - 1][Y - 1]);

		File unwritable = new File("no such folder", "out.jpg");
		new Generator(oneColumn).saveImage(unwritable.getPath());
		// Saving into a missing folder must return without throwing and leave no file behind.
		assertFalse(unwritable.exists());
	}
}
