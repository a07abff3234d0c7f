package net.veldetia.essentials.Config;

import net.veldetia.essentials.config.MotdConfig;

/**
 * The same file as MotdConfig, under the name the other version used.
 */
public class MOTDConfig extends MotdConfig {}
