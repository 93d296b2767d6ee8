/*
 * Subclasses DynamicViewModel unchanged; the activity calls its like, follow and delete methods.
 */
package com.galnera.application.ui.index4.mydynamic

import com.galnera.application.ui.index1.dynamic.DynamicViewModel

class MyDynamicViewModel:DynamicViewModel(){
}
