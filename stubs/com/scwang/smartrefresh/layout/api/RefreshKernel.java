// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): the layout's handle given to a
// header or footer when it is attached (the app's header does not use it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
