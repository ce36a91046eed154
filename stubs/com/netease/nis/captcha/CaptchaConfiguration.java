// Stand-in for NetEase YiDun captcha (com.netease.nis.captcha, an outside verification service; not served): the settings of one captcha.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum ModeType {
        /** The user solves a puzzle. */
        MODE_CAPTCHA,
        /** Invisible check; a puzzle only when the risk is high. */
        MODE_INTELLIGENT_NO_SENSE
    }

    final Context context;
    final String captchaId;
    final ModeType mode;
    final String size;
    final CaptchaListener listener;
    final long timeout;
    final boolean debug;

    private CaptchaConfiguration(Builder b, Context context) {
        this.context = context;
        captchaId = b.captchaId;
        mode = b.mode;
        size = b.size;
        listener = b.listener;
        timeout = b.timeout;
        debug = b.debug;
    }

    public static class Builder {
        private String captchaId;
        private ModeType mode = ModeType.MODE_CAPTCHA;
        private String size = "medium";
        private CaptchaListener listener;
        private long timeout = 10000L;
        private boolean debug;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder mode(ModeType mode) {
            this.mode = mode;
            return this;
        }

        /** "small", "medium" or "large". */
        public Builder size(String size) {
            this.size = size;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
