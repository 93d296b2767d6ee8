// Stand-in of Drake's Spannable (library not served): sets the span the replacement returns on each match, keeping the text.
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

fun CharSequence.replaceSpan(oldValue: String, ignoreCase: Boolean = false, replacement: (MatchResult) -> Any?): CharSequence =
    replaceSpan(Regex(Regex.escape(oldValue), if (ignoreCase) setOf(RegexOption.IGNORE_CASE) else emptySet()), replacement = replacement)

fun CharSequence.replaceSpan(regex: Regex, quoteGroup: Boolean = false, replacement: (MatchResult) -> Any?): CharSequence {
    val builder = SpannableStringBuilder(this)
    for (match in regex.findAll(this)) {
        val range = if (quoteGroup && match.groups.size > 1) match.groups[1]!!.range else match.range
        // A returned CharSequence is only set as a span object here, leaving the matched text in
        // place, whereas Drake's Spannable puts the returned text in place of the match.
        when (val span = replacement(match)) {
            null -> {}
            is Array<*> -> span.forEach { builder.setSpan(it, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            else -> builder.setSpan(span, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}
