/*
 * Stand-in for the vivo push SDK (com.vivo.push, a vendor AAR not served here). This host is no
 * vivo device, so push is unsupported: switches and token requests answer with a failure code.
 */
package com.vivo.push;

public class PushConfig {
    final boolean agreePrivacyStatement;

    private PushConfig(boolean agree) {
        this.agreePrivacyStatement = agree;
    }

    public static class Builder {
        private boolean agree;

        public Builder agreePrivacyStatement(boolean agree) {
            this.agree = agree;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(agree);
        }
    }
}
