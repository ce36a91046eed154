package com.garrilix.common.bean.ccy;

import java.util.List;

/** One idiom of a question: its cells in the grid. */
public class IdiomCharsBean {
    public List<GridsBean> grids;

    /** A cell of the grid; crossing idioms share cells by id. */
    public static class GridsBean {
        public int id;
        /** The character the user placed (or the given one). */
        public String idiom;
        /** The correct character. */
        public String word;
        /** Whether the cell is a blank to fill. */
        public boolean space;
        private boolean complete;
        private boolean select;
        private boolean showAnim;

        public boolean isSpace() {
            return space;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isShowAnim() {
            return showAnim;
        }

        public void setShowAnim(boolean showAnim) {
            this.showAnim = showAnim;
        }
    }
}
