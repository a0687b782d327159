/*
 * Static game state shared across classes: the picked card, the turn flags and a throw-in count
 * that the player tasks poll.
 */
package com.pellavo.game.am;

public class Variables
{
    public static int throwCount=0;
    public static boolean give = false;
    public static Card CourseCard = null;
    public static boolean isAccept = false;
    public static boolean isBeaten = false;
    public static boolean isContinue = false;
    public static boolean isNewGame=false;
}
