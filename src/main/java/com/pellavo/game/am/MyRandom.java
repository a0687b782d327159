package com.pellavo.game.am;

import java.util.Random;

public class MyRandom {

	/**
	 * Выдача случайного числа в диапазоне
	 * 
	 * @param min
	 *            min число (включительно)
	 * @param max
	 *            max число (не включительно)
	 * @return случайное число
	 */
	public int getRnd(int min, int max) {
		Random rnd = new Random();
		// Equal bounds return min. Reversed bounds return Integer.MIN_VALUE. Otherwise the result
		// is min up to max - 1.
		return max != min ? max < min ? Integer.MIN_VALUE : min
				+ Math.abs(rnd.nextInt()) % (max - min) : min;
	}
}
