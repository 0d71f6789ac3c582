/*
 * One static hook for VIP play paths that hands back its argument unchanged, null included.
 */
package com.milalix.youxt.tvbox.utils;

/**
 * VIP资源的播放地址
 */
public class PlayUtil {

    /**
     * 服务端下发的VIP播放地址在这里还原。这里的服务端（见stubs/server）下发的是明文地址，原样返回。
     */
    public static String Decode(String playPath) {
        return playPath;
    }
}
