/*
 * Converts bitmaps to and from Base64 text, downsampling on decode to the size of a target
 * ImageView. Decoding takes two passes: a bounds-only read fills in the image's dimensions,
 * calculateInSampleSize picks a power-of-two reduction from them, and the second pass decodes the
 * pixels with that factor.
 */
package com.garvifen.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

public class  BitmapUtil {

    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap, int size) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // size is passed as the compress quality value, and the whole PNG is buffered in memory
        // before it is encoded.
        bitmap.compress(Bitmap.CompressFormat.PNG, size, baos);

        byte[] bitmapBytes = baos.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data, ImageView image) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);


            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // An ImageView that has not been laid out yet reports zero size, so the sample size
            // stays at its default of 1 and the full image is decoded.
            if (image.getWidth() > 0 && image.getHeight() > 0) {
                options.inSampleSize = calculateInSampleSize(options,image.getWidth(), image.getHeight());
            }
            options.inJustDecodeBounds = false;


            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Doubles the factor while both halved dimensions, divided by it, stay at or above the
     * request; e.g. a 2000x1000 image for 300x300 has halves 1000 and 500, 500/1>=300 gives 2,
     * then 500/2=250<300 stops, returning 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight){
        final int height=options.outHeight;
        final int width=options.outWidth;
        int inSampleSize=1;
        if(height>reqHeight||width>reqWidth){
            final int halfHeight=height/2;
            final int halfWidth=width/2;
            while((halfHeight/inSampleSize)>=reqHeight&&(halfWidth/inSampleSize)>=reqWidth){
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

}
