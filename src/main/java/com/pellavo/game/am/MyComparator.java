package com.pellavo.game.am;

import java.util.Comparator;

public class MyComparator implements Comparator<Card> {

	// Сравнение для распределения и сортировки колоды
	// ПРАВИЛО: "В руке сверху козыри, снизу номинал, номинал одной масти
	// рядом."

	private Colour trump_;

	public MyComparator(Colour trump) {
		trump_ = trump;
	}

	@Override
	public int compare(Card o1, Card o2) {
		// Сравнение карт
		return o1.GetColour() != o2.GetColour() ? o1.GetColour() == trump_ ? 1
				: o2.GetColour() == trump_ ? -1 : o1.GetColour().getNumber()
						- o2.GetColour().getNumber() : o1.GetWeight()
				- o2.GetWeight();
	}

}
