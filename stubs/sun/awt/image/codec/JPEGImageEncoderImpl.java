// Stand-in for the JDK's removed JPEG codec (sun.awt.image.codec): hands the image on to
// the JDK's own JPEG writer in javax.imageio, on the stream it is built on.
package sun.awt.image.codec;

import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoderImpl implements JPEGImageEncoder {
	private final OutputStream out;

	public JPEGImageEncoderImpl(OutputStream out) {
		this.out = out;
	}

	public void encode(BufferedImage image) throws IOException {
		ImageIO.write(image, "jpg", out);
	}
}
