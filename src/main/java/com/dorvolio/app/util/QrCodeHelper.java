package com.dorvolio.app.util;

import android.graphics.Bitmap;

import com.b.b.w;

public class QrCodeHelper {

	/**
	 * Unset modules stay 0, which is transparent. Only set modules become opaque black.
	 */
	public static Bitmap encodeQrCode(String value) throws w{
		int size = 300;
		com.b.b.l writer = new com.b.b.l();
		com.b.b.c.b_2 matrix = writer.a(value, com.b.b.a_2.QR_CODE, size, size);
		// The bitmap takes its size from the matrix, not from size.
		int width = matrix.f();
		int height = matrix.g();
		int[] pixels = new int[width * height];
		for(int j = 0;j < height;j++){
			for(int i = 0;i < width;i++){
				if(matrix.a(i, j)){
					pixels[j*width+i] = 0xff000000;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
