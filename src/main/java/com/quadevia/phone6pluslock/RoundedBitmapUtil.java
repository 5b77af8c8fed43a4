/*
 * Makes a square copy of a bitmap with rounded corners. A tall or square image keeps its top w by
 * w part, and a wide one keeps its centred h by h part; that square is then drawn through a
 * rounded-rectangle mask.
 */
package com.quadevia.phone6pluslock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class RoundedBitmapUtil {
  public static Bitmap cropRounded(Bitmap bm) {
    // crop
    int w = bm.getWidth();
    int h = bm.getHeight();
    float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
    if (w <= h) {
      left = 0;
      top = 0;
      right = w;
      bottom = w;

      dst_left = 0;
      dst_top = 0;
      dst_right = w;
      dst_bottom = w;
    } else {
      // For a 300 by 200 image, left is 50 and right is 250, so the centred 200 by 200 square is
      // kept.
      left = (w - h) / 2;
      top = 0;
      right = w - left;
      bottom = h;

      dst_left = 0;
      dst_top = 0;
      dst_right = h;
      dst_bottom = h;
    }

    Bitmap bitmap = Bitmap.createBitmap((int) dst_right,
        (int) dst_bottom, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);


    Paint paint = new Paint();
    Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
    Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right,
        (int) dst_bottom);

    // round
    RectF rectF = new RectF(dst);  //RectF对象
    int roundPx = 50; //矩形四角弧度

    paint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(0xff424242);
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

    // SRC_IN keeps source pixels only where the rounded rectangle was drawn, leaving the corners
    // transparent.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bm, src, dst, paint);

    return bitmap;
  }

}
