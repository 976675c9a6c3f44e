// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): how a header/footer moves.
// The stand-in layout always translates it with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
