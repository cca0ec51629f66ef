// Stand-in for ImmersionBar 2 (not served): which system bar to hide.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_NAVIGATION_BAR
}
