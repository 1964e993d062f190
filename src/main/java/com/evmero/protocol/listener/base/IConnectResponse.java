/*
 * Called by VPOperateManager on connect, on notify setup and on drops.
 */
package com.evmero.protocol.listener.base;

/**
 * The state of the watch's link: true once it is up, false when it fails or drops.
 */
public interface IConnectResponse {
    void connectState(boolean connected);
}
