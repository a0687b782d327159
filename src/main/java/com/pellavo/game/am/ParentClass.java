/*
 * Card handling shared by the user and the bot: each instance owns a hand and shares the table
 * list, the pack and the main activity with the others. The constructor deals six cards and sorts
 * them, throwCards refills after a turn and acceptCards moves the table into the hand. Each of
 * these ends in sortCards, which reorders the hand with the trump-aware comparator, redraws the
 * owner's panel and updates the pack counter. The give, take and outgame flags are plain state set
 * by subclasses or the setters.
 */
package com.pellavo.game.am;

import android.util.Log;
import android.view.View;

import com.pellavo.game.am.activities.ActivityMain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ParentClass implements ParentInterface{
	protected List<Card> cards;
	Functions functions;
	protected ActivityMain currentFrame;
	MyComparator comparator;
	MyRandom random;
	List<Card> tempPlayer;
	protected Pack currentPack;
	protected List<Card> currentTable;
	int whoIs;                             // 0 - user
										   // 1 - bot
	boolean outgame = false;               // player is out of the game
	/**
	 * SimpleBot sets this when it has just put a card on the table and clears it when it has
	 * nothing to add.
	 */
	boolean give = false;
	/**
	 * SimpleBot sets this when it gives up defending and has to take the table.
	 */
	boolean take = false;
	
	ParentClass(int playerORbot, List<Card> table, Pack currPack,  ActivityMain MainFrame )
	{
		whoIs = playerORbot;
		cards = new MyPlayerList<Card>(playerORbot);
		functions = new Functions(table, currPack.getTrump());
		currentFrame = MainFrame;
		comparator = new MyComparator(currPack.getTrump());
		random = new MyRandom();
		tempPlayer = new ArrayList<Card>();

		currentPack = currPack;
		currentTable = table;
		
		// The pack, frame and comparator are assigned first because the draw reads the pack and
		// gameMode, and the sort uses the comparator and the frame's panels.
		takeCardfromPack(6);
		sortCards();

	}

    public void clearCards () {
		cards.clear();
    }

	
	private void takeCardfromPack(int numbers){
		for (int i=0; i < numbers; i++) {
			// Takes the last card of the pack list, so the pack is used up from its end.
			Card currentCard = currentPack.getPack().get(currentPack.getPack().size()-1);
            if ( whoIs == 0 ) {
                currentCard.setShirt(false);
                currentCard.isOwner = false;
            } else {
                // For the bot, gameMode 0 deals face down with isOwner set; any other mode shows
                // the bot's cards face up like the user's.
                if ( currentFrame.gameMode == 0 ) {
                    currentCard.setShirt(true);
                    currentCard.isOwner = true;
                } else {
                    currentCard.setShirt(false);
                    currentCard.isOwner = false;                    
				}
			}
			cards.add(currentCard);
			currentPack.getPack().remove(currentCard);
		}
	}
	
	/**
	 * Each sorted card that is out of place is removed and put back at its sorted index; because
	 * the sorted list is walked from the front, earlier positions already hold their final cards,
	 * so the hand ends in comparator order.
	 */
	private void sortCards(){
		List<Card> Temporary = new ArrayList<Card>();
		for (Card card : cards) 
			Temporary.add(card);
		
		Collections.sort(Temporary,comparator);
		
		for (Card CurrentCard : Temporary) {
			int indexOfEndPoint = Temporary.indexOf(CurrentCard);

			if(Temporary.indexOf(CurrentCard) != cards.indexOf(CurrentCard))
			{
				int j=0;
				
		        for(Card OtherCard : cards) { 	
		        	OtherCard.bringToFront();

			        	if (j==indexOfEndPoint){
			        		OtherCard.bringToFront();
			        	}
	            j++;	        
	        	}
	
		        	cards.remove(CurrentCard);
		        	cards.add(indexOfEndPoint, CurrentCard);
		        }
		    }

		if (whoIs == 0)
			currentFrame.addToUserPanel(cards, currentFrame.fields[0]);
		else 
			currentFrame.addToBotPanel(cards, currentFrame.fields[0]);
		// Shows the cards left in the pack and hides the counter once it reaches zero.
		currentFrame.tvCardCount.setText(Integer.toString(currentPack.getPack().size()));
		if (currentPack.getPack().size() == 0)
			currentFrame.tvCardCount.setVisibility(View.INVISIBLE);
			else
		    currentFrame.tvCardCount.setVisibility(View.VISIBLE);	
		}
	
	
	/**
	 * Refills toward six cards, drawing at most takeMax and stopping when the pack runs out.
	 * takeMax 0 draws nothing; a negative value never matches the count, so it fills to six. Bot
	 * cards go face down only in gameMode 0, as in takeCardfromPack.
	 */
	public void throwCards(int takeMax){
		int currentToken = 0;
		if (cards.size() < 6){
		for(int i=cards.size(); i<6; i++){
			// This if guards the whole draw below, so after takeMax cards the remaining iterations
			// do nothing.
			if (currentToken != takeMax)
		
			if (!currentPack.getPack().isEmpty()){
				Card currentCard = currentPack.getPack().get(currentPack.getPack().size()-1);
                if ( whoIs == 0 ) {
                    currentCard.setShirt(false);
                    currentCard.isOwner = false;
                    cards.add(currentCard);
                } else {
                    currentCard.setShirt(currentFrame.gameMode == 0);
                    currentCard.isOwner = currentFrame.gameMode == 0;
                    cards.add(currentCard);
                }
                currentToken++;
			currentPack.getPack().remove(currentCard);
			}

		}
		}
		// Runs even when nothing was drawn, which still refreshes the panel and the counter.
		sortCards();
	}
	
	
	/**
	 * Moves each table card into the hand in table order, face up for the user, then empties the
	 * table; with an empty table only the redraw runs.
	 */
	public void acceptCards(){
		for (Card cardFromTable : currentTable) {
			if ( whoIs == 0) {
				cardFromTable.setShirt(false);
				cardFromTable.isOwner = false;
				currentFrame.clearGameField();
			} else {
				cardFromTable.setShirt(currentFrame.gameMode == 0);
				cardFromTable.isOwner = currentFrame.gameMode == 0;
				currentFrame.clearGameField();
			}
			cards.add(cardFromTable);
        }
		currentTable.clear();
		sortCards();
	}
	
	public List<Card> getcards(){
		return cards;
	}
	
	public void setoutgame(boolean value){
		Log.d("DURAK", "setoutgame() = "+value);
		outgame = value;
	}	
	
	public void setgive(boolean value){
		give = value;
	}
	
	public void settake(boolean value){
		take = value;
	}
	
	public boolean getoutgame(){
		return outgame;
	}	
	
	public boolean getgive(){
		return give;
	}
	
	public boolean gettake(){
		return take;
	}
}
