package net.veldetia.essentials.Config;

/**
 * The plugin's config.yml, under the name the other version used.
 */
public class Config extends net.veldetia.essentials.config.Config {}
