/*
 * Callback through which a list cell reports a tap with its view and adapter position.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view,int Position);

}
