// Stand-in for CombineBitmap (com.othershe.combinebitmap): group-avatar layout of up to nine
// tiles, one alone, two to four in two columns, five to nine in three; a short first row is
// centred and the rows are centred vertically. Own code written from the callers.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class WechatLayoutManager implements ILayoutManager {
    @Override
    public Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(gapColor);
        int count = Math.min(9, bitmaps.length);
        if (count == 0) return result;
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int sub = (size - gap * (columns + 1)) / columns;
        int top = (size - rows * sub - (rows - 1) * gap) / 2;
        int firstRow = count % columns == 0 ? columns : count % columns;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? firstRow : columns;
            int left = (size - inRow * sub - (inRow - 1) * gap) / 2;
            for (int c = 0; c < inRow; c++, index++) {
                int x = left + c * (sub + gap);
                int y = top + row * (sub + gap);
                if (bitmaps[index] != null) {
                    canvas.drawBitmap(bitmaps[index], null, new Rect(x, y, x + sub, y + sub), null);
                }
            }
        }
        return result;
    }
}
