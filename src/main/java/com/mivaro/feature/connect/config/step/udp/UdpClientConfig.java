/*
 * Holds UDP client settings: local port, charset name, receive timeout and a wait-for-reply flag.
 * The private constructor sets the defaults, so instances come only from Builder, whose setters
 * write straight into a single config object.
 */
package com.mivaro.feature.connect.config.step.udp;

import kotlin.text.Charsets;

public class UdpClientConfig {
    // 本地端口
    private int localPort;
    // 自定义编码（默认UTF-8）
    private String charsetName;
    private int receiveTimeout;
    // 是否需要等待回复（停等模式）
    private boolean needWait;

    /**
     * Defaults are UTF-8, a receive timeout of 10000, local port -1 and no waiting; each stays in
     * effect until its Builder setter is called.
     */
    private UdpClientConfig() {
        this.charsetName = Charsets.UTF_8.name();
        this.receiveTimeout = 10 * 1000;
        this.localPort = -1;
        this.needWait = false;
    }

    public String getCharsetName() {
        return this.charsetName;
    }

    public int getLocalPort() {
        return this.localPort;
    }

    public boolean getNeedWait() {
        return this.needWait;
    }

    public int getReceiveTimeout() {
        return this.receiveTimeout;
    }

    /**
     * 生成器
     */
    public static class Builder {
        private UdpClientConfig mTcpConnConfig;

        /**
         * Each Builder owns one config, and create returns that same object rather than a copy.
         * Setters called after create therefore still change the returned config, and repeated
         * create calls return the same instance.
         */
        public Builder() {
            mTcpConnConfig = new UdpClientConfig();
        }

        public UdpClientConfig create() {
            return this.mTcpConnConfig;
        }

        public Builder setCharsetName(String charsetName) {
            this.mTcpConnConfig.charsetName = charsetName;
            return this;
        }

        public Builder setLocalPort(int localPort) {
            this.mTcpConnConfig.localPort = localPort;
            return this;
        }

        public Builder setNeedWait(boolean needWait) {
            this.mTcpConnConfig.needWait = needWait;
            return this;
        }

        public Builder setReceiveTimeout(int receiveTimeout) {
            this.mTcpConnConfig.receiveTimeout = receiveTimeout;
            return this;
        }
    }
}
