// Stand-in for the JDK's removed JPEG codec (com.sun.image.codec.jpeg): only what Generator calls.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder {
	void encode(BufferedImage image) throws IOException;
}
