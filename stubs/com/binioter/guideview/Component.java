// Stand-in for GuideView (com.binioter.guideview, not served): a view shown next to a guide's highlighted target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    /** Where the view sits against the target. */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    /** How the view lines up along the target's side: its start edge, end edge or centre. */
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /** Shift in dp, added after placing. */
    int getXOffset();

    int getYOffset();
}
