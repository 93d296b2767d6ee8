// Stand-in of the Baidu map SDK (map service): coordinate systems.
package com.baidu.mapapi;

public enum CoordType { BD09LL, GCJ02 }
