// Stand-in for the Baidu Map SDK (com.baidu.mapapi): not served here, and its renderer is native.
package com.baidu.mapapi;

/** The coordinate system map coordinates are given in. */
public enum CoordType {
    BD09LL
}
