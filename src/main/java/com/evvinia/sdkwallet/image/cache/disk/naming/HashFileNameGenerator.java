package com.evvinia.sdkwallet.image.cache.disk.naming;

/**
 * Names cached image files after the hash of their address.
 */
public class HashFileNameGenerator {
}
