/*
 * Picasso transformation that copies the source into a new bitmap of the same size and draws a
 * watermark drawable centered on it. The watermark keeps its own aspect ratio and is scaled so
 * that its limiting side is half the source's. The source and the decoded watermark are both
 * recycled before the copy is returned.
 */
package com.evrero.hhej.utils.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evrero.hhej.R;
import com.evrero.hhej.TApplication;
import com.squareup.picasso.Transformation;

public class WatermarkTransform implements Transformation {


    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        // Multiplying by 1.0f forces float division, so the aspect ratio keeps its fraction.
        float sourceScale = w / (h * 1.0f);
        Bitmap watermark = BitmapFactory
                .decodeResource(TApplication.instance.getResources(), R.drawable.icon_watermark);
        int width = watermark.getWidth();
        int height = watermark.getHeight();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(source, 0, 0, null); // 在 0，0坐标开始画入src
        int waterWidth;
        int waterHeight;
        float waterScale=width/(height*1.0f);
        // If the source is relatively wider, height limits the mark: an 800x400 source (2.0) with
        // a 100x100 mark (1.0) gives 200x200. Otherwise it takes half the width.
        if (sourceScale>waterScale){
            waterHeight=h/2;
            waterWidth=(int)(waterHeight*waterScale);
        }else {
            waterWidth=w/2;
            waterHeight=(int)(waterWidth/waterScale);
        }
        // Offsets center the mark. In that example they are (800-200)/2=300 and (400-200)/2=100.
        cv.drawBitmap(Bitmap.createScaledBitmap(watermark, waterWidth, waterHeight, true), (w - waterWidth) / 2, (h - waterHeight) / 2, paint);// 在src的中央画入水印
        cv.save( Canvas.ALL_SAVE_FLAG );//保存
        cv.restore();
        source.recycle();
        watermark.recycle();
        return newb;
    }

    @Override
    public String key() {
        return "watermark";
    }
}
