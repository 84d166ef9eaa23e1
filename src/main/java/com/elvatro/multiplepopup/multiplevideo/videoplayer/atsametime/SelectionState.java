/*
 * Static list of chosen item positions and the cap on its size, kept outside any one adapter
 * instance.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import java.util.ArrayList;

class SelectionState {
    static ArrayList<Integer> selectedPositions = new ArrayList<>();
    static int maxSelection = 1;
}
