/*
 * A Picasso Transformation that writes each bitmap it receives to local storage through
 * BitmapLoader, under a random numeric name and with 100 passed as the last argument, then returns
 * the same bitmap unchanged.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import java.util.Random;

public class CropSquareTransformation implements Transformation {
    private Context mContext;

    CropSquareTransformation(Context context){
        mContext = context;
    }

//    将Bitmap缓存到本地
    @Override
    public Bitmap transform(Bitmap source) {
        Random random = new Random();
        long name = random.nextLong();
        BitmapLoader.saveBitmapToLocal(source,mContext,String.valueOf(name),100);
        return source;
    }

    @Override public String key() {
    return "square()";
  }
}
