package com.evvinia.sdkwallet.ui;

import com.evvinia.sdkwallet.R;

/**
 * Holds the title-bar layout that every wallet screen shows: its layout, the ids of its parts
 * and its height in pixels.
 */
public class TitleBarHelper {
    private static Builder config;

    public static void apply(Builder builder) {
        config = builder;
    }

    /**
     * Before apply, the SDK's own activity_title_bar at its natural height.
     */
    static Builder current() {
        if (config == null) {
            Builder b = new Builder();
            b.setLayoutId(R.layout.activity_title_bar);
            b.setContainerId(R.id.ll_titlebar);
            b.setLeftBtnId(R.id.btn_left);
            b.setRightBtnId(R.id.btn_right);
            b.setTitleId(R.id.tv_name);
            return b;
        }
        return config;
    }

    public static class Builder {
        int layoutId;
        int containerId;
        int leftBtnId;
        int rightBtnId;
        int titleId;
        int height;

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }

        public void setContainerId(int containerId) {
            this.containerId = containerId;
        }

        public void setLeftBtnId(int leftBtnId) {
            this.leftBtnId = leftBtnId;
        }

        public void setRightBtnId(int rightBtnId) {
            this.rightBtnId = rightBtnId;
        }

        public void setTitleId(int titleId) {
            this.titleId = titleId;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
