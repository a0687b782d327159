package com.pellavo.game.am;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Move helpers over the shared table list. Each returns a new sorted list and leaves the player
 * list unchanged.
 */
public class Functions {

	List<Card> table;
	Colour trump;

	public Functions(List<Card> table, Colour trump) {
		this.table = table;
		this.trump = trump;
	}

	// возвращает тот игрок, у которого козырная карта номинал которой выше
	public int getFirstCourse(List<Card> player, List<Card> bot) {
		// iterator для перебора массива
		int maxTrumpPlayer = 0, maxTrumpBot = 0;
		// Zero stands for no trump. The result is 0 only when the player's highest trump beats the
		// bot's; otherwise it is 1, including when neither holds a trump.
		Iterator<Card> iterator = player.iterator();
		// текущая карта
		Card currentcard;
		// ищем самый старший козырь у каждого игрока
		while (iterator.hasNext()) {
			currentcard = iterator.next();

			if (currentcard.GetColour() == trump) {
				if (currentcard.GetWeight() > maxTrumpPlayer) {
					maxTrumpPlayer = currentcard.GetWeight();
				}
			}

		}

		iterator = bot.iterator();

		while (iterator.hasNext()) {
			currentcard = iterator.next();

			if (currentcard.GetColour() == trump) {
				if (currentcard.GetWeight() > maxTrumpBot) {
					maxTrumpBot = currentcard.GetWeight();
				}
			}
		}

		return maxTrumpPlayer > maxTrumpBot ? 0 : 1;
	}

	// правильный метод определения какими картами можно пойти
	public List<Card> courseVariants(List<Card> player) {

		// временный массив
		List<Card> Temporary = new ArrayList<Card>();

		// Записываем все карты игрока в этот массив
		for (Card card : player) {
			// Copying first means sorting does not reorder the caller's hand.
			Temporary.add(card);
		}

		// Перегруженный метод сортировки, в него передается функция сравнения
		Collections.sort(Temporary, new ComparatorForCourses(trump));

		// возвращает список карт
		return Temporary;

	}

	// правильный метод определения какими картами можно побить карту
	public List<Card> beatVariants(List<Card> player) {
		// список карт которыми можно побить
		List<Card> Temporary = new ArrayList<Card>();

		// Only the last card on the table is judged. The table must not be empty, or get(size - 1)
		// throws.
		Card currentcard;
		// анализируем каждую карту игрока
		for (Iterator<Card> iterator = player.iterator(); iterator.hasNext();) {
			currentcard = iterator.next();

			// условие на то что игрок может побить карту только если номинал
			// его карты выше, или это козырь, а карта на столе нет.
			if ((((currentcard.GetWeight() > table.get(table.size() - 1)
					.GetWeight()) && (currentcard.GetColour() == table.get(table
					.size() - 1).GetColour())) || ((currentcard.GetColour() == trump) && (table
					.get(table.size() - 1).GetColour() != trump)))
					&& (!Temporary.contains(currentcard))) {
				// карта добавляется в список только в том случае если таких
				// карт
				// еще не было
				Temporary.add(currentcard);
			}
		}

		// Перегруженный метод сортировки, в него передается функция сравнения
		Collections.sort(Temporary, new ComparatorForCourses(trump));

		// возвращается список карт
		return Temporary;

	}

	// правильный метод определения какими картами можно бросить
	public List<Card> throwVariants(List<Card> player) {

		// временный массив
		List<Card> Temporary = new ArrayList<Card>();

		// отбираем карты игрока того же номинала, что и карты на столе
		for (Card tableCard : table) {
			// A card matching several table ranks is added once. An empty table gives an empty
			// list.
			for (Card currentcard : player) {
				if (tableCard.GetWeight() == currentcard.GetWeight()
						&& (!Temporary.contains(currentcard))) {
					Temporary.add(currentcard);
				}
			}
		}

		// Перегруженный метод сортировки, в него передается функция сравнения
		Collections.sort(Temporary, new ComparatorForCourses(trump));

		// возвращаем список с картами
		return Temporary;

	}

}
