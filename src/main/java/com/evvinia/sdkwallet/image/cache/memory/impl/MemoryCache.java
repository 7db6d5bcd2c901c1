package com.evvinia.sdkwallet.image.cache.memory.impl;

/**
 * In-memory bitmap cache of the image loader.
 */
public class MemoryCache {
}
