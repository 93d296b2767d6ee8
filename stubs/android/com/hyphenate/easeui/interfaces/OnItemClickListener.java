// Stand-in of EaseIMKit (not served: runs on the native IM SDK): list item click.
package com.hyphenate.easeui.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
