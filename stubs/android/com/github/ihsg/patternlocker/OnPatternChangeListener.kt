// Stand-in of the PatternLocker library (not served): callbacks of a pattern being drawn; cells are numbered 0..8 row by row.
package com.github.ihsg.patternlocker

interface OnPatternChangeListener {
    fun onStart(view: PatternLockerView)
    fun onChange(view: PatternLockerView, hitIndexList: List<Int>)
    fun onComplete(view: PatternLockerView, hitIndexList: List<Int>)
    fun onClear(view: PatternLockerView)
}
