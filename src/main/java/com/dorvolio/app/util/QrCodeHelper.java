/*
 * Renders a string as a QR code bitmap with ZXing. Each set module of the matrix becomes a black
 * pixel and every other pixel stays 0, which is transparent in ARGB_8888.
 */
package com.dorvolio.app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QrCodeHelper {

	public static Bitmap encodeQrCode(String value) throws WriterException{
		int size = 300;
		MultiFormatWriter writer = new MultiFormatWriter();
		// encode throws WriterException when the value cannot be encoded. Width and height are
		// read back from the matrix rather than assumed to be 300.
		BitMatrix matrix = writer.encode(value, BarcodeFormat.QR_CODE, size, size);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for(int j = 0;j < height;j++){
			for(int i = 0;i < width;i++){
				if(matrix.get(i, j)){
					// The row-major index is j * width + i, matching the stride passed to
					// setPixels below.
					pixels[j*width+i] = Color.BLACK;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
