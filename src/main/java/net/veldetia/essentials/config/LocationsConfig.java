package net.veldetia.essentials.Config;

import net.veldetia.essentials.config.LocationConfig;

/**
 * The same file as LocationConfig, under the name the other version used.
 */
public class LocationsConfig extends LocationConfig {}
