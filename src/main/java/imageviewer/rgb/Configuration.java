/*
 * Fixed settings read by the reader, generator and viewer: file locations, image size, and extra
 * window size.
 */
package imageviewer.rgb;

public class Configuration {
	public static final String INPUT_FILE = "C:\\1993-12S\\bin\\Saida.rgb";
	public static final String OUTPUT_FILE = "C:\\1993-12S\\bin\\Saida.jpg";
	public static final int X = 200;//largura
	public static final int Y = 200;//altura
	public static final int WindowAddition_X = 10;
	public static final int WindowAddition_Y = 35;
}
