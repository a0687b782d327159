/*
 * Plays the computer side; the constructor always passes 1 as the player kind, so the playerORbot
 * argument is ignored. doCourse leads with a card picked by getBestMove, or hands over to throwUp
 * when the table already holds cards. throwUp and doBeatOff take the first card from the Functions
 * variants that passes testCardForThrow or testCardForBeatOff, whose limits depend on the frame's
 * currentSteps. Results are reported through the say label, the give and take flags and the static
 * Variables fields.
 */
package com.pellavo.game.am;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.pellavo.game.am.activities.ActivityMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SimpleBot extends ParentClass {

    /**
     * Posts the course sound 200 ms after a card is played; the handler is bound to the thread
     * that builds the bot.
     */
    Handler handler =           new Handler();
    TextView say;
    String TAG = "SIMPLE_BOT";
    SoundClass soundClass;

    Runnable run_play_course = new Runnable() {

		public void run() {
			soundClass.playSound(SoundClass.SOUND_COURCE);
		}
    };

	public SimpleBot(TextView say, int playerORbot, List<Card> table, Pack currentPack, ActivityMain MainFrame) {
		super(1, table, currentPack, MainFrame);
 		this.say =         say;     
        this.soundClass = new SoundClass(MainFrame);
	}
	
	public void setSay(String word) {
		say.setText(word);
	}
	
    public String getName () {
        return "";
    }
	
	/**
	 * Returns false to hold a card back. At steps 2 a trump of weight 9 passes the first two
	 * checks when the pack is empty, then fails steps<=3; a non-trump of weight 9 at steps 2
	 * passes every check.
	 */
	boolean testCardForThrow (Card card)
	{
		int steps = currentFrame.currentSteps;

		Log.d(TAG,  "TestForThrow  steps="+steps + " color=" + card.GetColour() + 
			" weight="+card.GetWeight() + " trump="+currentFrame.currentPack.getTrump());

		// карты старше 13 не подкидывать если мало ходов
		if ( steps <5 && ( card.GetWeight() >13 ) ) return false;
		
		// Regardless of steps, a trump of weight 12 or more is kept while the pack has cards and
		// the bot holds more than three.
		if ( (currentFrame.currentPack.getPack().size() != 0) && 
				(getcards().size() > 3) &&
				( card.GetColour() == currentFrame.currentPack.getTrump() ) && 
				( card.GetWeight() >=12 ) ) return false;
		
		if ( (steps<=3) && ( card.GetColour() == currentFrame.currentPack.getTrump() ) ) return false;
		if ( (steps<=6) && ( card.GetColour() == currentFrame.currentPack.getTrump() ) && (card.GetWeight() >10) ) return false;
		if ( (steps<=4) && ( card.GetWeight() >=11 ) ) return false;
		
		return true;
	}
	
	public void throwUp(){
		Log.d("DURAK", "BOT throwUp()");
		Card currentcard = null;
		// Variant order decides the choice: the first one passing testCardForThrow is thrown, and
		// when none passes, or there are none, cancelThrow clears both give flags.
		if (!functions.throwVariants(cards).isEmpty()){
			for (int i=0;i<functions.throwVariants(cards).size();i++){
				currentcard = functions.throwVariants(cards).get(i);
				if (testCardForThrow(currentcard)) break;
				currentcard = null;
			}
			if (currentcard == null) {
				cancelThrow();
				Log.d("DURAK", "BOT nothing throw ");
				return;
			}
            setSay(currentFrame.getStr(R.string.beat_off) );
            Log.w("FOOL", "ещё подбросил");
		currentcard.setShirt(false);
        currentcard.isOwner = false;
		// The card goes face up onto the shared table and leaves the hand before the field is
		// redrawn; throwCount and both give flags then record the throw.
		currentTable.add(currentcard);
		cards.remove(currentcard);
		currentFrame.addToGameField(currentcard, currentFrame.panelBot);
		System.out.println(getName() +": подкидывает крату " + currentcard);
			handler.postDelayed(run_play_course, 200);	

		Variables.throwCount++;
		give = true;
		Variables.give = true;
		} else
			cancelThrow();
	}
	
	void cancelThrow()
	{
		give = false;
		Variables.give = false;
		System.out.println(getName() +":  Нечего подкидывать");
	}

	
	/**
	 * Like testCardForThrow, but ordinary cards above weight 13 are held only before step 3,
	 * trumps of weight 10 or more up to step 8, and trumps of weight 13 or more whenever the pack
	 * still has cards.
	 */
	boolean testCardForBeatOff (Card card)
	{
		int steps = currentFrame.currentSteps;

		Log.d(TAG,   "TestForBeatOff  steps="+steps +" color=" + card.GetColour() + 
			" weight="+card.GetWeight() + " trump="+currentFrame.currentPack.getTrump());
		if ( steps <3 && ( card.GetWeight() >13 ) ) return false;		
		if ( (steps<=3) && ( card.GetColour() == currentFrame.currentPack.getTrump() ) ) return false;
		if ( (steps<=8) && ( card.GetColour() == currentFrame.currentPack.getTrump() ) && ( card.GetWeight() >=10 )  ) return false;
		if ( (steps<=4) && ( card.GetWeight() >=11 ) ) return false;	
		if ( currentFrame.currentPack.getPack().size() != 0 && 
				card.GetWeight() >=13 && ( card.GetColour() == currentFrame.currentPack.getTrump() ) ) return false;		
				
		return true;
	}
	
	/**
	 * The say text is set before choosing; the first beat variant passing testCardForBeatOff is
	 * played, otherwise setTakeCards is called.
	 */
	public void doBeatOff(){
		Log.d("DURAK", "BOT doBeatOff()");

        setSay(currentFrame.getStr(R.string.your_move) );
		if (!functions.beatVariants(cards).isEmpty()){
			Card currentcard = null;
			for (int i=0;i<functions.beatVariants(cards).size();i++){
				currentcard = functions.beatVariants(cards).get(i);
				if (testCardForBeatOff(currentcard) )  break;
				currentcard = null;
			}
			if (currentcard == null) 
			{ 
			    setTakeCards();
				return;
			} 
            Log.d(TAG, "BEAT_OFF  steps="+currentFrame.currentSteps+" card = " + currentcard.toString() );
		currentcard.setShirt(false);
        currentcard.isOwner = false;
		currentTable.add(currentcard);
		cards.remove(currentcard);
		currentFrame.addToGameField(currentcard, currentFrame.panelBot);
		System.out.println(getName() +":  бьётся картой "+ currentcard);
			// take is cleared only when testForWin returns false; otherwise it keeps its earlier
			// value.
			if (!currentFrame.testForWin())
				take = false;		
		} else {
			setTakeCards();

		}
				
		}

	/**
	* Take cards from table
	*/

    void setTakeCards () {
				take = true;	   
				System.out.println(getName() +":  Нечем биться. Принимаю");
                setSay(currentFrame.getStr(R.string.accept_cards) );                
                Variables.isAccept = true;            
	}
	
	/**
	 * True when botList holds a different card object of equal weight whose suit is not trump;
	 * suits are matched by lower-cased name, so card itself may be a trump.
	 */
	boolean testForPair(Card card,  List<Card> botList) {
		boolean res = false;
		String trump = currentFrame.currentPack.getTrump().toString().toLowerCase();

		for(Card currentcard: botList) {
			if (( currentcard.GetWeight() == card.GetWeight() ) 
			&& ( currentcard != card )  
			&& ( !currentcard.GetColour().toString().toLowerCase().equals(trump) ) ) 
             {
				res = true;
				break;
			}
		}		
		return  res;
	}
	
	/**
	 * Keeps non-trump cards that have a non-trump partner, low ones (weight 10 or less) before
	 * step 10 and high ones from step 10 on, and returns the lowest weight, the first on a tie, or
	 * null. At step 4 with two non-trump sevens and two non-trump weight-12 cards, only the sevens
	 * qualify and the first seven in the hand is returned.
	 */
	Card getPairCard (List<Card> botList) {
		// получить выбор наименьшая пара по степу
		List<Card> list = new ArrayList<Card>();
		
		
		for(Card currentcard: botList) {
			if (testForPair(currentcard, botList)) {
				boolean res1 = 
					((( currentcard.GetWeight() <=10) && (currentFrame.currentSteps<10)) ||
                    (( currentcard.GetWeight() >10) && (currentFrame.currentSteps>=10)));
				boolean res2;
				res2 = res1 && (currentcard.GetColour() != currentPack.getTrump());
				if (res2) list.add(currentcard);
			}
		}

		Card minCard = null;
		if (list.size() > 0) 
			minCard = list.get(0);
		
		for(Card currentcard: list) {
			if ( currentcard.GetWeight() < minCard.GetWeight() ) minCard = currentcard;
		}
		if (minCard!=null) {
			 Log.d("TAG", "MIN CARD "+minCard.toString());
		}
		
		return minCard;
	}
	
	/**
	 * Marks each suit where the user holds a card of weight 10 or less, then looks for the bot's
	 * lowest card below 11 in a non-trump suit the user has no such card in; null if none.
	 */
	Card getCardWholeColor (List<Card> playerList, List<Card> botList) {
		// ход младшей картой масти, в которой у игрока нет карт до 10
		String trump = currentFrame.currentPack.getTrump().toString().toLowerCase();

        boolean has_cherves, has_bubs, has_pics, has_trephs;
        has_cherves= has_bubs= has_pics= has_trephs = false;
		// оценим весь контекст по игрокам
		for(int player_index=0; 	player_index<playerList.size(); player_index++) {
			Card card = playerList.get(player_index);
			if  ( (card.GetWeight() <=10) ) {
				if ( (card.GetColour().toString().toLowerCase().equals("picks")) ) 
					has_pics = true;
				else
				if ( (card.GetColour().toString().toLowerCase().equals("cherves")) ) 
					has_cherves = true;	
				else
				if ( (card.GetColour().toString().toLowerCase().equals("bubs")) ) 
					has_bubs = true;
				else
				if ( (card.GetColour().toString().toLowerCase().equals("trephs")) ) 
					has_trephs = true;					
			}
	
		}
		
		Card res = null;
		
		// Each suit is tried in turn, picks, trephs, bubs, cherves, until one gives a card.
		if ( has_pics == false && ( trump.equals("picks") == false ) ) {
			res = getMinCardByColor( botList, "picks");
		}
		if ( (res == null) && ( has_trephs == false ) 
				&& ( trump.equals("trephs") == false ) ) {
			res = getMinCardByColor( botList, "trephs");
		}	

		if ( (res == null) && ( has_bubs == false ) && ( trump.equals("bubs") == false ) ) {
			res = getMinCardByColor( botList, "bubs");
		}
		
		if ( (res == null) && ( has_cherves == false ) && ( trump.equals("cherves") == false ) ) {
			res = getMinCardByColor( botList, "cherves");
		}
		
		if (res != null) {
			 Log.d("TAG", "WHOLE COLOR "+res.toString());
		}
		
		return res;
	}
		
	/**
	 * Considers only non-trump cards and returns null when every card is trump.
	 */
	Card getNoTrumpCard(List<Card> botList) {
		List<Card> list = new ArrayList<Card>();
		
		for(Card currentcard: botList) {
			if ( currentcard.GetColour() != currentPack.getTrump() ) list.add(currentcard);
		}
		
		Card minCard = null;
		if ( list.size() > 0 ) { 
			Random rnd_one = new Random (3);
			// Starting at 99 means the first non-trump card seen always becomes the minimum.
			int w = 99;
			if ( rnd_one.nextInt() !=1) {
				for(Card currentcard: list) {
					if ( currentcard.GetWeight() < w ) {
						minCard = currentcard; 
						w = currentcard.GetWeight();
					}
				}
			} else {
				Random r = new Random (list.size()-1);
				minCard = list.get( r.nextInt() );
			}
		}		
		return minCard;
	}

	
	
	/**
	 * Trumps score weight+14, so any trump outranks any non-trump: a trump of weight 6 scores 20,
	 * above a non-trump 14. Null for an empty list; ties keep the first card.
	 */
	Card getMaxCard(List<Card> playerList) {
		int maxCard1st = 0;
		Card res = null;
		
		for(Card currentcard: playerList) {
			int k;
			if ( currentcard.GetColour() == currentPack.getTrump() )
				k = currentcard.GetWeight() +14;
							   else
								k = currentcard.GetWeight();
			
			if ( k > maxCard1st ) {
				maxCard1st = k;				
				res = currentcard;
			}				
		}		
		return res;				
	}
	
	
	/**
	 * In the endgame, empty pack and at most three cards, a low card from a suit the user lacks is
	 * led, else the highest-scoring card; otherwise the fallbacks run through pairs, the lowest
	 * non-trump and the lowest card.
	 */
	Card getBestMove ( List<Card> playerList, List<Card> botList ) {
		Card res;
		// вошел в завершающий этап
		if ( (currentPack.getPack().size() == 0 )  && ( botList.size() <=3 ) )  {
			res = getCardWholeColor(playerList, botList);
		
		if  (res == null ) res = getMaxCard(botList);
		} else {
			res = getCardWholeColor(playerList, botList);

		
		if  (res == null ) res = getPairCard(botList);
		if  (res == null ) {
			res = getNoTrumpCard(botList);			
			if (res!=null) 
			Log.d("TAG", "NO TRUMP "+res.toString());

		}
		if  (res == null ) {	
			res = getMinCard(botList);			
			if (res!=null) 
			Log.d("TAG", "GET MIN CARD "+res.toString());
		}
		
		}
		return res;
	}
	
	/**
	 * Same +14 trump score as getMaxCard; starting at 99 lets any card replace it, so only an
	 * empty list gives null.
	 */
	Card getMinCard(List<Card> playerList) {
		int minCard1st = 99;
		Card res = null;
		
		for(Card currentcard: playerList) {
			int k;
			if ( currentcard.GetColour() == currentPack.getTrump() )
				k = currentcard.GetWeight() +14;
							   else
								k = currentcard.GetWeight();
			
			if ( k < minCard1st ) {
				minCard1st = k;				
				res = currentcard;
			}				
		}		
		return res;				
	}
	
	
	/**
	 * Returns the lowest card of the named suit only when its weight is below 11. Weights 12 then
	 * 8 give the 8; if 12 is the lowest, minCard1st drops to 12 but res stays null.
	 */
	Card getMinCardByColor (List<Card> playerList, String color){
		int minCard1st = 99;
		Card res = null;
		
        for(Card currentcard: playerList) {
            if (( currentcard.GetColour().toString().toLowerCase().equals(color) )
             &&
                (currentcard.GetWeight() < minCard1st) ) {
				if (currentcard.GetWeight() < 11 ) res = currentcard;	
                minCard1st  = currentcard.GetWeight();
                
            }
		}
		
		return res;
	}

	
	public void doCourse(ParentInterface BeatBot){
		Log.d("DURAK", "BOT doCourse()");
		if (!currentPack.getPack().isEmpty()){
		// With cards in the pack an empty table means the bot leads, falling back to the first
		// courseVariants entry when getBestMove finds nothing.
		if (currentTable.isEmpty() ){
			Card result = null;
            setSay(currentFrame.getStr(R.string.beat_off) );                
			
			// я - бот
			List<Card> playerList =  currentFrame.players.get(0).getcards();
			List<Card> botList =  getcards();

			// выбрать наиболее выгодный ход
            result = getBestMove (playerList, botList);
            if (result==null) {
                result = functions.courseVariants(cards).get(0);
            }                
			result.isOwner = false;
            result.setShirt(false);
			currentTable.add(result);
			cards.remove(result);			
            currentFrame.addToGameField(result, currentFrame.panelBot);
			give = true;
			Variables.give = true;

			handler.postDelayed(run_play_course, 200);	
		} else {
			throwUp();
		}
		} else { if (currentTable.isEmpty()) {			
			Card randomcard = null;
		
			// я - бот
			List<Card> playerList =  currentFrame.players.get(0).getcards();
			List<Card> botList =  getcards();
		
			setSay(currentFrame.getStr(R.string.beat_off) );                
			// выбрать наиболее выгодный ход
			randomcard = getBestMove (playerList, botList);
			if (randomcard == null) {
				currentFrame.testForWin();
			} else {    
				randomcard.setShirt(false);
				randomcard.isOwner = false;
				currentTable.add(randomcard);
				cards.remove(randomcard);
				currentFrame.addToGameField(randomcard, currentFrame.panelBot);
				give = true;
				Variables.give = true;
				
			}
		} else 
			throwUp();
			
			}

		}
	
	public void showCards()
	{
	}

}
