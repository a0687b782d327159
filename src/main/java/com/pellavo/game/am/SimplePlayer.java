/*
 * Runs the human player's turns from the UI. Each turn is an AsyncTask. onPreExecute unlocks the
 * cards the player may use and sets the prompts. doInBackground polls the static
 * Variables.CourseCard every 50 ms, along with the accept, beaten and new-game flags.
 * onPostExecute moves the chosen card from the hand to the table, locks the hand and reports the
 * step through currentFrame.showDlgStep. The tasks share Currentcard, the inherited take and give
 * flags and the static fields of Variables, so stopAllTasks works by setting Variables.isNewGame,
 * which every loop checks.
 */
package com.pellavo.game.am;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellavo.game.am.activities.ActivityMain;

import java.util.List;

public class SimplePlayer extends ParentClass
{
    /**
     * Card picked for the current action. Each task clears it in onPreExecute and fills it from
     * Variables.CourseCard while polling.
     */
    Card Currentcard;

    RelativeLayout ownPanel;
    TextView say, accept, beaten;
    int myIndex;
    /**
     * Latest task of each kind, kept so stopAllTasks can cancel it. Each new turn replaces the
     * reference.
     */
    throwUpTask throwtask;
    WaitTask waittask;
    CourceTask courcetask;
    SoundClass soundClass;

    public SimplePlayer(TextView say, TextView accept, TextView beaten, RelativeLayout rl, int index, List<Card> table, Pack pack, ActivityMain MainFrame)
    {
        super(index, table, pack, MainFrame);
        this.ownPanel = rl;
        this.accept = accept;
        this.beaten = beaten;
        this.say = say;
        this.myIndex = index;
        // Building SoundClass here loads every sound into its pool.
        soundClass = new SoundClass(beaten.getContext());
    }

    @Override
    public void showCards()
    {
    }

    @Override
    public String getName()
    {
        return "Игрок (Вы)";
    }

    public void setSay(String w)
    {
        say.setText(w);
    }

    @Override
    public void throwUp()
    {
        // Also called from CourceTask.onPostExecute when the player is asked to lead but the table
        // already holds cards.
        throwtask = new SimplePlayer.throwUpTask();
        throwtask.execute();
    }

    /**
     * Only activates cards that are both in the hand and in list. Other cards keep their state, so
     * each task ends with LockCards to return the whole hand to inactive.
     */
    private void unLockCards(List<Card> list)
    {
        for (Card card : cards)
        {
            if (list.contains(card))
            {
                card.setIsActive(true);
            }
        }
    }

    private void LockCards()
    {
        for (Card card : cards)
        {
            card.setIsActive(false);
        }
    }

    public void stopAllTasks(){
        Log.d("DURAK", "stopAllTasks isNewGame = true");
        // Setting the flag before cancelling is what ends the loops. cancel(true) interrupts the
        // sleep, but the InterruptedException is caught and the loop goes on until it sees
        // isNewGame.
        Variables.isNewGame=true;
        if (waittask != null)
            waittask.cancel(true);

        if (throwtask != null)
            throwtask.cancel(true);

        if (courcetask != null)
            courcetask.cancel(true);
    }

    @Override
    public void doBeatOff()
    {
        waittask = new WaitTask();
        waittask.execute();
    }

    @Override
    public void doCourse(ParentInterface pi)
    {
        courcetask = new CourceTask();
        courcetask.execute();
    }

    /**
     * Leading turn. With a non-empty table or a won game, mustExit skips polling, and
     * onPostExecute then hands over to throwUp.
     */
    class CourceTask extends AsyncTask<Void, Void, Void>
    {
        boolean mustExit = false;


        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The game is over: nothing is unlocked or asked for.
            if(currentFrame.testForWin())
            {
                mustExit=true;
                return;
            }

            if (!currentTable.isEmpty())
            {
                mustExit = true;
                MyStaff.activateTextView(beaten);
            } else
            {
                setSay(currentFrame.getStr(R.string.your_move));
                unLockCards(cards);
                MyStaff.deactivateTextView(accept);
                Card.setFirst(true);
                System.out.println("Ваша очередь делать ход (введите номер карты)");
                Currentcard = null;
            }
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            if (!mustExit)
            {
                // Poll until the user picks a card or a new game starts
                while (Currentcard == null)
                {
                    try
                    {
                        Thread.sleep(50);
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    // The new-game check comes before CourseCard is read, so a pending card is not
                    // played into a fresh game. take and give are cleared for the next round.
                    if(Variables.isNewGame)
                    {
                        take = false;
                        give=false;
                        return null;
                    }

                    Currentcard = Variables.CourseCard;
                }
                return null;
            } else
            {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            // A new-game abort still reaches onPostExecute; returning here moves no card and shows
            // no dialog.
            if(Variables.isNewGame)
                return;

            if (mustExit)
            {
                throwUp();
            } else
            {
                if(currentFrame.testForWin())
                    return;
                soundClass.playSound(SoundClass.SOUND_COURCE);
                if(Currentcard==null){
                    currentFrame.finish();
                }else {
                    Currentcard.setIsActive(false);

                    // Clearing the shared card stops the next task's poll from picking the same
                    // card up again.
                    Variables.CourseCard = null;

                    currentTable.add(Currentcard);
                    cards.remove(Currentcard);

                    currentFrame.addToGameField(Currentcard, ownPanel);

                    // give is set both on the inherited field and on the static copy that other
                    // code reads.
                    give = true;
                    Variables.give = true;

                    LockCards();

                    // The last three flags tell the dialog which task is reporting: (false, false,
                    // false) for a lead, (true, false, false) from WaitTask, (false, true, false)
                    // from throwUpTask.
                    currentFrame.showDlgStep(take, give, false, false, false);
                    setSay("");
                }
            }
        }
    }

    /**
     * Defending turn. Polling ends on a picked card, on Variables.isAccept or on a new game.
     */
    class WaitTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            MyStaff.deactivateTextView(beaten);
            MyStaff.activateTextView(accept);
            // Only cards from functions.beatVariants can be played in defence.
            unLockCards(functions.beatVariants(cards));

            setSay(currentFrame.getStr(R.string.beat_off));
            Currentcard = null;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            Log.d("FOOL", ("Ждется наш ход"));
            Log.d("DURAK", "PLAYER isNewGame before = "+Variables.isNewGame);
            while (Currentcard == null)
            {
                try
                {
                    Thread.sleep(50);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                if(Variables.isNewGame)
                {
                    take = false;
                    give=false;
                    break;
                }

                Currentcard = Variables.CourseCard;

                // isAccept is checked after the card is read. If a card and accept arrive in the
                // same tick, the accept branch below wins: the card stays in hand and CourseCard
                // is cleared.
                if (Variables.isAccept)
                {
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            Log.d("FOOL", ("дождались"));
            Log.d("DURAK", "PLAYER isNewGame after = "+Variables.isNewGame);
            if(Variables.isNewGame)
                return;

            soundClass.playSound(SoundClass.SOUND_COURCE);

            Variables.CourseCard = null;

            if (!Variables.isAccept)
            {
                Variables.isAccept = false;
                if (Currentcard == null)
                {
                    return;
                }

                Currentcard.setIsActive(false);

                MyStaff.deactivateTextView(accept);

                currentTable.add(Currentcard);
                cards.remove(Currentcard);

                currentFrame.addToGameField(Currentcard, ownPanel);

                // The card was beaten, so the defender takes nothing.
                take = false;
                if(currentFrame.testForWin())
                    return;
            }else
            {
                if(currentFrame.testForWin())
                    return;

                MyStaff.deactivateTextView(accept);
                // Variables.isAccept stays set here. throwUpTask reads it later to keep take true
                // for cards thrown onto a taken pile.
                take = true;

                System.out.println(getName() + ": Принимает карты");
                setSay(currentFrame.getStr(R.string.accept_cards));
            }


            // Reached only when no win was found, so a finished game leaves the hand as it is and
            // shows no dialog.
            LockCards();
            currentFrame.showDlgStep(take, give, true, false, false);
        }
    }

    /**
     * Throw-in turn. Polling ends on a picked card, on Variables.isBeaten (the player is done
     * throwing) or on a new game.
     */
    class throwUpTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            setSay(currentFrame.getStr(R.string.throw_up));
            // Only cards from functions.throwVariants can be thrown in.
            unLockCards(functions.throwVariants(cards));

            MyStaff.activateTextView(beaten);

            Currentcard = null;
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            while (Currentcard == null)
            {
                try
                {
                    Thread.sleep(50);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                Currentcard = Variables.CourseCard;

                if(Variables.isNewGame)
                {
                    take = false;
                    give=false;
                    break;
                }

                // If a card and isBeaten arrive in the same tick, onPostExecute takes the isBeaten
                // branch: the card is not thrown, and CourseCard is still cleared.
                if (Variables.isBeaten)
                {
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            if(Variables.isNewGame)
                return;

            Variables.CourseCard = null;
            if (!Variables.isBeaten)
            {
                if(Currentcard==null){
                    currentFrame.finish();
                    return;
                }

                soundClass.playSound(SoundClass.SOUND_COURCE);
                Currentcard.setIsActive(false);

                MyStaff.deactivateTextView(beaten);

                currentTable.add(Currentcard);
                cards.remove(Currentcard);

                currentFrame.addToGameField(Currentcard, ownPanel);

                System.out.println(getName() + ": подкидывает карту " + Currentcard);

                // Counts one more thrown card in the shared total.
                Variables.throwCount++;
                give = true;
                Variables.give=true;

                // take follows the defender's accept flag, so cards thrown after an accept are
                // added to what will be taken.
                if (Variables.isAccept)
                {
                    take = true;
                } else
                {
                    take = false;
                }
            } else
            {
                MyStaff.deactivateTextView(beaten);

                System.out.println(getName() + ": Не буду больше подкидывать!");

                give = false;
                Variables.give=false;
            }

            // The win is checked after the card is placed, so the last card is shown before the
            // game ends.
            if(currentFrame.testForWin())
                return;

            LockCards();
            currentFrame.showDlgStep(take, give, false, true, false);

        }
    }
}
