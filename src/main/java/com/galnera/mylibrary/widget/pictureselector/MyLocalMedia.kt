/*
 * A mutable holder whose defaults describe a local pick with an empty LocalMedia; an uploaded
 * picture needs type 2 and imageUrl set.
 */
package com.galnera.mylibrary.widget.pictureselector

import com.luck.picture.lib.entity.LocalMedia

/** One album grid item: a local pick ([type] 1, [localMedia]) or an uploaded picture (2, [imageUrl]). */
class MyLocalMedia {
    var type = 1
    var imageUrl = ""
    var localMedia = LocalMedia()
}
