/*
 * Downloads small images on a five-thread pool, caching each by its path as a soft reference.
 * loadDrawable returns a live cached image at once; otherwise it returns null and the image later
 * reaches the callback, posted through a Handler tied to the thread that built the loader. After
 * an IOException the error is only printed and the callback never fires.
 */
package com.talvetra.city.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络资源（小图片等）
 */
public class AsyncImageLoader {
    //定义一个图片缓存，下载线程写入、调用线程读取，故加锁
    public Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<>());
    //定义一个固定线程池
    private ExecutorService executorService = Executors.newFixedThreadPool(5);
    //用于在创建线程上回调
    private Handler handler = new Handler();

    /**
     * 加载图片资源，缓存中有则直接返回，否则异步加载后通过回调返回
     * @param path 图片地址
     * @param callBack 加载完成回调
     * @return 缓存中的图片，没有则返回null
     */
    public Drawable loadDrawable(final String path, final ImageCallBack callBack){
        //首先判断缓存中是否有该图片
        if(imageCache.containsKey(path)){
            SoftReference<Drawable> softReference = imageCache.get(path);
            // A referent reclaimed under memory pressure falls through to a new download, whose
            // result overwrites the stale entry.
            if(softReference.get() != null){
                return  softReference.get();
            }
        }
        executorService.submit(() -> {
            try {
                URL url = new URL(path);
                //通过createFromStream从网络流创建图片
                InputStream in = url.openStream();
                // The second argument is only the drawable's source name, built from the current
                // time.
                Drawable drawable = Drawable.createFromStream(in, MyDate.getNowTime1()+".jpg");
                in.close();
                imageCache.put(path, new SoftReference<>(drawable));
                handler.post(() -> callBack.imageLoader(drawable));

            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        return null;
    }
    public interface ImageCallBack{
        void imageLoader(Drawable drawable);
    }
}
