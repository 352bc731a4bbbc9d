package com.weltavel.towncashierdesk.bluetooth;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Turns a bitmap into an ESC/POS raster image (GS v 0). The bytes are built in setBitmap, so the
 * bitmap may be recycled afterwards.
 */
public class BitmapToEscPos {
    private static BitmapToEscPos instance;

    private byte[] bytes = new byte[0];

    public static synchronized BitmapToEscPos getInstance() {
        if (instance == null) {
            instance = new BitmapToEscPos();
        }
        return instance;
    }

    /**
     * A null bitmap leaves no image. A pixel prints black when its grey level is below 128 and it
     * is not transparent.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            bytes = new byte[0];
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0x00);
        out.write(rowBytes & 0xFF);
        out.write((rowBytes >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int bx = 0; bx < rowBytes; bx++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = bx * 8 + bit;
                    if (x < width) {
                        int pixel = bitmap.getPixel(x, y);
                        int grey = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                        if (Color.alpha(pixel) > 127 && grey < 128) {
                            b |= 0x80 >> bit;
                        }
                    }
                }
                out.write(b);
            }
        }
        bytes = out.toByteArray();
    }

    public byte[] getBytes() {
        return bytes;
    }
}
