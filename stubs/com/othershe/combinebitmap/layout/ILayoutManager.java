// Stand-in for CombineBitmap (com.othershe.combinebitmap): arranges the tiles of a combined image.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;

public interface ILayoutManager {
    /** size and gap in px; draws the tiles on a size x size bitmap filled with gapColor. */
    Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps);
}
