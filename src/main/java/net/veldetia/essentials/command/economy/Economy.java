package net.veldetia.essentials.command.economy;

import java.text.DecimalFormat;
import java.util.UUID;

import net.veldetia.essentials.config.PlayerConfig;

/**
 * Balances live in the player config under "<uuid>.balance". Every write saves the file right
 * away.
 */
public class Economy {

	/**
	 * A player with no stored balance reads as 0, because getDouble returns 0 for a missing path.
	 */
	public static double getEconomy(UUID uuid) {
		return PlayerConfig.get().getDouble(uuid + ".balance");
	}

	public static void addEconomy(UUID uuid, Double value) {
		double result = value + PlayerConfig.get().getDouble(uuid + ".balance");
		PlayerConfig.get().set(uuid + ".balance", result);
		PlayerConfig.save();
	}

	/**
	 * No floor is applied, so the stored balance can go below zero.
	 */
	public static void removeEconomy(UUID uuid, Double value) {
		double result = PlayerConfig.get().getDouble(uuid + ".balance") - value;
		PlayerConfig.get().set(uuid + ".balance", result);
		PlayerConfig.save();
	}

	public static void setEconomy(UUID uuid, Double value) {
		PlayerConfig.get().set(uuid + ".balance", value);
		PlayerConfig.save();
	}

	/**
	 * This shortens the grouped number by cutting characters; it does not round. For example, 1234
	 * becomes "1,234" and then "1,23K". From a hundred million up the millions keep all their
	 * digits, so 1000000000 becomes "1,000,0M". The value is unboxed, so it must not be null.
	 */
	public static String getFormat(Double value) {
		if (value >= 1000000) {
			DecimalFormat format = new DecimalFormat("#,##0");
			return format.format(value).substring(0, Math.max(4, format.format(value).length() - 6)) + "M";
		} else
		if (value >= 10000) {
			DecimalFormat format = new DecimalFormat("#,##0");
			return format.format(value).substring(0, 5) + "K";
		} else
		if (value >= 1000) {
			DecimalFormat format = new DecimalFormat("#,##0");
			return format.format(value).substring(0, 4) + "K";
		} else {
			DecimalFormat format = new DecimalFormat("#,##0.00");
			return format.format(value);
		}
	}

	/**
	 * The caller supplies the pattern. For example, "#,##0.00" turns 1234.5 into "1,234.50" when
	 * the default locale groups with a comma.
	 */
	public static String setFormat(Double value, String pattern) {
		DecimalFormat format = new DecimalFormat(pattern);
		return format.format(value);
	}
}
