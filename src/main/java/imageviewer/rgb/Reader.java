package imageviewer.rgb;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;

public class Reader {

	public final static Color[][] read() {
		Color[][] color = new Color[Configuration.X][Configuration.Y];
		try {
			File file = new File(Configuration.INPUT_FILE);
			FileInputStream stream = new FileInputStream(file);
			// The file is read column by column, three bytes per pixel, so its byte order must
			// match [x][y].
			for (int i = 0; i < Configuration.X; i++) {
				for (int j = 0; j < Configuration.Y; j++) {
					byte cor[] = new byte[3];
					// A short read leaves zeros in the remaining bytes, which gives black pixels.
					stream.read(cor);
					// bytes are signed; mask to get the 0-255 channel value
					color[i][j] = new Color(cor[0] & 0xFF, cor[1] & 0xFF, cor[2] & 0xFF);
				}
			}
		} catch (Exception e) {
			// A file that cannot be read stops the viewer, so no blank image is shown or saved.
			throw new RuntimeException(e);
		}
		return color;
	}

}
