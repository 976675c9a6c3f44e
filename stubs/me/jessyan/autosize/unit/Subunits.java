// Stand-in for AndroidAutoSize (me.jessyan.autosize): the secondary units; the app uses NONE.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE
}
