/*
 * Builds the two rosters for a match. loadHomeSquad and loadAwaySquad map a team id from 0 to 13
 * to one of fourteen private squad builders. Each builder creates twelve Player records, each with
 * a display name, a role string and a selected flag, and passes them one at a time to
 * Score.homeTeam.add or Score.awayTeam.add, depending on its boolean argument. The per-player
 * counters start at zero and have package access, so other code in the package updates them.
 * Nothing here empties the Score collections, so loading the same side twice leaves twenty-four
 * entries there.
 */
package game;

import game.com.renderedideas.platform.Log;

/**
 * Final, with only a private constructor, so every instance comes from the squad builders in this
 * class. A Player is a mutable record whose fields other classes in package game read and write
 * directly, since none of them is private.
 */
public final class Player {

   /**
    * Set to 0 by the constructor, and no method here changes it afterwards. Any nonzero value
    * therefore comes from code elsewhere in the package.
    */
   int score;

   /**
    * Display name, stored exactly as the builder's literal, so "A. Rahate " or "BJ. Hadding "
    * keeps its trailing space in this field.
    */
   String name;
   /**
    * Role string. The builders here only pass "Batsman", "Bowler" or "WK", so code that branches
    * on it has to match those exact, case-sensitive spellings.
    */
   String role;

   /**
    * Set once in the constructor from the builder's literal and never changed in this class. The
    * number of true flags in a twelve-player list differs by builder: ten for the India home list,
    * seven for England, six for Pakistan.
    */
   boolean selected;

   /**
    * Counters for runs, wickets, matches and fours. The constructor sets each to 0 and nothing in
    * this class increments them.
    */
   int runs;
   int wickets;
   int matches;
   int fours;
   /**
    * Initialised to 0.0f and not derived from runs or matches anywhere in this class. It keeps
    * that value until other code assigns it, whatever the other counters say.
    */
   float average;

   /**
    * Public static and not final, so any class can reassign them. Both switches below use the
    * literal case labels 12, 2, 1 and 0, so reassigning one of these fields does not change which
    * squad that number loads. Only four of the fourteen accepted ids have a named field here.
    */
   public static int turkeyId=12;
   public static int southAfricaId =2;
   public static int australiaId=1;
   public static int indiaId=0;

   /**
    * Only name, role and selected are stored. The id and country arguments are accepted but never
    * assigned, so a Player keeps no record of its team. Within this class, the only thing that
    * tells the teams apart is which Score collection a player was added to.
    */
   private Player(int id, String name, String country, String role, boolean selected)
   {


       // The three assignments copy the caller's values by reference. For the String fields this
       // shares the literal, which is immutable.
       this.name = name ;
       this.role = role;
       this.selected= selected;

       // The explicit zeroing matches Java's default field values. A fresh Player therefore always
       // starts with no runs, wickets, matches, fours or score and an average of 0.0f, whichever
       // builder created it.
       this.fours =0;
       this.matches=0;
       this.wickets =0;
       this.runs=0;
       this.average=0.0f;
       this.score=0;


   }

   /**
    * Picks a builder by team id and passes true, so all twelve players go to Score.homeTeam. Each
    * id from 0 to 13 selects exactly one builder. Any other id, negative ones included, matches no
    * case, and the method returns having added nothing. For example, loadHomeSquad(7) runs
    * addSriLankaSquad2(true), which adds the second Sri Lanka list with six players selected.
    */
   public static  void  loadHomeSquad(int id)
   {
       // The cases are listed as 12, 13 and then 0 to 11. Each case ends in break, so their order
       // does not affect which builder runs. Removing a break would let control fall into the next
       // case and add a second squad of twelve to the same collection.
       switch (id)
       {
           // Id 12 is the value held by turkeyId and selects the first Turkey list.
           case 12: addTurkeySquad(true);
               break;
           // Id 13 has no named static field. It selects the second Turkey list, whose players are
           // still constructed with id 12, which the constructor ignores anyway.
           case 13: addTurkeySquad2(true);
               break;


           // Ids 0, 1 and 2 match indiaId, australiaId and southAfricaId as initialised above.
           case 0:
               addIndiaSquad(true);
               break;
           case 1:
               addAustraliaSquad(true);
               break;
           case 2:
               addSouthAfricaSquad(true);
               break;
           // Id 3 reaches the Pakistan builder, which comes last in the source. Source position
           // has no bearing on the id.
           case 3:
               addPakistanSquad(true);
               break;

           case 4:
               addEnglandSquad(true);
               break;
           case 5:
               addNewZealandSquad(true);
               break;
           case 6:
               addSriLankaSquad(true);
               break;
           // Ids 6 and 7 both build Sri Lanka lists, but with different names and selected flags.
           // The caller picks the variant by id.
           case 7:
               addSriLankaSquad2(true);
               break;
           case 8:
               addBangladeshSquad(true);
               break;
           case 9:
               addZimbabweSquad(true);
               break;
           // Ids 10 and 11 are the two Indonesia variants, just as 6 and 7 are for Sri Lanka.
           case 10:
               addIndonesiaSquad(true);
               break;
           case 11:
               addIndonesiaSquad2(true);
               break;

       }
   }

    /**
     * Mirrors loadHomeSquad case for case but passes false, so the players go to Score.awayTeam
     * instead. The two switches need to stay in step: an id added to only one of them can be
     * loaded on one side only, and the other side silently adds nothing. The same id on both sides
     * is allowed. loadHomeSquad(3) followed by loadAwaySquad(3) creates two separate sets of
     * twelve Player objects, so statistics recorded for one side never touch the other.
     */
    public static  void loadAwaySquad(int id)
    {
        // An id outside 0 to 13 falls through every case and leaves Score.awayTeam unchanged, the
        // same as in loadHomeSquad.
        switch (id)
        {
            case 12: addTurkeySquad(false);
                break;
            // Id 13 again means the second Turkey list, now added to the away collection.
            case 13: addTurkeySquad2(false);
                break;


            case 0:
                addIndiaSquad(false);
                break;
            case 1:
                addAustraliaSquad(false);
                break;
            case 2:
                addSouthAfricaSquad(false);
                break;
            case 3:
                addPakistanSquad(false);
                break;

            case 4:
                addEnglandSquad(false);
                break;
            case 5:
                addNewZealandSquad(false);
                break;
            case 6:
                addSriLankaSquad(false);
                break;
            case 7:
                addSriLankaSquad2(false);
                break;
            case 8:
                addBangladeshSquad(false);
                break;
            case 9:
                addZimbabweSquad(false);
                break;
            case 10:
                addIndonesiaSquad(false);
                break;
            case 11:
                addIndonesiaSquad2(false);
                break;
        }
    }

   /**
    * The home and away lists differ in their first two entries. Home starts with "T. Sachin"
    * (selected) and "V. Kahli"; away starts with "S. Dhavin" (not selected) and "V. Kali". The
    * other ten entries match, so home has ten players selected and away has nine. The role order
    * is five Batsman, two Bowler, one WK, three Bowler and a final Batsman, which puts the only WK
    * eighth rather than sixth as in most other builders.
    */
   private static  void addIndiaSquad(boolean home)
   {
       // This Log.a call comes before the branch, so it runs for home and away loads alike.
       Log.a("SetIndian Team");
       // The boolean alone decides the target collection: true goes to Score.homeTeam, false to
       // Score.awayTeam.
       if(home){

           // The add calls run top to bottom, so this is the first player passed to Score.homeTeam
           // by this builder.
           Score.homeTeam.add(new Player(0, "T. Sachin", "India", "Batsman", true));
           Score.homeTeam.add(new Player(0, "V. Kahli", "India", "Batsman", true));
           Score.homeTeam.add(new Player(0, "S. Yuviraj", "India", "Batsman", false));
           Score.homeTeam.add(new Player(0, "R. Mishra", "India", "Batsman", true));

           Score.homeTeam.add(new Player(0, "S. Rehna", "India", "Batsman", false));
           Score.homeTeam.add(new Player(0, "P. Nagi", "India", "Bowler", true));
           Score.homeTeam.add(new Player(0, "R. Jadega", "India", "Bowler", true));
           Score.homeTeam.add(new Player(0, "M. Dhani", "India", "WK", true));

           Score.homeTeam.add(new Player(0, "S. Harbijan", "India", "Bowler", true));
           Score.homeTeam.add(new Player(0, "R. Ashmin", "India", "Bowler", true));
           Score.homeTeam.add(new Player(0, "A. Nevara", "India", "Bowler", true));
           Score.homeTeam.add(new Player(0, "A. Rahate ", "India", "Batsman", true));
       }
       else {
           // The away branch adds its twelve players to Score.awayTeam in the same way, beginning
           // with a different opener from the home list.
           Score.awayTeam.add(new Player(0, "S. Dhavin", "India", "Batsman", false));
           Score.awayTeam.add(new Player(0, "V. Kali", "India", "Batsman", true));
           Score.awayTeam.add(new Player(0, "S. Yuviraj", "India", "Batsman", false));
           Score.awayTeam.add(new Player(0, "R. Mishra", "India", "Batsman", true));

           Score.awayTeam.add(new Player(0, "S. Rehna", "India", "Batsman", false));
           Score.awayTeam.add(new Player(0, "P. Nagi", "India", "Bowler", true));
           Score.awayTeam.add(new Player(0, "R. Jadega", "India", "Bowler", true));
           Score.awayTeam.add(new Player(0, "M. Dhani", "India", "WK", true));
           Score.awayTeam.add(new Player(0, "S. Harbijan", "India", "Bowler", true));
           Score.awayTeam.add(new Player(0, "R. Ashmin", "India", "Bowler", true));
           Score.awayTeam.add(new Player(0, "A. Nevara", "India", "Bowler", true));
           Score.awayTeam.add(new Player(0, "A. Rahate ", "India", "Batsman", true));
       }
   }


    /**
     * The country string is passed to every constructor call and then dropped there, so its
     * spelling has no effect on the stored players. Both branches hold twelve entries with nine
     * selected. The role layout is five Batsman, one WK, five Bowler and one WK, so this squad
     * carries two WK entries.
     */
    private static  void addAustraliaSquad(boolean home)
    {
        String country="Austrilia";
        // In the home branch the first entry is "R. Pointing". The away branch replaces it with
        // "B. D'mello", keeping the same role and flag, and the other eleven entries are
        // identical.
        if(home){
            Score.homeTeam.add(new Player(1, "R. Pointing", country, "Batsman", true));
            Score.homeTeam.add(new Player(1, "A. Agars", country, "Batsman", false));
            Score.homeTeam.add(new Player(1, "JP. Faoulkar", country, "Batsman", true));
            Score.homeTeam.add(new Player(1, "G. Johnsun", country, "Batsman", true));

            Score.homeTeam.add(new Player(1, "J. Bun", country, "Batsman", false));
            Score.homeTeam.add(new Player(1, "S. Pari", country, "WK", false));
            Score.homeTeam.add(new Player(1, "W. Riche", country, "Bowler", true));
            Score.homeTeam.add(new Player(1, "C. whoti", country, "Bowler", true));

            Score.homeTeam.add(new Player(1, "A. Zampu", country, "Bowler", true));
            Score.homeTeam.add(new Player(1, "MA Star", country, "Bowler", true));
            Score.homeTeam.add(new Player(1, "U. Khaja", country, "Bowler", true));
            Score.homeTeam.add(new Player(1, "BJ. Hadding ", country, "WK", true));
        }
        else {
            // This Log.a call sits only in the away branch. A home load of this squad therefore
            // makes no Log.a call, only the twelve add calls.
            Log.a("Austrilia as Opponent");
            Score.awayTeam.add(new Player(1, "B. D'mello", country, "Batsman", true));
            Score.awayTeam.add(new Player(1, "A. Agars", country, "Batsman", false));
            Score.awayTeam.add(new Player(1, "JP. Faoulkar", country, "Batsman", true));
            Score.awayTeam.add(new Player(1, "G. Johnsun", country, "Batsman", true));

            Score.awayTeam.add(new Player(1, "J. Bun", country, "Batsman", false));
            Score.awayTeam.add(new Player(1, "S. Pari", country, "WK", false));
            Score.awayTeam.add(new Player(1, "W. Riche", country, "Bowler", true));
            Score.awayTeam.add(new Player(1, "C. whoti", country, "Bowler", true));

            Score.awayTeam.add(new Player(1, "A. Zampu", country, "Bowler", true));
            Score.awayTeam.add(new Player(1, "MA Star", country, "Bowler", true));
            Score.awayTeam.add(new Player(1, "U. Khaja", country, "Bowler", true));
            Score.awayTeam.add(new Player(1, "BJ. Hadding ", country, "WK", true));
        }
    }

    /**
     * Both branches add the same twelve literals in the same order, so home and away South Africa
     * rosters differ only in which collection holds them. Selected flags: positions 1, 3, 4 and 7
     * to 12 are true, giving nine. Roles follow the five Batsman, one WK, five Bowler, one WK
     * layout.
     */
    private static  void addSouthAfricaSquad(boolean home)
    {
        String country="South Africa";
        if(home){
            Score.homeTeam.add(new Player(2, "A. Villars", country, "Batsman", true));
            Score.homeTeam.add(new Player(2, "A. Amle", country, "Batsman", false));
            Score.homeTeam.add(new Player(2, "R. Ross", country, "Batsman", true));
            Score.homeTeam.add(new Player(2, "V. Filander", country, "Batsman", true));

            Score.homeTeam.add(new Player(2, "W. Farnel", country, "Batsman", false));
            Score.homeTeam.add(new Player(2, "K. Abotey", country, "WK", false));
            Score.homeTeam.add(new Player(2, "J. Dumty", country, "Bowler", true));
            Score.homeTeam.add(new Player(2, "F. Plessy", country, "Bowler", true));

            Score.homeTeam.add(new Player(2, "I. Tavir", country, "Bowler", true));
            Score.homeTeam.add(new Player(2, "D. Milley", country, "Bowler", true));
            Score.homeTeam.add(new Player(2, "A. Phansico", country, "Bowler", true));
            Score.homeTeam.add(new Player(2, "D. Stanley ", country, "WK", true));
        }
        else {
            Score.awayTeam.add(new Player(2, "A. Villars", country, "Batsman", true));
            Score.awayTeam.add(new Player(2, "A. Amle", country, "Batsman", false));
            Score.awayTeam.add(new Player(2, "R. Ross", country, "Batsman", true));
            Score.awayTeam.add(new Player(2, "V. Filander", country, "Batsman", true));

            Score.awayTeam.add(new Player(2, "W. Farnel", country, "Batsman", false));
            Score.awayTeam.add(new Player(2, "K. Abotey", country, "WK", false));
            Score.awayTeam.add(new Player(2, "J. Dumty", country, "Bowler", true));
            Score.awayTeam.add(new Player(2, "F. Plessy", country, "Bowler", true));

            Score.awayTeam.add(new Player(2, "I. Tavir", country, "Bowler", true));
            Score.awayTeam.add(new Player(2, "D. Milley", country, "Bowler", true));
            Score.awayTeam.add(new Player(2, "A. Phansico", country, "Bowler", true));
            Score.awayTeam.add(new Player(2, "D. Stanley ", country, "WK", true));
        }
    }

    /**
     * Both branches are identical. Seven players are selected, at positions 1, 4, 7, 8, 10, 11 and
     * 12. Three of the not-selected entries are Batsman and one is the sixth-placed WK. The last
     * entry, also WK, is selected.
     */
    private static  void addEnglandSquad(boolean home)
    {
        String country="England";
        if(home){
            Score.homeTeam.add(new Player(4, "E. Margon", country, "Batsman", true));
            Score.homeTeam.add(new Player(4, "I. Dowsan", country, "Batsman", false));
            Score.homeTeam.add(new Player(4, "A. Moan", country, "Batsman", false));
            Score.homeTeam.add(new Player(4, "S. Fill", country, "Batsman", true));


            Score.homeTeam.add(new Player(4, "S. Bilings", country, "Batsman", false));
            Score.homeTeam.add(new Player(4, "J. Bustler", country, "WK", false));
            Score.homeTeam.add(new Player(4, "L. Dasun", country, "Bowler", true));
            Score.homeTeam.add(new Player(4, "A. Heles", country, "Bowler", true));

            Score.homeTeam.add(new Player(4, "A. Rihsd", country, "Bowler", false));
            Score.homeTeam.add(new Player(4, "B. Stroke", country, "Bowler", true));
            Score.homeTeam.add(new Player(4, "R. Taploy", country, "Bowler", true));
            Score.homeTeam.add(new Player(4, "D. Weaily ", country, "WK", true));
        }
        else {
            Score.awayTeam.add(new Player(4, "E. Margon", country, "Batsman", true));
            Score.awayTeam.add(new Player(4, "I. Dowsan", country, "Batsman", false));
            Score.awayTeam.add(new Player(4, "A. Moan", country, "Batsman", false));
            Score.awayTeam.add(new Player(4, "S. Fill", country, "Batsman", true));

            Score.awayTeam.add(new Player(4, "S. Bilings", country, "Batsman", false));
            Score.awayTeam.add(new Player(4, "J. Bustler", country, "WK", false));
            Score.awayTeam.add(new Player(4, "L. Dasun", country, "Bowler", true));
            Score.awayTeam.add(new Player(4, "A. Heles", country, "Bowler", true));

            Score.awayTeam.add(new Player(4, "A. Rihsd", country, "Bowler", false));
            Score.awayTeam.add(new Player(4, "B. Stroke", country, "Bowler", true));
            Score.awayTeam.add(new Player(4, "R. Taploy", country, "Bowler", true));
            Score.awayTeam.add(new Player(4, "D. Weaily ", country, "WK", true));
        }
    }

    /**
     * Both branches are identical, with eight selected, at positions 1, 3, 5, 7, 8, 10, 11 and 12.
     * Some names here also appear in other builders: "A. Rihsd" and "B. Stroke" in England, "N.
     * Juptil" and "K. Mclean" in the first Sri Lanka list. Every call builds new Player objects,
     * so those same-named entries keep separate counters.
     */
    private static  void addNewZealandSquad(boolean home)
    {
        String country="New Zealand";
        if(home){
            Score.homeTeam.add(new Player(5, "B. Mculium", country, "Batsman", true));
            Score.homeTeam.add(new Player(5, "T. Bolt", country, "Batsman", false));
            Score.homeTeam.add(new Player(5, "G. Eiot", country, "Batsman", true));
            Score.homeTeam.add(new Player(5, "T. Lath", country, "Batsman", false));

            Score.homeTeam.add(new Player(5, "N. Juptil", country, "Batsman", true));
            Score.homeTeam.add(new Player(5, "K. Mclean", country, "WK", false));
            Score.homeTeam.add(new Player(5, "N. Mccum", country, "Bowler", true));
            Score.homeTeam.add(new Player(5, "K. Healer", country, "Bowler", true));

            Score.homeTeam.add(new Player(5, "A. Rihsd", country, "Bowler", false));
            Score.homeTeam.add(new Player(5, "B. Stroke", country, "Bowler", true));
            Score.homeTeam.add(new Player(5, "C. Andree", country, "Bowler", true));
            Score.homeTeam.add(new Player(5, "L. Henry ", country, "WK", true));
        }
        else {
            Score.awayTeam.add(new Player(5, "B. Mculium", country, "Batsman", true));
            Score.awayTeam.add(new Player(5, "T. Bolt", country, "Batsman", false));
            Score.awayTeam.add(new Player(5, "G. Eiot", country, "Batsman", true));
            Score.awayTeam.add(new Player(5, "T. Lath", country, "Batsman", false));

            Score.awayTeam.add(new Player(5, "N. Juptil", country, "Batsman", true));
            Score.awayTeam.add(new Player(5, "K. Mclean", country, "WK", false));
            Score.awayTeam.add(new Player(5, "N. Mccum", country, "Bowler", true));
            Score.awayTeam.add(new Player(5, "K. Healer", country, "Bowler", true));

            Score.awayTeam.add(new Player(5, "A. Rihsd", country, "Bowler", false));
            Score.awayTeam.add(new Player(5, "B. Stroke", country, "Bowler", true));
            Score.awayTeam.add(new Player(5, "C. Andree", country, "Bowler", true));
            Score.awayTeam.add(new Player(5, "L. Henry ", country, "WK", true));
        }
    }

    /**
     * First Sri Lanka list, reached by id 6. Both branches are identical, with seven selected, at
     * positions 2, 3, 5, 7, 10, 11 and 12. This flag pattern differs from the second Sri Lanka
     * list only at position 3.
     */
    private static  void addSriLankaSquad(boolean home)
    {
        String country="Srilanka";
        if(home){
            Score.homeTeam.add(new Player(6, "A. Mathwas", country, "Batsman", false));
            Score.homeTeam.add(new Player(6, "T. Dolsahnr", country, "Batsman", true));
            Score.homeTeam.add(new Player(6, "K. Sangekre", country, "Batsman", true));
            Score.homeTeam.add(new Player(6, "M. jaiwardhan", country, "Batsman", false));


            // These two entries share their names, roles and flags with the fifth and sixth New
            // Zealand entries but become distinct objects.
            Score.homeTeam.add(new Player(6, "N. Juptil", country, "Batsman", true));
            Score.homeTeam.add(new Player(6, "K. Mclean", country, "WK", false));
            Score.homeTeam.add(new Player(6, "L. Thirman", country, "Bowler", true));
            Score.homeTeam.add(new Player(6, "T. Perea", country, "Bowler", false));

            Score.homeTeam.add(new Player(6, "A. Lakmul", country, "Bowler", false));
            Score.homeTeam.add(new Player(6, "N. Kulasara", country, "Bowler", true));
            Score.homeTeam.add(new Player(6, "L. Maglin", country, "Bowler", true));
            Score.homeTeam.add(new Player(6, "S. Senapati", country, "WK", true));
        }
        else {
            Score.awayTeam.add(new Player(6, "A. Mathwas", country, "Batsman", false));
            Score.awayTeam.add(new Player(6, "T. Dolsahnr", country, "Batsman", true));
            Score.awayTeam.add(new Player(6, "K. Sangekre", country, "Batsman", true));
            Score.awayTeam.add(new Player(6, "M. jaiwardhan", country, "Batsman", false));


            Score.awayTeam.add(new Player(6, "N. Juptil", country, "Batsman", true));
            Score.awayTeam.add(new Player(6, "K. Mclean", country, "WK", false));
            Score.awayTeam.add(new Player(6, "L. Thirman", country, "Bowler", true));
            Score.awayTeam.add(new Player(6, "T. Perea", country, "Bowler", false));

            Score.awayTeam.add(new Player(6, "A. Lakmul", country, "Bowler", false));
            Score.awayTeam.add(new Player(6, "N. Kulasara", country, "Bowler", true));
            Score.awayTeam.add(new Player(6, "L. Maglin", country, "Bowler", true));
            Score.awayTeam.add(new Player(6, "S. Senapati", country, "WK", true));
        }
    }

    /**
     * Second Sri Lanka list, reached by id 7 but constructed with id 6, which the constructor
     * discards. Both branches are identical, with six selected. Its flag pattern (false, true,
     * false, false, true, false, true, false, false, true, true, true) is repeated unchanged by
     * every builder below it.
     */
    private static  void addSriLankaSquad2(boolean home)
    {
        String country="Srilanka";
        if(home){
            Score.homeTeam.add(new Player(6, "J. Holdre", country, "Batsman", false));
            Score.homeTeam.add(new Player(6, "M. Samals", country, "Batsman", true));
            Score.homeTeam.add(new Player(6, "S. Benten", country, "Batsman", false));
            Score.homeTeam.add(new Player(6, "J. Cartor", country, "Batsman", false));


            Score.homeTeam.add(new Player(6, "S. Colatrel", country, "Batsman", true));
            Score.homeTeam.add(new Player(6, "C. Gale", country, "WK", false));
            Score.homeTeam.add(new Player(6, "D. Randon", country, "Bowler", true));
            Score.homeTeam.add(new Player(6, "K. Rich", country, "Bowler", false));

            Score.homeTeam.add(new Player(6, "A. Rustle", country, "Bowler", false));
            Score.homeTeam.add(new Player(6, "D. Sanny", country, "Bowler", true));
            Score.homeTeam.add(new Player(6, "L. Simopson", country, "Bowler", true));
            Score.homeTeam.add(new Player(6, "D. Smite", country, "WK", true));
        }
        else {
            Score.awayTeam.add(new Player(6, "J. Holdre", country, "Batsman", false));
            Score.awayTeam.add(new Player(6, "M. Samals", country, "Batsman", true));
            Score.awayTeam.add(new Player(6, "S. Benten", country, "Batsman", false));
            Score.awayTeam.add(new Player(6, "J. Cartor", country, "Batsman", false));


            Score.awayTeam.add(new Player(6, "S. Colatrel", country, "Batsman", true));
            Score.awayTeam.add(new Player(6, "C. Gale", country, "WK", false));
            Score.awayTeam.add(new Player(6, "D. Randon", country, "Bowler", true));
            Score.awayTeam.add(new Player(6, "K. Rich", country, "Bowler", false));

            Score.awayTeam.add(new Player(6, "A. Rustle", country, "Bowler", false));
            Score.awayTeam.add(new Player(6, "D. Sanny", country, "Bowler", true));
            Score.awayTeam.add(new Player(6, "L. Simopson", country, "Bowler", true));
            Score.awayTeam.add(new Player(6, "D. Smite", country, "WK", true));
        }
    }

    /**
     * Bangladesh list for id 8. Both branches are identical, with six selected at positions 2, 5,
     * 7, 10, 11 and 12. Roles follow the five Batsman, one WK, five Bowler, one WK layout, so the
     * selected players are two Batsman, three Bowler and the final WK.
     */
    private static  void addBangladeshSquad(boolean home)
    {
        String country="Bangladesh";
        if(home){
            Score.homeTeam.add(new Player(8, "M. Morta", country, "Batsman", false));
            Score.homeTeam.add(new Player(8, "A. Sammy", country, "Batsman", true));
            Score.homeTeam.add(new Player(8, "M. Mahumudulla", country, "Batsman", false));
            Score.homeTeam.add(new Player(8, "M. Haue", country, "Batsman", false));

            Score.homeTeam.add(new Player(8, "M. Rain", country, "Batsman", true));
            Score.homeTeam.add(new Player(8, "N. Hasain", country, "WK", false));
            Score.homeTeam.add(new Player(8, "H. Rumble", country, "Bowler", true));
            Score.homeTeam.add(new Player(8, "S. Raheman", country, "Bowler", false));

            Score.homeTeam.add(new Player(8, "A. Hashin", country, "Bowler", false));
            Score.homeTeam.add(new Player(8, "S. Sarkar", country, "Bowler", true));
            Score.homeTeam.add(new Player(8, "T. Iqubal", country, "Bowler", true));
            Score.homeTeam.add(new Player(8, "S. Islan", country, "WK", true));
        }
        else {
            Score.awayTeam.add(new Player(8, "M. Morta", country, "Batsman", false));
            Score.awayTeam.add(new Player(8, "A. Sammy", country, "Batsman", true));
            Score.awayTeam.add(new Player(8, "M. Mahumudulla", country, "Batsman", false));
            Score.awayTeam.add(new Player(8, "M. Haue", country, "Batsman", false));

            Score.awayTeam.add(new Player(8, "M. Rain", country, "Batsman", true));
            Score.awayTeam.add(new Player(8, "N. Hasain", country, "WK", false));
            Score.awayTeam.add(new Player(8, "H. Rumble", country, "Bowler", true));
            Score.awayTeam.add(new Player(8, "S. Raheman", country, "Bowler", false));

            Score.awayTeam.add(new Player(8, "A. Hashin", country, "Bowler", false));
            Score.awayTeam.add(new Player(8, "S. Sarkar", country, "Bowler", true));
            Score.awayTeam.add(new Player(8, "T. Iqubal", country, "Bowler", true));
            Score.awayTeam.add(new Player(8, "S. Islan", country, "WK", true));
        }
    }
    /**
     * Zimbabwe list for id 9. It has the same twelve-entry shape, the same six-selected flag
     * pattern and identical home and away branches, so only the names distinguish it from the
     * Bangladesh list.
     */
    private static  void addZimbabweSquad(boolean home)
    {
        String country="Zimbabwe";
        if(home){
            Score.homeTeam.add(new Player(9, "E. Chigmra", country, "Batsman", false));
            Score.homeTeam.add(new Player(9, "S. Raja", country, "Batsman", true));
            Score.homeTeam.add(new Player(9, "R. Chakaba", country, "Batsman", false));
            Score.homeTeam.add(new Player(9, "T. Chatra", country, "Batsman", false));

            Score.homeTeam.add(new Player(9, "C. Chibaba", country, "Batsman", true));
            Score.homeTeam.add(new Player(9, "C. Ervine", country, "WK", false));
            Score.homeTeam.add(new Player(9, "H. Masakde", country, "Bowler", true));
            Score.homeTeam.add(new Player(9, "S. More", country, "Bowler", false));

            Score.homeTeam.add(new Player(9, "S. Matskn", country, "Bowler", false));
            Score.homeTeam.add(new Player(9, "T. Mupiriwa", country, "Bowler", true));
            Score.homeTeam.add(new Player(9, "S. Willium", country, "Bowler", true));
            Score.homeTeam.add(new Player(9, "P. Utsv", country, "WK", true));
        }
        else {
            Score.awayTeam.add(new Player(9, "E. Chigmra", country, "Batsman", false));
            Score.awayTeam.add(new Player(9, "S. Raja", country, "Batsman", true));
            Score.awayTeam.add(new Player(9, "R. Chakaba", country, "Batsman", false));
            Score.awayTeam.add(new Player(9, "T. Chatra", country, "Batsman", false));

            Score.awayTeam.add(new Player(9, "C. Chibaba", country, "Batsman", true));
            Score.awayTeam.add(new Player(9, "C. Ervine", country, "WK", false));
            Score.awayTeam.add(new Player(9, "H. Masakde", country, "Bowler", true));
            Score.awayTeam.add(new Player(9, "S. More", country, "Bowler", false));

            Score.awayTeam.add(new Player(9, "S. Matskn", country, "Bowler", false));
            Score.awayTeam.add(new Player(9, "T. Mupiriwa", country, "Bowler", true));
            Score.awayTeam.add(new Player(9, "S. Willium", country, "Bowler", true));
            Score.awayTeam.add(new Player(9, "P. Utsv", country, "WK", true));
        }
    }

    /**
     * First Indonesia list for id 10. The home and away branches match entry for entry, with six
     * selected in the shared pattern.
     */
    private static  void addIndonesiaSquad(boolean home)
    {
        String country="Indonesia";
        if(home){
            Score.homeTeam.add(new Player(10, "E. Martian", country, "Batsman", false));
            Score.homeTeam.add(new Player(10, "P. Dharrwan", country, "Batsman", true));
            Score.homeTeam.add(new Player(10, "R. Nato", country, "Batsman", false));
            Score.homeTeam.add(new Player(10, "R. Naoir", country, "Batsman", false));

            Score.homeTeam.add(new Player(10, "S. Tornbull", country, "Batsman", true));
            Score.homeTeam.add(new Player(10, "R. Rajesharan", country, "WK", false));
            Score.homeTeam.add(new Player(10, "J. Paul", country, "Bowler", true));
            Score.homeTeam.add(new Player(10, "I. Sunadi", country, "Bowler", false));

            Score.homeTeam.add(new Player(10, "S. Krishan", country, "Bowler", false));
            Score.homeTeam.add(new Player(10, "M. Irman", country, "Bowler", true));
            Score.homeTeam.add(new Player(10, "S. Mogil", country, "Bowler", true));
            Score.homeTeam.add(new Player(10, "C. Watermealon", country, "WK", true));
        }
        else {
            Score.awayTeam.add(new Player(10, "E. Martian", country, "Batsman", false));
            Score.awayTeam.add(new Player(10, "P. Dharrwan", country, "Batsman", true));
            Score.awayTeam.add(new Player(10, "R. Nato", country, "Batsman", false));
            Score.awayTeam.add(new Player(10, "R. Naoir", country, "Batsman", false));

            Score.awayTeam.add(new Player(10, "S. Tornbull", country, "Batsman", true));
            Score.awayTeam.add(new Player(10, "R. Rajesharan", country, "WK", false));
            Score.awayTeam.add(new Player(10, "J. Paul", country, "Bowler", true));
            Score.awayTeam.add(new Player(10, "I. Sunadi", country, "Bowler", false));

            Score.awayTeam.add(new Player(10, "S. Krishan", country, "Bowler", false));
            Score.awayTeam.add(new Player(10, "M. Irman", country, "Bowler", true));
            Score.awayTeam.add(new Player(10, "S. Mogil", country, "Bowler", true));
            Score.awayTeam.add(new Player(10, "C. Watermealon", country, "WK", true));
        }
    }

    /**
     * Second Indonesia list, reached by id 11 and constructed with id 10. Its last two entries,
     * "J. Garry" and "T. Sharan", also close the first Turkey list, with the same roles and flags,
     * yet each call still yields separate objects.
     */
    private static  void addIndonesiaSquad2(boolean home)
    {
        String country="Indonesia";
        if(home){
            Score.homeTeam.add(new Player(10, "H. Bell", country, "Batsman", false));
            Score.homeTeam.add(new Player(10, "D. Khurna", country, "Batsman", true));
            Score.homeTeam.add(new Player(10, "T. Sing", country, "Batsman", false));
            Score.homeTeam.add(new Player(10, "M. Matte", country, "Batsman", false));


            Score.homeTeam.add(new Player(10, "K. Kushall", country, "Batsman", true));
            Score.homeTeam.add(new Player(10, "R. Teja", country, "WK", false));
            Score.homeTeam.add(new Player(10, "J. Dabreal", country, "Bowler", true));
            Score.homeTeam.add(new Player(10, "S. Sansal", country, "Bowler", false));

            Score.homeTeam.add(new Player(10, "T. Wucherp", country, "Bowler", false));
            Score.homeTeam.add(new Player(10, "T. Gupta", country, "Bowler", true));
            Score.homeTeam.add(new Player(10, "J. Garry", country, "Bowler", true));
            Score.homeTeam.add(new Player(10, "T. Sharan", country, "WK", true));
        }
        else {
            Score.awayTeam.add(new Player(10, "H. Bell", country, "Batsman", false));
            Score.awayTeam.add(new Player(10, "D. Khurna", country, "Batsman", true));
            Score.awayTeam.add(new Player(10, "T. Sing", country, "Batsman", false));
            Score.awayTeam.add(new Player(10, "M. Matte", country, "Batsman", false));


            Score.awayTeam.add(new Player(10, "K. Kushall", country, "Batsman", true));
            Score.awayTeam.add(new Player(10, "R. Teja", country, "WK", false));
            Score.awayTeam.add(new Player(10, "J. Dabreal", country, "Bowler", true));
            Score.awayTeam.add(new Player(10, "S. Sansal", country, "Bowler", false));

            Score.awayTeam.add(new Player(10, "T. Wucherp", country, "Bowler", false));
            Score.awayTeam.add(new Player(10, "T. Gupta", country, "Bowler", true));
            Score.awayTeam.add(new Player(10, "J. Garry", country, "Bowler", true));
            Score.awayTeam.add(new Player(10, "T. Sharan", country, "WK", true));
        }
    }

    /**
     * First Turkey list, reached by id 12, the value of turkeyId. Both branches are identical,
     * with six selected, and the roles follow the usual layout ending in a WK.
     */
    private static  void addTurkeySquad(boolean home)
    {
        String country="Turkey";
        if(home){
            // Players here are constructed with id 12, matching the switch label. Since the
            // constructor ignores ids, that match has no effect on the stored data.
            Score.homeTeam.add(new Player(12, "C. Sutcli", country, "Batsman", false));
            Score.homeTeam.add(new Player(12, "S. Bryanat", country, "Batsman", true));
            Score.homeTeam.add(new Player(12, "A. Opel", country, "Batsman", false));
            Score.homeTeam.add(new Player(12, "I. Shafir", country, "Batsman", false));


            Score.homeTeam.add(new Player(12, "M. Razar", country, "Batsman", true));
            Score.homeTeam.add(new Player(12, "S. Haider", country, "WK", false));
            Score.homeTeam.add(new Player(12, "A. Ahemad", country, "Bowler", true));
            Score.homeTeam.add(new Player(12, "S. Wadi", country, "Bowler", false));

            Score.homeTeam.add(new Player(12, "M. Ken", country, "Bowler", false));
            Score.homeTeam.add(new Player(12, "H. San", country, "Bowler", true));
            Score.homeTeam.add(new Player(12, "J. Garry", country, "Bowler", true));
            Score.homeTeam.add(new Player(12, "T. Sharan", country, "WK", true));
        }
        else {
            Score.awayTeam.add(new Player(12, "C. Sutcli", country, "Batsman", false));
            Score.awayTeam.add(new Player(12, "S. Bryanat", country, "Batsman", true));
            Score.awayTeam.add(new Player(12, "A. Opel", country, "Batsman", false));
            Score.awayTeam.add(new Player(12, "I. Shafir", country, "Batsman", false));


            Score.awayTeam.add(new Player(12, "M. Razar", country, "Batsman", true));
            Score.awayTeam.add(new Player(12, "S. Haider", country, "WK", false));
            Score.awayTeam.add(new Player(12, "A. Ahemad", country, "Bowler", true));
            Score.awayTeam.add(new Player(12, "S. Wadi", country, "Bowler", false));

            Score.awayTeam.add(new Player(12, "M. Ken", country, "Bowler", false));
            Score.awayTeam.add(new Player(12, "H. San", country, "Bowler", true));
            Score.awayTeam.add(new Player(12, "J. Garry", country, "Bowler", true));
            Score.awayTeam.add(new Player(12, "T. Sharan", country, "WK", true));
        }
    }

    /**
     * Second Turkey list, reached by id 13 but constructed with id 12. Both branches are
     * identical, with six selected, in the same flag pattern as the first Turkey list.
     */
    private static  void addTurkeySquad2(boolean home)
    {
        String country="Turkey";
        if(home){
            Score.homeTeam.add(new Player(12, "R. Islami", country, "Batsman", false));
            Score.homeTeam.add(new Player(12, "R. Channal", country, "Batsman", true));
            Score.homeTeam.add(new Player(12, "M. FairStone", country, "Batsman", false));
            Score.homeTeam.add(new Player(12, "N. Balwin", country, "Batsman", false));


            Score.homeTeam.add(new Player(12, "D, Miza", country, "Batsman", true));
            Score.homeTeam.add(new Player(12, "G. Casiley", country, "WK", false));
            Score.homeTeam.add(new Player(12, "V. Chudhary", country, "Bowler", true));
            Score.homeTeam.add(new Player(12, "R. Heartmsn", country, "Bowler", false));

            Score.homeTeam.add(new Player(12, "V. Bastion", country, "Bowler", false));
            Score.homeTeam.add(new Player(12, "H. Dolabela", country, "Bowler", true));
            Score.homeTeam.add(new Player(12, "S. Randrolph", country, "Bowler", true));
            Score.homeTeam.add(new Player(12, "A. Mishiri", country, "WK", true));
        }
        else {
            Score.awayTeam.add(new Player(12, "R. Islami", country, "Batsman", false));
            Score.awayTeam.add(new Player(12, "R. Channal", country, "Batsman", true));
            Score.awayTeam.add(new Player(12, "M. FairStone", country, "Batsman", false));
            Score.awayTeam.add(new Player(12, "N. Balwin", country, "Batsman", false));


            Score.awayTeam.add(new Player(12, "D, Miza", country, "Batsman", true));
            Score.awayTeam.add(new Player(12, "G. Casiley", country, "WK", false));
            Score.awayTeam.add(new Player(12, "V. Chudhary", country, "Bowler", true));
            Score.awayTeam.add(new Player(12, "R. Heartmsn", country, "Bowler", false));

            Score.awayTeam.add(new Player(12, "V. Bastion", country, "Bowler", false));
            Score.awayTeam.add(new Player(12, "H. Dolabela", country, "Bowler", true));
            Score.awayTeam.add(new Player(12, "S. Randrolph", country, "Bowler", true));
            Score.awayTeam.add(new Player(12, "A. Mishiri", country, "WK", true));
        }
    }

    /**
     * Pakistan list for id 3. There are six selected in the shared flag pattern, and the roles
     * follow the five Batsman, one WK, five Bowler, one WK layout.
     */
    private static  void addPakistanSquad(boolean home)
    {
        String country="Pakistan";
        if(home){
            // As in every builder, the home branch adds all twelve entries before returning. A
            // caller that reads Score.homeTeam after loadHomeSquad(3) sees these players after
            // anything already in that collection.
            Score.homeTeam.add(new Player(3, "M. UlHaq", country, "Batsman", false));
            Score.homeTeam.add(new Player(3, "A. Shezad", country, "Batsman", true));
            Score.homeTeam.add(new Player(3, "S. Amed", country, "Batsman", false));
            Score.homeTeam.add(new Player(3, "Y. Kan", country, "Batsman", false));


            Score.homeTeam.add(new Player(3, "H. Sohil", country, "Batsman", true));
            Score.homeTeam.add(new Player(3, "U. Aklam", country, "WK", false));
            Score.homeTeam.add(new Player(3, "S. Masood", country, "Bowler", true));
            Score.homeTeam.add(new Player(3, "S. Arfidi", country, "Bowler", false));

            Score.homeTeam.add(new Player(3, "Y. Saha", country, "Bowler", false));
            Score.homeTeam.add(new Player(3, "M. Ifran", country, "Bowler", true));
            Score.homeTeam.add(new Player(3, "N. Jamsed", country, "Bowler", true));
            Score.homeTeam.add(new Player(3, "R. Ail", country, "WK", true));
        }
        else {
            // The away branch repeats the home entries but adds them to Score.awayTeam, so loading
            // Pakistan on both sides puts twenty-four Player objects in total across the two
            // collections.
            Score.awayTeam.add(new Player(3, "M. UlHaq", country, "Batsman", false));
            Score.awayTeam.add(new Player(3, "A. Shezad", country, "Batsman", true));
            Score.awayTeam.add(new Player(3, "S. Amed", country, "Batsman", false));
            Score.awayTeam.add(new Player(3, "Y. Kan", country, "Batsman", false));


            Score.awayTeam.add(new Player(3, "H, Sohil", country, "Batsman", true));
            Score.awayTeam.add(new Player(3, "U. Aklam", country, "WK", false));
            Score.awayTeam.add(new Player(3, "S. Masood", country, "Bowler", true));
            Score.awayTeam.add(new Player(3, "S. Arfidi", country, "Bowler", false));

            Score.awayTeam.add(new Player(3, "Y. Saha", country, "Bowler", false));
            Score.awayTeam.add(new Player(3, "M. Ifran", country, "Bowler", true));
            Score.awayTeam.add(new Player(3, "N. Jamsed", country, "Bowler", true));
            Score.awayTeam.add(new Player(3, "R. Ail", country, "WK", true));
        }
    }

}
