/*
 * Turns a grid of colors indexed [x][y] into an RGB image for the viewer to draw, and can also
 * write that image as a JPEG file.
 */
package imageviewer.rgb;

import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sun.awt.image.codec.JPEGImageEncoderImpl;

public class Generator {
	Color color[][];
	
	public Generator (Color color[][]){
		this.color = color;
	}
	
	public BufferedImage getImage (){
		BufferedImage image = new BufferedImage(Configuration.X, Configuration.Y, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		// Each pixel is drawn as a one-point line; color must be at least X by Y, or indexing
		// fails.
		for(int i =0; i <Configuration.X;i++){
			for(int j =0; j <Configuration.Y;j++){
				g.setColor(color[i][j]);
				g.drawLine(i, j, i, j);
			}
		}
		return image;
	}
	
	/**
	 * The image is rebuilt on each call, and IO failures are only printed, not rethrown.
	 */
	public void saveImage(String fileName){
		try (FileOutputStream out = new FileOutputStream(new File(fileName))) {
			// The encoder writes JPEG straight to the stream; out is closed whether or not encoding
			// succeeds.
			JPEGImageEncoder encoder = new JPEGImageEncoderImpl(out);
			encoder.encode(getImage());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
