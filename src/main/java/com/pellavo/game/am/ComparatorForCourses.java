package com.pellavo.game.am;

import java.util.Comparator;

public class ComparatorForCourses implements Comparator<Card> {

	// сравнение для выбора хода
	// козыри идут в конец, остальные карты по возрастанию номинала

	private Colour trump_;

	public ComparatorForCourses(Colour trump) {
		trump_ = trump;
	}

	@Override
	public int compare(Card o1, Card o2) {
		// Any trump sorts after any non-trump. Within each of the two, cards are ordered by weight
		// alone, ignoring suit.
		return o1.GetColour() == trump_ && o2.GetColour() != trump_ ? 1
				: o2.GetColour() == trump_ && o1.GetColour() != trump_ ? -1
				: o1.GetWeight() - o2.GetWeight();
	}

}
