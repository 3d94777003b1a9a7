/*
 * Image helpers built on BitmapFactory and Bitmap.compress. They decode images from resources or
 * files, shrink them by JPEG quality or by width, read a width without decoding pixels, and write
 * a bitmap to disk. Failures show up as null results or printed stack traces, not as thrown
 * checked exceptions.
 */
package com.talvetra.city.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具（不抛受检异常）。
 */
public class MyBitmap {

    //质量压缩到100KB以内
    public static Bitmap compressImage(Context context, Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Lowers quality by 10 while the JPEG is over 100 KB, counted in whole kilobytes, and
        // stops at quality 10. For example, 103423 bytes counts as 100 KB and ends the loop.
        while (baos.size() / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        // The result is a new bitmap decoded from the final JPEG bytes, and the input bitmap is
        // left as it was.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    //读取资源图片
    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    //读取本地图片
    public static Bitmap getBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    //读取本地图片并按比例缩到maxWidth宽
    public static Bitmap convertToBitmap(String filePath, int maxWidth) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        int width = opts.outWidth;
        // 先按2的倍数采样，再精确缩放
        int sample = 1;
        // Doubles the sample size while halving once more still leaves at least maxWidth. For
        // example, width 3000 with maxWidth 700 stops at sample 4, which decodes about 750 wide.
        while (width / (sample * 2) >= maxWidth) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        // A null result, from a missing file or one that is not an image, is returned as is, and
        // so is a bitmap already within maxWidth.
        if (bitmap == null || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        // Keeps the aspect ratio and at least 1 pixel of height; for example, 750 by 1000 becomes
        // 700 by 933.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) maxWidth / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
        // createScaledBitmap can return the same object, and recycling it in that case would break
        // the bitmap being returned.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    //图片宽度（只读尺寸）
    public static int getImgWidth(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        return opts.outWidth;
    }

    //保存到 dirPath + fileName（dirPath 以分隔符结尾）
    public static void saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
        saveBitmap(bitmap, dirPath + fileName);
    }

    //保存到 filePath，格式按扩展名（png/webp，其余jpg），文件夹不存在则新建
    public static void saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null) {
            return;
        }
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // The extension is matched in lower case, so .PNG also gives PNG. Any other extension, or
        // none, is written as JPEG.
        String name = file.getName().toLowerCase();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (name.endsWith(".png")) {
            format = Bitmap.CompressFormat.PNG;
        } else if (name.endsWith(".webp")) {
            format = Bitmap.CompressFormat.WEBP;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
