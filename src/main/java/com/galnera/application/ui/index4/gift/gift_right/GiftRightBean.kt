/*
 * The picker compares name with the current count to mark the selected row.
 */
package com.galnera.application.ui.index4.gift.gift_right

/** A gift count choice: the count and its saying. */
class GiftRightBean {
    var name: String? = null
    var content: String? = null
}
