package com.quarotro.stb;

/**
 * Settings of the box; DbPathHelper makes one but reads nothing from it.
 */
public class StbConfig {
}
