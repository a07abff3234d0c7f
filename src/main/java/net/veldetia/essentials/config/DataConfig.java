package net.veldetia.essentials.Config;

import net.veldetia.essentials.config.PlayerConfig;

/**
 * The same file as PlayerConfig, under the name the other version used.
 */
public class DataConfig extends PlayerConfig {}
